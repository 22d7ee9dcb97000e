/*
 * Place search result that Jackson fills from JSON. Fields not declared here are ignored, and
 * fields missing from the JSON stay null.
 */
package com.mirator.inkanet.entity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * google 地点搜索结果
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GooglePoi {

	public String name;
	public String vicinity;
	public String reference;
	public GooglePoiGeometry geometry;

	public String getName() {
		return name;
	}

	public String getVicinity() {
		return vicinity;
	}

	public String getReference() {
		return reference;
	}

	public GooglePoiGeometry getGeometry() {
		return geometry;
	}
}
