/*
 * Maps a directions reply onto nested lists: routes hold legs, and legs hold steps. The nested
 * classes skip any JSON field they do not declare, so only these lists are read from each route
 * and leg.
 */
package com.mirator.inkanet.http.result;

import com.mirator.inkanet.entity.GoogleStep;
import com.mirator.inkanet.http.GoogleHttpResult;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.util.List;

/**
 * google 路线规划结果：routes[].legs[].steps[]
 */
public class GoogleHttpDirectionResult extends GoogleHttpResult {
	public List<GoogleRoute> routes;

	public List<GoogleRoute> getRoutes() {
		return routes;
	}

	@JsonIgnoreProperties(ignoreUnknown=true)
	public static class GoogleRoute {
		public List<GoogleLeg> legs;
	}

	@JsonIgnoreProperties(ignoreUnknown=true)
	public static class GoogleLeg {
		public List<GoogleStep> steps;
	}
}
