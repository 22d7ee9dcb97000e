/*
 * Asks the URL shortener service for a short form of longUrl by POSTing a JSON body to the
 * urlshortener/v1/url path. Any exception is logged and null is returned.
 */
package com.mirator.inkanet.http.request;

import android.util.Log;

import com.mirator.inkanet.http.GoogleHttpRequest;
import com.mirator.inkanet.http.result.GoogleHttpShareResult;

import java.util.Collections;

public class GoogleHttpShareRequest extends GoogleHttpRequest {

	protected static final String                  TAG  = GoogleHttpShareRequest.class
			.getSimpleName();
    
	private GoogleHttpShareResult result;
	public GoogleHttpShareResult getShareUrl(String longUrl){
		
		try {
			StringBuffer sb = new StringBuffer();
			// The path is relative, and GoogleHttpRequest joins it to the Google base address.
			sb.append("urlshortener/v1/url");
			
			// The body is the JSON {"longUrl": longUrl}.
			result = this.postForObject(sb.toString(), Collections.singletonMap("longUrl", longUrl), GoogleHttpShareResult.class);
			
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
			return null;
		} 
		return result;
	}
 
}
