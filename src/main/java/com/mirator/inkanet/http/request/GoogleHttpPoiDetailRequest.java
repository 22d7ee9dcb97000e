/*
 * Fetches details for one place from the Google Places details service, identified by reference
 * and localised by language. The query string is assembled with a fixed key parameter and sent as
 * a bodiless POST through GoogleHttpRequest. Any exception is logged and returns null.
 */
package com.mirator.inkanet.http.request;

import android.util.Log;

import com.mirator.inkanet.http.GoogleHttpRequest;
import com.mirator.inkanet.http.result.GoogleHttpPoiDetailResult;

public class GoogleHttpPoiDetailRequest extends GoogleHttpRequest {

	protected static final String                  TAG  = GoogleHttpPoiDetailRequest.class
			.getSimpleName();
    
	private GoogleHttpPoiDetailResult result;
	public GoogleHttpPoiDetailResult getDetail(String reference, String language){
		
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("maps/api/place/details/json");
			sb.append("?reference=");
			sb.append(reference);
			sb.append("&sensor=true");
			sb.append("&key=");
			sb.append("YOUR_GOOGLE_API_KEY");
			sb.append("&language=");
			sb.append(language);
			
			result = this.postForObject(sb.toString(), null, GoogleHttpPoiDetailResult.class);
			
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
			return null;
		} 
		return result;
	}
 
}
