/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding, using the UTF-8 bytes of a fixed
 * string as the key.
 */
package com.dorsavel.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

	public static String encryptAes(String content) throws Exception {// 加密
		String secret = "REPLACE_WITH_KEY";
		byte[] raw = secret.getBytes("utf-8");
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// "算法/模式/补码方式"
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
		// Android's Base64.DEFAULT inserts line breaks into long output and ends it with a
		// newline.
		return Base64.encodeToString(encrypted, Base64.DEFAULT);
	}

}
