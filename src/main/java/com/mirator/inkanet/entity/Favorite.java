/*
 * Mutable bean for a saved place: id, name, address, coordinates, phone, save time and state. All
 * fields are strings, stored as given with no parsing or checks, including null. Callers must
 * parse coordinates and times themselves, using the formats noted on the fields.
 */
package com.mirator.inkanet.entity;

/**
 * 收藏的地点
 */
public class Favorite {

	private String id;
	private String addressName;
	private String address;
	/** 纬度、经度（度） */
	private String lat;
	private String lng;
	private String phone;
	/** dd/MM/yyyy HH:mm:ss */
	private String time;
	private String state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setState(String state) {
		this.state = state;
	}
}
