// Stand-in for the Miaodou door SDK's AppUtil (not to be had): the member its callers use.
package com.dalretec.miaodou.sdk.common.util;

public class AppUtil {

	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}
}
