package com.dalretec.miaodou.sdk.common.util;

/** Stand-in for the Miaodou door SDK (not served): hex text of a string's characters. */
public class NativeCryptUtil {

	public static String toHex(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			sb.append(String.format("%02X", (int) c));
		}
		return sb.toString();
	}
}
