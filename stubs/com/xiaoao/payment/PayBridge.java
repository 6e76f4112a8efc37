package com.xiaoao.payment;

import android.app.Activity;

import org.haxe.lime.HaxeObject;

// Stand-in for the billing and redeem-code service, which is not here: nothing is ever paid and every code is refused.
public class PayBridge {
	public static void init(Activity activity) {}

	public static void initRedeem(HaxeObject object) {}

	public static void pay(String code, HaxeObject object, String callback) {
		object.call(callback, new Object[]{false});
	}

	public static void showRedeemDialog(HaxeObject object) {
		object.call("redeemResult", new Object[]{false, "This code is not valid"});
	}
}
