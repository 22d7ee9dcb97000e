/*
 * Holds an algorithm name and a key as plain strings for OTA payload encryption. Both start as
 * empty strings, and only setAlgorithm rejects null.
 */
package com.welreria.telematics.adapter.security;

import java.io.IOException;

public class OTAEncryption {

	private String _algorithm = "";
	private String key = "";

	/**
	 * 设置加密算法；
	 * 
	 * @param algorithm
	 */
	public void setAlgorithm(String algorithm) {
		if (algorithm == null) {
			throw new NullPointerException();
		}
		_algorithm = algorithm;
	}

	public String getAlgorithm() {
		return _algorithm;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Accepts null, unlike setAlgorithm.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 加密未实现，始终返回 null。
	 */
	public byte[] encrypt(byte[] in) throws IOException {
		return null;
	}

	/**
	 * 解密未实现，始终返回 null。
	 */
	public byte[] decrypt(byte[] in) throws IOException {
		return null;
	}

}
