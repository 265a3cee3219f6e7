/*
 * Turns text into Base64 DES ciphertext and back, keyed by the bytes of a key string; both
 * directions go through crypt, which chooses the input and output encodings from the mode.
 */
package com.obrovan.test;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加解密字符串，密文编码为字符串保存
 */

public class DesUtils {

	public static String encrypt(String object, String key) {
		return crypt(Cipher.ENCRYPT_MODE, object, key);
	}

	public static String decrypt(String object, String key) {
		return crypt(Cipher.DECRYPT_MODE, object, key);
	}

	public static String crypt(int opMode, String object, String key) {
		String res = null;
		try {
			SecretKeySpec securekey = new SecretKeySpec(key.getBytes(), "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(opMode, securekey);

			byte[] buf = cipher.doFinal(opMode == Cipher.DECRYPT_MODE ? Base64Util.decode(object) : object.getBytes("UTF-8"));

			res = opMode == Cipher.DECRYPT_MODE ? new String(buf) : Base64Util.encode(buf);
		} catch (Exception e) {
			ErrorReporter.report(e);
		}

		return res;
	}

}
