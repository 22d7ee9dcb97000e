/*
 * Place detail that Jackson fills from JSON; only the formatted phone number is kept.
 */
package com.mirator.inkanet.entity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * google 地点详情
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GooglePoiDetail {

	public String formatted_phone_number;

	public String getFormatted_phone_number() {
		return formatted_phone_number;
	}
}
