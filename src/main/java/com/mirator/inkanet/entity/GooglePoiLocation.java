/*
 * Latitude and longitude pair, used for geometry and step positions.
 */
package com.mirator.inkanet.entity;

/**
 * 坐标
 *
 */
public class GooglePoiLocation {
	public double lat;
	public double lng;

	public double getLat() {
		return lat;
	}

	
	public double getLng() {
		return lng;
	}
	

}
