/*
 * Looks up one key in the assets file config.properties, reading the whole file again on every
 * call.
 */
package com.xiaoao.lddogfighter;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigReader {
	public static String readValue(String key, Context context) {
		Properties config = new Properties();
		try {
			InputStream is = context.getAssets().open("config.properties");
			config.load(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An unreadable file is only printed, so this then gives the empty string, as a missing
		// key does.
		return config.getProperty(key, "");
	}
}
