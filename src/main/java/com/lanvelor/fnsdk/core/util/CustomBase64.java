/*
 * Encodes and decodes strings with a Base64 scheme that uses the alphabet array instead of the
 * standard table. Text becomes UTF-8 bytes, then a string of '0' and '1' characters that is
 * regrouped from 8-bit into 6-bit units, or back. '=' padding is counted from the byte length. The
 * one-argument methods use the class table, while the two-argument ones accept any table, and
 * encode and decode must share a table to round-trip. Null or empty input is returned unchanged;
 * any exception is logged and an empty string is returned.
 */
package com.lanvelor.fnsdk.core.util;

import com.lanvelor.fn.dtmd.sdk.EventManager;
import com.lanvelor.fn.dtmd.sdk.LogUtil;

public class CustomBase64 {

    /**
     * There are 64 entries, and the position of each one is the 6-bit value it stands for. Decode
     * finds that position by a linear search.
     */
    public static int[] alphabet = {
            'l', 'm', 'P', 't', 'u', 'n', 'a', '3', '4', 'y', 'z',
            'A', 'B', 'C', 'd', 'e', 'K', 'L', 'M', '5', 'w', 'x',
            'r', 's', '7', '8', 'N', 'O', 'v', 'I', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', 'E', 'F', 'f', 'g',
            'D', 'b', 'c', 'h', 'i', 'j', 'k', 'J', 'G', 'H', '6', 'o', 'p', 'q', '9',
            '+', '/'};

    public static String decode(String code) {
        EventManager.sendMethodPath("f8aff8628b474b4d", null, new Object[]{code});
        String result = decode(code, alphabet);
        EventManager.sendMethodPath("f8aff8628b474b4d_2", null, new Object[]{code});
        return result;
    }

    /**
     * base64 解码（自定义字母表）
     */
    public static String decode(String source, int[] alphabet) {
        EventManager.sendMethodPath("059a23942a689ac3", null, new Object[]{source, alphabet});
        if (source == null || source.length() == 0) {
            EventManager.sendMethodPath("059a23942a689ac3_2", null, new Object[]{source, alphabet});
            return source;
        }
        String decodeStr = "";
        try {
            int paddingCount = 0;
            // "==" is tested first because a string ending in "==" also ends with "=".
            if (source.endsWith("==")) {
                paddingCount = 2;
            } else if (source.endsWith("=")) {
                paddingCount = 1;
            }
            // Every '=' and CRLF is removed before mapping, so line breaks in the input are
            // tolerated.
            char[] sourceCharArray = source.replaceAll("=", "").replaceAll("\r\n", "").toCharArray();
            StringBuffer binaryCodeSB = new StringBuffer();
            // 找不到的字符沿用上一个字符的编码
            String binaryCode = null;
            for (int i = 0; i < sourceCharArray.length; i++) {
                for (int index = 0; index < alphabet.length; index++) {
                    if (alphabet[index] == sourceCharArray[i]) {
                        binaryCode = Integer.toBinaryString(index);
                        break;
                    }
                }
                // Each index is left-padded to 6 bits, for example index 5 gives "101", which
                // becomes "000101".
                while (binaryCode.length() < 6) {
                    binaryCode = "0" + binaryCode;
                }
                binaryCodeSB.append(binaryCode);
            }
            // These steps undo the zero bits that encode appended. With one '=', three characters
            // make 18 bits; dropping 2 leaves 16 bits, which is 2 bytes. With "==", two characters
            // make 12 bits; dropping 4 leaves 8 bits, which is 1 byte.
            if (paddingCount == 1) {
                binaryCodeSB.delete(binaryCodeSB.length() - 2, binaryCodeSB.length());
            } else if (paddingCount == 2) {
                binaryCodeSB.delete(binaryCodeSB.length() - 4, binaryCodeSB.length());
            }

            String binaryCodes = String.valueOf(binaryCodeSB);
            // Integer division drops any trailing bits shorter than a byte.
            byte[] decodeBinary = new byte[binaryCodes.length() / 8];
            for (int i = 0; i < decodeBinary.length; i++) {
                String byteBits = binaryCodes.substring(0, 8);
                binaryCodes = binaryCodes.substring(8);
                decodeBinary[i] = (byte) Integer.parseInt(byteBits, 2);
            }
            decodeStr = new String(decodeBinary, "UTF-8");
        } catch (Exception e) {
            LogUtil.exceptionLog(e);
        }
        EventManager.sendMethodPath("059a23942a689ac3_2", null, new Object[]{source, alphabet});
        return decodeStr;
    }

    public static String encode(String code) {
        EventManager.sendMethodPath("ec05304b6c4e4a86", null, new Object[]{code});
        String result = encode(code, alphabet);
        EventManager.sendMethodPath("ec05304b6c4e4a86_2", null, new Object[]{code});
        return result;
    }

    /**
     * base64 编码（自定义字母表）
     */
    public static String encode(String source, int[] alphabet) {
        EventManager.sendMethodPath("07a9f1584023789c", null, new Object[]{source, alphabet});
        if (source == null || source.length() == 0) {
            EventManager.sendMethodPath("07a9f1584023789c_2", null, new Object[]{source, alphabet});
            return source;
        }
        String afterEncodeStr = "";
        StringBuilder binarySB = new StringBuilder();
        try {
            byte[] binaryData = source.getBytes("UTF-8");

            for (byte data : binaryData) {
                // Masking with 0xff makes negative bytes unsigned. Adding 256 then forces a
                // 9-digit binary string, so dropping the first digit always leaves 8 bits, for
                // example 5 gives "100000101", which becomes "00000101".
                int value = data & 0xff;
                binarySB.append(Integer.toBinaryString(value + 256).substring(1));
            }
            // Pads with zero bits to a multiple of 6, for example one byte (8 bits) becomes 12
            // bits, which is two symbols.
            while (binarySB.length() % 6 != 0) {
                binarySB.append("0");
            }
            String binaryStr = String.valueOf(binarySB);
            char[] afterEncodeCharArray = new char[binaryStr.length() / 6];
            for (int i = 0; i < afterEncodeCharArray.length; i++) {
                String sixCharStr = binaryStr.substring(0, 6);
                binaryStr = binaryStr.substring(6);
                int key = Integer.parseInt(sixCharStr, 2);
                // key is always from 0 to 63, so any table of 64 entries can be indexed.
                afterEncodeCharArray[i] = (char) alphabet[key];
            }
            StringBuilder afterEncodeSB = new StringBuilder(String.valueOf(afterEncodeCharArray));
            // 填充位数取决于字节数而不是字符数
            if (binaryData.length % 3 == 1) {
                // One leftover byte produces two symbols plus "==", and two leftover bytes produce
                // three symbols plus "=". Decode relies on this to know how many padding bits to
                // drop.
                afterEncodeSB.append("==");
            } else if (binaryData.length % 3 == 2) {
                afterEncodeSB.append("=");
            }
            afterEncodeStr = String.valueOf(afterEncodeSB);
        } catch (Exception e) {
            LogUtil.exceptionLog(e);
        }
        EventManager.sendMethodPath("07a9f1584023789c_2", null, new Object[]{source, alphabet});
        return afterEncodeStr;
    }
}
