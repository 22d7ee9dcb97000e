/*
 * Converts between byte arrays and hexadecimal text with two characters per byte.
 */
package com.welreria.telematics.adapter.util;

public class BinaryAndHexUtil {

	/**
	 * 字节数组转为十六进制字符串，每个字节两个字符
	 *
	 * @param upperCase 为true时用大写字母A-F
	 */
	public static String bytesToHexString(byte[] bytes, boolean upperCase) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The mask after the shift drops the sign bits of a negative byte. For (byte) 0xA5 the
			// shift gives -6, but masking leaves 10, which is printed as a.
			sb.append(Character.forDigit((b >> 4) & 0x0F, 16));
			sb.append(Character.forDigit(b & 0x0F, 16));
		}
		return upperCase ? sb.toString().toUpperCase() : sb.toString();
	}

	/**
	 * 十六进制字符串（大小写均可）转为字节数组
	 */
	public static byte[] hexStringToByte(String hex) {
		// Integer division means the last character of an odd-length string is ignored; for
		// example, five characters give two bytes.
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) | Character.digit(hex.charAt(2 * i + 1), 16));
		}
		return result;
	}
}
