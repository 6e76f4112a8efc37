/*
 * The text input dialog set to phone digits, answering through onPhoneNumInput with the typed
 * text.
 */
package com;

import android.text.InputType;

import org.haxe.lime.HaxeObject;

public class PhoneNumberInputRunnable extends TextInputRunnable {
	public PhoneNumberInputRunnable(HaxeObject object) {
		super(object, "Your phone number", InputType.TYPE_CLASS_PHONE, "onPhoneNumInput");
	}
}
