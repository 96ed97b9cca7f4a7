/*
 * Produces the short key used to look up events: an MD5 digest of the input written as 32
 * lowercase hex digits, of which only characters 8 to 23 (digest bytes 4 to 11) are returned.
 */
package com.lanvelor.fn.dtmd.sdk;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encryption {
	/**
	 * md5加密
	 * 
	 * @param md5text
	 *            输入
	 * @return 输出用于事件标识值
	 */
	public static String md5Encryption(String md5text) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("md5");
		} catch (NoSuchAlgorithmException e1) {
			return "check jdk";
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			return "";
		}
		char[] chars = md5text.toCharArray();
		byte[] bytes = new byte[chars.length];
		for (int i = 0; i < chars.length; i++) {
			// Each char keeps only its low 8 bits, so characters above 0xFF share bytes with
			// others.
			bytes[i] = (byte) chars[i];
		}
		byte[] md5 = md.digest(bytes);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5.length; i++) {
			int val = md5[i] & 0xff;
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString().substring(8, 24);
	}
}
