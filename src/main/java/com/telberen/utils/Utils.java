/*
 * Hashes text with MD5 for the request signature.
 */
package com.telberen.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Utils {

	/** The MD5 of the text's UTF-8 bytes, as 32 hex digits. */
	public static String md5hex(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			// Masking with 0xff keeps each byte positive, so -1 prints as ff and 10 as 0a, always
			// two digits.
			for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
