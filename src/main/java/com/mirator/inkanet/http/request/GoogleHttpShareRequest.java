package com.mirator.inkanet.http.request;

import android.util.Log;

import com.mirator.inkanet.http.GoogleHttpRequest;
import com.mirator.inkanet.http.result.GoogleHttpShareResult;

public class GoogleHttpShareRequest extends GoogleHttpRequest {

	protected static final String                  TAG  = GoogleHttpShareRequest.class
			.getSimpleName();
    
	private GoogleHttpShareResult result;
	public GoogleHttpShareResult getShareUrl(String longUrl){
		
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("urlshortener/v1/url");
			
			// The literal JSON is passed as a URI variable, not as the request body, which is
			// null.
			result = this.postForObject(sb.toString(), null, GoogleHttpShareResult.class, "{\"longUrl\": \"https://maps.google.com/?q=31.289452,121.163529&hl=zh-CN&gl=cn/\"}");
			
		} catch (Exception e) {
			// Exceptions from postForObject are turned into null here.
			Log.e(TAG, "Exception", e);
			return null;
		} 
		return result;
	}
 
}
