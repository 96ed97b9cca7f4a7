/*
 * Produces the MD5 digest of a string or byte array as lowercase hexadecimal text. md5String
 * encodes the string and defers to md5, which hashes the bytes and hands the 16-byte digest to
 * toHex.
 */
package com.lanvelor.common.bgp.util;

import com.lanvelor.fn.dtmd.sdk.EventManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	public static String md5String(String s) {
		EventManager.sendMethodPath("3ac405443b5e7968", null, new Object[]{s});
		String result = md5(s.getBytes());
		EventManager.sendMethodPath("3ac405443b5e7968_2", null, new Object[]{s});
		return result;
	}

	public static String md5(byte[] bytes) {
		EventManager.sendMethodPath("ef2b58825e17a91c", null, new Object[]{bytes});
		String result;
		try {
			MessageDigest digester = MessageDigest.getInstance("MD5");
			digester.update(bytes);
			result = toHex(digester.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// Callers get null, not an exception, when the MD5 algorithm is unavailable.
			result = null;
		}
		EventManager.sendMethodPath("ef2b58825e17a91c_2", null, new Object[]{bytes});
		return result;
	}

	private static String toHex(byte[] bytes) {
		EventManager.sendMethodPath("a9231606a663b744", null, new Object[]{bytes});
		String result;
		if (bytes != null && bytes.length > 0) {
			int length = bytes.length;
			// Each byte yields two hex characters, so a 16-byte digest gives a 32-character
			// string.
			char out[] = new char[length << 1];
			// The hex digit for each 4-bit value.
			char[] digits = new char[] { '0', '1', '2', '3', '4', '5', '6',
					'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

			for (int i = 0, j = 0; i < length; i++) {
				// Masking before shifting drops sign extension: byte 0xAB (-85) gives 0xA0 >> 4 =
				// 10, digit 'a', then 0x0B gives 'b', so the pair is "ab".
				out[j++] = digits[(0xF0 & bytes[i]) >> 4];
				out[j++] = digits[0x0F & bytes[i]];
			}
			result = new String(out);

		} else {
			// Null or empty input yields null rather than an empty string.
			result = null;
		}
		EventManager.sendMethodPath("a9231606a663b744_2", null, new Object[]{bytes});
		return result;

	}

}
