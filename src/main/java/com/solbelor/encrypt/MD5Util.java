/*
 * Hashes text with MD5 and spells the digest out as hex text.
 */
package com.solbelor.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {

	/** The 32-digit lower-case hex MD5 of the text's UTF-8 bytes. */
	public static String getMd5Value(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask turns the signed byte into 0..255, so %02x always gives two digits: -1
				// becomes ff and 10 becomes 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure returns an empty string instead of throwing. A null text also ends up
			// here, because its NullPointerException is caught.
			return "";
		}
	}
}
