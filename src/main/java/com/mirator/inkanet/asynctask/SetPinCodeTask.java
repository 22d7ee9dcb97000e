/*
 * Sets the vehicle PIN for a given VIN. doInBackground hashes the pin with MD5Util and sends it by
 * requestAddVin, which takes the VIN separately from the request body. onPostExecute calls
 * afterBLExecuted(0, null) on the IBaseUI host when the result is 0. Otherwise it passes the reply
 * to CancelUtil.result, and any exception while handling it is shown as a network exception.
 */
package com.mirator.inkanet.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.SetPinCodeReq;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.MD5Util;

public class SetPinCodeTask extends BaseAsyncTask {

	protected static final String TAG = SetPinCodeTask.class.getSimpleName();

	private OTARequest otaRequest;

	private String vin;
	private SetPinCodeReq request;
	/**
	 * Receives the result; the cast in each constructor requires the activity or fragment to
	 * implement IBaseUI.
	 */
	private IBaseUI base;

	public SetPinCodeTask(Activity activity) {
		init(activity);
		this.base = (IBaseUI) activity;
	}
	
	public SetPinCodeTask(Fragment fragment) {
		init(fragment.getActivity());
		this.base = (IBaseUI) fragment;
	}
	private void init(Activity activity) {

		this.activity = activity;
	}

	@SuppressLint("UseValueOf")
	@Override
	protected String doInBackground(String... params) {
		request = new SetPinCodeReq();
		try {
			// Params are plain pin then VIN; only the MD5 digest of the pin leaves the device.
			String pin = params[0];
			vin = params[1];
			request.setPin(MD5Util.Md5(pin));

			// 请求
			otaRequest = http.requestAddVin(request, "50F",vin);
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
			// Returns before super.doInBackground, leaving otaRequest null so the
			// network-exception toast is shown.
			return null;
		}
		super.doInBackground(params);
		return "success";

	}

	@Override
	protected void onPostExecute(String msg) {
		super.onPostExecute(msg);
		try {
			if (otaRequest != null) {
				if (otaRequest.getDispatcherBody().getResult() == 0) {// 0:成功
					Log.d(TAG, "表示验证通过");
					base.afterBLExecuted(0, null);
					
				} else {
					CancelUtil.result(activity, otaRequest);
				}
			} else {
				Toast.makeText(activity,
						activity.getString(R.string.network_exception),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.e(TAG, "AdapterException", e);
			Toast.makeText(activity,
					activity.getString(R.string.network_exception),
					Toast.LENGTH_SHORT).show();
		}

	}
}
