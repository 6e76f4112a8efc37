package com.nortetra.util;

import android.content.Context;
import android.provider.Settings;

// Stand-in for the ranking client library's helper, which is not here: the device's id is its Android id.
public class ClientUtil {
	public static String getIMEI(Context context) {
		return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
