/*
 * Joins byte arrays, such as parts of a packet, into one new array.
 */
package com.welreria.telematics.adapter.util;

public class ArrayUtil {

	/**
	 * 合并两个数组，first在前
	 */
	public static byte[] combine(byte[] first, byte[] second) {
		// Neither input may be null. For lengths 3 and 2 the result has 5 bytes, and the second
		// array starts at index 3.
		byte[] result = new byte[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}
}
