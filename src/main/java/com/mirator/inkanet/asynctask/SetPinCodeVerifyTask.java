/*
 * Asks the server about the PIN of one vehicle, identified by its VIN. Unlike SetPinCodeTask, the
 * VIN travels inside the SetPinCodeVerifyReq body and goes through http.request, not
 * requestAddVin. On result 0, onPostExecute calls afterBLExecuted(2, null) on the IBaseUI host.
 * Other codes go to CancelUtil.result, and exceptions show a network-exception toast.
 */
package com.mirator.inkanet.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.SetPinCodeVerifyReq;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.util.CancelUtil;

public class SetPinCodeVerifyTask extends BaseAsyncTask {

	protected static final String TAG = SetPinCodeVerifyTask.class.getSimpleName();

	private OTARequest otaRequest;

	private String vin;
	private SetPinCodeVerifyReq request;
	/**
	 * Set from the activity or fragment, which must implement IBaseUI or the constructor throws
	 * ClassCastException.
	 */
	private IBaseUI base;

	public SetPinCodeVerifyTask(Activity activity) {
		init(activity);
		this.base = (IBaseUI) activity;
	}
	
	public SetPinCodeVerifyTask(Fragment fragment) {
		init(fragment.getActivity());
		this.base = (IBaseUI) fragment;
	}
	private void init(Activity activity) {

		this.activity = activity;
	}

	@SuppressLint("UseValueOf")
	@Override
	protected String doInBackground(String... params) {
		request = new SetPinCodeVerifyReq();
		try {
			// The only param is the VIN.
			vin = params[0];
			request.setVin(vin);
			// 请求
			otaRequest = http.request(request, "50E");
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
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
					// Code 2 separates this outcome from SetPinCodeTask's 0 and
					// SalesInfoAsyncTask's 1 in afterBLExecuted.
					base.afterBLExecuted(2, null);
					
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
