/*
 * Immutable pair of a status signal id and its value, printed as id=value.
 */
package com.mirator.inkanet.entity;

/**
 * 车辆状态：信号名和值
 */
public class CarStatus {

	private String id;
	private String value;

	public CarStatus(String id, String value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return id + "=" + value;
	}
}
