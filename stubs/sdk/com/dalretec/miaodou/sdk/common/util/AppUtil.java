package com.dalretec.miaodou.sdk.common.util;

/** Stand-in for the Miaodou door SDK (not served): its text helper. */
public class AppUtil {

	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}
}
