/*
 * Mutable bean for one navigation search record: an address, its coordinates and a sort value. All
 * are strings, stored unchanged with no parsing.
 */
package com.mirator.inkanet.entity;

/**
 * 导航搜索记录
 */
public class NavigationSearch {

	private String address;
	private String lat;
	private String lng;
	private String sort;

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

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
}
