/*
 * Wraps the steps of account registration against the telematics service: requesting a
 * verification code (service "502"), checking it ("503"), fast registration ("504") and submitting
 * a password ("505"). Each send method encodes its request with only the body, service id and
 * current language, leaving uid, vin, rvsn and token null. It then posts to UrlUtil.URL and
 * returns the raw OTARequest. Separate decode methods turn the registration and code-check replies
 * into their response types.
 */
package com.mirator.inkanet.http;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterReq;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterResp;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckResp;
import com.welreria.telematics.adapter.entity.mp.MPVerificationReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.UpdatePasswordReq;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.util.MPRequestUtil;
import com.mirator.inkanet.util.SwitchLanguageUtil;
import com.mirator.inkanet.util.UrlUtil;

public class RegisterHttp {

	private Context context;
	protected static final String TAG = RegisterHttp.class.getSimpleName();
	public SwitchLanguageUtil slUtil;
	public RegisterHttp(Context context) {

		this.context = context;
		slUtil = new SwitchLanguageUtil(context);
	}
	
	

	/**
	 * @technique 快速注册
	 * @param request
	 * @return
	 */
	public OTARequest register(MPFastRegisterReq request) {

		String result = MPRequestUtil.encodeRequest(request,
				"504", null, null, null, null,
				slUtil.syncServiceLan(slUtil.getLanTypeEnum()));
		
		// Logs the full encoded request at debug level under the tag "upgrade source".
		Log.d("upgrade source", result);
		OTARequest req = MPRequestUtil.sendRequest(context, result,
				UrlUtil.URL);

		return req;
	}

	/**
	 * @technique 注册解码 获取注册信息
	 * @param resp
	 * @return
	 * @throws AdapterException 
	 */
	public MPFastRegisterResp decoderRegister(OTARequest resp) throws AdapterException {

		OTADecoder otaDecoder = MPRequestUtil.decoder(resp);
		// An AdapterException from decoding reaches the caller instead of being caught here.
		MPFastRegisterResp registerInfoResp = (MPFastRegisterResp) otaDecoder
				.decode(MPFastRegisterResp.class);

		return registerInfoResp;
	}



	/**
	 * @technique 获取验证码
	 * @param request
	 * @return
	 */
	public OTARequest verification(MPVerificationReq request) {

		String result = MPRequestUtil.encodeRequest(request,
				"502", null, null, null, null,
				slUtil.syncServiceLan(slUtil.getLanTypeEnum()));
		
		Log.d("upgrade source", result);
		OTARequest req = MPRequestUtil.sendRequest(context, result,
				UrlUtil.URL);

		return req;
	}


	
	/**
	 * @technique 设置密码 提交密码
	 * @param requestPass
	 * @return
	 */
	public OTARequest pass(UpdatePasswordReq requestPass) {

		// Unlike the other send methods, this one does not log the encoded request.
		String result = MPRequestUtil.encodeRequest(requestPass,
				"505", null, null, null, null,
				slUtil.syncServiceLan(slUtil.getLanTypeEnum()));
		
		OTARequest req = MPRequestUtil.sendRequest(context, result,
				UrlUtil.URL);

		return req;
	}
	
	

	/**
	 * @technique 校验验证码
	 * @param requestCheck
	 * @return
	 */
	public OTARequest check(MPVerificationCheckReq requestCheck) {

		String result = MPRequestUtil.encodeRequest(requestCheck,
				"503", null, null, null, null,
				slUtil.syncServiceLan(slUtil.getLanTypeEnum()));
		
		Log.d("upgrade source", result);
		OTARequest req = MPRequestUtil.sendRequest(context, result,
				UrlUtil.URL);

		return req;
	}
	
	
	/**
	 * @technique 验证码解码
	 * @param resp
	 * @return
	 * @throws AdapterException 
	 */
	public  MPVerificationCheckResp decoderCheck(OTARequest resp) throws AdapterException{

		OTADecoder otaDecoder = MPRequestUtil.decoder(resp);
		// The cast relies on decode returning an instance of MPVerificationCheckResp.
		MPVerificationCheckResp checkResp = (MPVerificationCheckResp) otaDecoder
				.decode(MPVerificationCheckResp.class);

		return checkResp;
	}
  
}
