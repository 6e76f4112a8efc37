/*
 * Takes the update service's notice of a newer build and stores its URL and file name in Test's
 * static apkUrl and apkName. Only then does it ask the Haxe object, with no arguments, to show the
 * upgrade.
 */
package com;

import com.xiaoao.pay.util.update.UpgradeListener;

import org.haxe.lime.HaxeObject;

public class ShowUpgradeListener implements UpgradeListener {
	private HaxeObject object;

	public ShowUpgradeListener(HaxeObject object) {
		this.object = object;
	}

	public void showUpgrade(String apkUrl, String apkName) {
		Test.apkUrl = apkUrl;
		Test.apkName = apkName;
		object.call("showUpgrade", new Object[]{});
	}
}
