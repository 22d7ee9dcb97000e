/*
 * Queries the telematics service for upgrade information and decodes the reply. upgrade encodes a
 * request with no body under service id "5D1", passing only the current language, logs it and
 * posts it to UrlUtil.URL. decoder turns the returned OTARequest into an InkaNetUpgradeInfoResp.
 */
package com.mirator.inkanet.http.request;

import android.content.Context;
import android.util.Log;

import com.welreria.telematics.adapter.coder.OTADecoder;
import com.welreria.telematics.adapter.entity.mp.InkaNetUpgradeInfoResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.util.MPRequestUtil;
import com.mirator.inkanet.util.SwitchLanguageUtil;
import com.mirator.inkanet.util.UrlUtil;

public class UpgradeHttpRequest {

	protected static final String TAG = UpgradeHttpRequest.class.getSimpleName();

	private Context               context;
	/**
	 * Set by the constructor and read by upgrade to choose the request language.
	 */
	public SwitchLanguageUtil slUtil; 

	
	/**
	 * upgrade请求
	 * @return
	 */
	public OTARequest upgrade() {

		
		String result = MPRequestUtil.encodeRequest(null, "5D1", null, null,null, null,slUtil.syncServiceLan(slUtil.getLanTypeEnum()));
		
		Log.d("upgrade source", result);
		
		OTARequest req = MPRequestUtil.sendRequest(context, result, UrlUtil.URL);

		return req;
	}

	public UpgradeHttpRequest(Context context) {
		this.context = context;
		slUtil = new SwitchLanguageUtil(context);
	}
	
	public InkaNetUpgradeInfoResp decoder(OTARequest resp) throws AdapterException {

		// An AdapterException from decoding reaches the caller, and the cast relies on decode
		// returning an InkaNetUpgradeInfoResp.
		OTADecoder otaDecoder = MPRequestUtil.decoder(resp);
		InkaNetUpgradeInfoResp upgradeInfoResp = (InkaNetUpgradeInfoResp) otaDecoder
				.decode(InkaNetUpgradeInfoResp.class);

		return upgradeInfoResp;
	}

	
}
