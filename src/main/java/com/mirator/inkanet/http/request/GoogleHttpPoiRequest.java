/*
 * Searches the Google Places nearby service around a location and returns one page of results.
 * Keyword, types and pagetoken are appended only when non-null. The call goes out as a bodiless
 * POST through GoogleHttpRequest, and any exception is logged and gives null.
 */
package com.mirator.inkanet.http.request;

import android.util.Log;

import com.mirator.inkanet.http.GoogleHttpRequest;
import com.mirator.inkanet.http.result.GoogleHttpPoiResult;

public class GoogleHttpPoiRequest extends GoogleHttpRequest {

	protected static final String                  TAG  = GoogleHttpPoiRequest.class
			.getSimpleName();
    
	private GoogleHttpPoiResult result;
	public GoogleHttpPoiResult getPois(String location,String radius,String rankby,String keyword,String types,String pagetoken,String language){
		
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("maps/api/place/nearbysearch/json");
			sb.append("?location=");
			sb.append(location);
			sb.append("&sensor=true");
			sb.append("&key=");
			sb.append("YOUR_GOOGLE_API_KEY");
			sb.append("&language=");
			sb.append(language);
			
			if(keyword != null){
				sb.append("&keyword=");
				sb.append(keyword);
			}
			if(types != null){
				sb.append("&types=");
				sb.append(types);
			}
			if(pagetoken != null){
				sb.append("&pagetoken=");
				sb.append(pagetoken);
			}
			// Radius and rankby are exclusive here: radius is sent only when rankby is null, so
			// passing rankby "distance" drops the radius entirely.
			if(rankby == null){
				sb.append("&radius=");
				sb.append(radius);
			}else{
				sb.append("&rankby=");
				sb.append(rankby);
			}
			result = this.postForObject(sb.toString(), null, GoogleHttpPoiResult.class);
			
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
			return null;
		} 
		return result;
	}
 
}
