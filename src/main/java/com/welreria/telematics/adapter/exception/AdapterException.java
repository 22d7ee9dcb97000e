/*
 * An unchecked exception, so coding and I/O failures reach callers without throws clauses; the
 * second constructor keeps the underlying cause.
 */
package com.welreria.telematics.adapter.exception;

/**
 * 适配器异常：编解码、读写OTA数据出错时抛出
 */
public class AdapterException extends RuntimeException {

	public AdapterException(String message) {
		super(message);
	}

	public AdapterException(String message, Throwable cause) {
		super(message, cause);
	}
}
