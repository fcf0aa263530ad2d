/*
 * Forwards debug lines to android.util.Log, so that callers share one logging point.
 */
package com.syroto.yihome.activity.homesecurity.business;

import android.util.Log;

public class LogHelper {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
