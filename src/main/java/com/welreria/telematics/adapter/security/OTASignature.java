/*
 * Computes and verifies digests of OTA data through java.security.MessageDigest, with MD5 as the
 * default algorithm. Any failure, such as an unknown algorithm name, is wrapped in
 * AdapterException. A new MessageDigest is obtained on every call, so no digest state carries
 * between calls.
 */
package com.welreria.telematics.adapter.security;

import com.welreria.telematics.adapter.exception.AdapterException;

import java.security.MessageDigest;

public class OTASignature {

	/**
	 * 数字签名结果长度
	 */
	public static final int LENGTH = 16;

	private String _algorithm = "MD5";

	/**
	 * 设置数字签名算法；
	 * 
	 * @param algorithm
	 */
	public void setAlgorithm(String algorithm) {
		if (algorithm == null) {
			throw new NullPointerException();
		}
		// The name is only checked when digest or check runs; an unknown name then surfaces as
		// AdapterException.
		_algorithm = algorithm;
	}

	public String getAlgorithm() {
		return _algorithm;
	}

	/**
	 * byte[] digest(byte[]) 通过指定的算法对传入数据进行数字签名，返回数字签名结果
	 */
	public byte[] digest(byte[] in) {
		try {
			MessageDigest digest;
			digest = java.security.MessageDigest.getInstance(_algorithm);
			return digest.digest(in);
		} catch (Exception e) {
			throw new AdapterException("对数据签名时出错", e);
		}
	}

	/**
	 * boolean check(byte[],byte[]) 对传入数据进行数字签名验证；第一个参数为数据，第二个参数为签名值。
	 */
	public boolean check(byte[] in, byte[] signature) {
		try {
			MessageDigest digest = MessageDigest.getInstance(_algorithm);
			byte[] out = digest.digest(in);
			// A null signature gives false rather than an exception; MessageDigest.isEqual also
			// returns false when the lengths differ.
			return signature != null && MessageDigest.isEqual(out, signature);
		} catch (Exception e) {
			throw new AdapterException("对数据签名时出错", e);
		}
	}
}
