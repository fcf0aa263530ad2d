/*
 * Reads and writes one string at a time in a named private SharedPreferences file.
 */
package com.solbelor.util;

import android.content.Context;

public class SharedPreferencesUtil {

	/** The value under the key in the file, or null. */
	public static String readSharedPreferences(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void saveSharedPreferences(Context context, String file, String key, String value) {
		// commit writes synchronously on the calling thread before it returns.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
