/*
 * Maps the phone's active network to one of three int states.
 */
package com.syroto.yihome.activity.localinfo.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The phone's network. */
public class NetUtil {
	public static final int NONE = 0, WIFI = 1, MOBILE = 2;

	/** 1 on WiFi, 2 on mobile data (or another network), 0 without a network. */
	public static int getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both end in NONE below.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NONE;
		}
		// Every connected type other than WiFi, such as ethernet, is reported as MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
	}
}
