/*
 * Asks the Google Directions web service for a walking route from origin to destination. The query
 * is built by appending the values and fixed sensor and mode flags to a set path. It is then sent
 * as a POST with no body through GoogleHttpRequest, and any exception is logged and turns into a
 * null result.
 */
package com.mirator.inkanet.http.request;

import android.util.Log;

import com.mirator.inkanet.http.GoogleHttpRequest;
import com.mirator.inkanet.http.result.GoogleHttpDirectionResult;

public class GoogleHttpDirectionRequest extends GoogleHttpRequest {

	protected static final String                  TAG  = GoogleHttpDirectionRequest.class
			.getSimpleName();
    
	private GoogleHttpDirectionResult result;
	public GoogleHttpDirectionResult getDirection(String origin,String destination, String region){
		
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("/maps/api/directions/json");
			sb.append("?origin=");
			sb.append(origin);
			sb.append("&destination=");
			sb.append(destination);
			sb.append("&sensor=true");
			sb.append("&mode=walking");
			
			result = this.postForObject(sb.toString(), null, GoogleHttpDirectionResult.class);
			
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
			return null;
		} 
		return result;
	}
 
}
