// Stand-in for the Miaodou door SDK's NativeCryptUtil (not to be had): the member its callers use.
package com.dalretec.miaodou.sdk.common.util;

public class NativeCryptUtil {

	/** The string's bytes as upper-case hex digits. */
	public static String toHex(String s) {
		StringBuilder sb = new StringBuilder();
		for (byte b : s.getBytes()) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
