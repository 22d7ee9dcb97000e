/*
 * Sends the login request and decodes its reply. login encodes the request under service id "501"
 * with the caller's uid, null for the vin, rvsn and token arguments, and the current language,
 * then posts it to UrlUtil.URL. decoder turns the returned OTARequest into an
 * MP_UserLoggingInResp.
 */
package com.mirator.inkanet.http;

import android.content.Context;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.util.MPRequestUtil;
import com.mirator.inkanet.util.SwitchLanguageUtil;
import com.mirator.inkanet.util.UrlUtil;

/**
 * 
 * 登录http操作
 *
 */
public class LoginHttp{

	
	private Context       context;
	protected static final String TAG = LoginHttp.class.getSimpleName();
	public SwitchLanguageUtil slUtil; 
	
	public LoginHttp(Context context) {
		
		this.context = context;
        slUtil = new SwitchLanguageUtil(context);
	}

	/**
	 * @technique 用户登录
	 * @param request
	 * @param uid
	 * @return
	 */
	public OTARequest login(MP_UserLoggingInReq request,String uid){
		
		String result = MPRequestUtil.encodeRequest(request, "501",
				uid, null, null, null,slUtil.syncServiceLan(slUtil.getLanTypeEnum()));
		OTARequest req = MPRequestUtil.sendRequest(context, result, UrlUtil.URL);
		
		return req;
	}
	
	/**
	 * @technique 登录解码
	 * @param resp
	 * @return
	 * @throws AdapterException 
	 */
	public MP_UserLoggingInResp decoder(OTARequest resp) throws AdapterException{
		
		OTADecoder otaDecoder = MPRequestUtil.decoder(resp);
		// An AdapterException from decoding reaches the caller, and the cast relies on decode
		// returning an instance of the class it is given.
		MP_UserLoggingInResp ssoTokenInfoResp = (MP_UserLoggingInResp) otaDecoder.decode(MP_UserLoggingInResp.class);
		
		return ssoTokenInfoResp;
	}
  
}
