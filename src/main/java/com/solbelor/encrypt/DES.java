/*
 * Encrypts strings to unwrapped Base64 with DES/CBC/PKCS5Padding and decrypts them back; both
 * directions share doDES, which turns any cipher failure into an empty array, so errors come back
 * as empty strings.
 */
package com.solbelor.encrypt;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加密/解密
 */
public class DES {

	Key key;

	public DES(String str) {
		// Key bytes use the platform default charset, so both sides must share it.
		key = new SecretKeySpec(str.getBytes(), "DES");
	}
    
	public DES(byte[] bs) {
		this(new String(bs));
	}

	// 出错时返回空数组
	private byte[] doDES(byte[] bs, int mode) {
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			// Both modes use this same IV, so decrypt only reverses output made by encrypt.
			byte[] iv = new byte[] {1, 2, 3, 4, 5, 6, 7, 8};
			cipher.init(mode, key, new IvParameterSpec(iv));
			return cipher.doFinal(bs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "".getBytes();
	}

	/**
	 * Description 根据键值进行加密
	 * @param data 明文
	 * @return Base64 编码的密文
	 */
	public String encrypt(String data) {
		return Base64.encodeToString(doDES(data.getBytes(),Cipher.ENCRYPT_MODE),Base64.NO_WRAP);
	}

	/**
	 * Description 根据键值进行解密
	 * @param data Base64 编码的密文
	 * @return 明文
	 */
	public String decrypt(String data) {
		String str = "";
		try {
			str = new String(doDES(Base64.decode(data.getBytes("utf-8"), Base64.NO_WRAP), Cipher.DECRYPT_MODE));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

}
