/*
 * Holds the location from a Google geometry object as Jackson reads it, ignoring other JSON keys.
 */
package com.mirator.inkanet.entity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * google 地址转换  坐标
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GooglePoiGeometry {
	
	public GooglePoiLocation location;

	public GooglePoiLocation getLocation() {
		return location;
	}
	
	
	

}
