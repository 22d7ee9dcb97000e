/*
 * Writes a value as a big-endian two-byte field; for example, 300 gives 0x01 then 0x2C, and higher
 * bits are dropped.
 */
package com.welreria.telematics.adapter.util;

public class IntByteConvertor {

	/**
	 * int的低16位转为2个字节，高位在前
	 */
	public static byte[] intTo2Byte(int value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}
}
