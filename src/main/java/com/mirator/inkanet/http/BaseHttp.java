/*
 * Builds and sends telematics service requests for the signed-in user. Each request method reads
 * the uid, that user's stored vin and the token from shared preferences, and sends any empty value
 * as null. It encodes them with the body, service id and current language through MPRequestUtil,
 * then posts the result to UrlUtil.URL. The response methods decode the returned OTARequest,
 * either into a decoder or straight into a given class.
 */
package com.mirator.inkanet.http;

import android.content.Context;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.util.MPRequestUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.SwitchLanguageUtil;
import com.mirator.inkanet.util.UrlUtil;

/**
 * 基础Http request
 * 
 */
public class BaseHttp {
	
	public Context			  context;
	public  SharedPreferencesUtil sp;
	public SwitchLanguageUtil slUtil; 
	
	public BaseHttp(Context context) {
		
		this.context = context;
		sp = new SharedPreferencesUtil(context);
		slUtil = new SwitchLanguageUtil(context);
	}
	
	public OTARequest request(Object body,String serviceId){
		// The vin is stored per user under the key uid + "_vin", so a uid of "42" reads "42_vin";
		// an empty stored value is passed to requestAddVin as null.
		return requestAddVin(body, serviceId, (sp.getStringValue(sp.getStringValue("uid")+"_"+"vin").equals("") ? null : sp.getStringValue(sp.getStringValue("uid")+"_"+"vin")));
	}
	
	public OTARequest requestAddVin(Object body,String serviceId, String vin){
		
		String request = MPRequestUtil.encodeRequest(body, serviceId,
				(sp.getStringValue("uid").equals("") ? null : sp.getStringValue("uid")),
				vin,
				null,
				(sp.getStringValue("token").equals("") ? null : sp
							.getStringValue("token")),
				slUtil.syncServiceLan(slUtil.getLanTypeEnum()));
		
		OTARequest result = MPRequestUtil.sendRequest(context, request,
				UrlUtil.URL);

		return result;
	}
	
	
	/**
	 * Same as request(body, serviceId), but it passes rvsn in the slot that requestAddVin leaves
	 * null.
	 */
	public OTARequest request(Object body,String serviceId,Long rvsn){
		
		
		String request = MPRequestUtil.encodeRequest(body, serviceId,
				(sp.getStringValue("uid").equals("") ? null : sp.getStringValue("uid")),
				(sp.getStringValue(sp.getStringValue("uid")+"_"+"vin").equals("") ? null : sp.getStringValue(sp.getStringValue("uid")+"_"+"vin")),
				rvsn,
				(sp.getStringValue("token").equals("") ? null : sp
							.getStringValue("token")),
				slUtil.syncServiceLan(slUtil.getLanTypeEnum()));
		
		OTARequest result = MPRequestUtil.sendRequest(context, request,
				UrlUtil.URL);

		return result;
		
	}
	
	public OTADecoder response(OTARequest result){
		
		return MPRequestUtil.decoder(result);
		
	}
	
	public <T> T response(OTARequest result,Class clz){
		
		// The cast is unchecked, so a reply of another type fails with ClassCastException only
		// where the caller assigns the result.
		return (T) response(result).decode(clz);
		
	}

}
