/*
 * Fetches the vehicle model list and hands it to the hosting screen. The task can be built from an
 * Activity or a Fragment; either must implement IBaseUI, which receives the result. doInBackground
 * sends a request with no body through the inherited http helper. On result 0, onPostExecute
 * decodes a SalesInfoResp, wraps its model list in a VehicleModels, and passes a Bundle keyed
 * "modelList" to afterBLExecuted with code 1.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.SalesInfoResp;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.entity.VehicleModels;
import com.mirator.inkanet.util.CancelUtil;

public class SalesInfoAsyncTask extends  BaseAsyncTask {

	protected static final String TAG = SalesInfoAsyncTask.class.getSimpleName();

	private OTARequest otaRequest;

	private String vin;
	private SalesInfoResp salesInfoResp;
	
	private IBaseUI base;

	public SalesInfoAsyncTask(Activity activity) {
		init(activity);
		// The cast throws ClassCastException if the activity does not implement IBaseUI.
		this.base = (IBaseUI) activity;
		
	}

	public SalesInfoAsyncTask(Fragment fragment) {
		// The fragment must be attached, or getActivity returns null and later toasts fail.
		init(fragment.getActivity());
		this.base = (IBaseUI) fragment;
	
	}
	
	private void init(Activity activity) {

		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {

		try {

			// 请求
			otaRequest = http.request(null,"50K");
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
			// Returning here skips super.doInBackground; otaRequest stays null, so the user sees a
			// network exception.
			return null;
		}
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(String msg) {
		super.onPostExecute(msg);
		try {
			if (otaRequest != null) {
				if (otaRequest.getDispatcherBody().getResult() == 0) {// 0:成功
					// 解码
					salesInfoResp = (SalesInfoResp) http.response(otaRequest, SalesInfoResp.class);
				
					Bundle bundle = new Bundle();
					VehicleModels vehicleModels = new VehicleModels();
					vehicleModels.vehicleModels = salesInfoResp.getModelList();
					bundle.putSerializable("modelList", vehicleModels);
					Log.d(TAG, "表示验证通过");
					// Code 1 lets an IBaseUI that also runs SetPinCodeTask (0) or
					// SetPinCodeVerifyTask (2) tell the results apart.
					base.afterBLExecuted(1, bundle);
					
				} else {
					CancelUtil.result(activity, otaRequest);
				}
			} else {
				Toast.makeText(activity,activity.getString(R.string.network_exception),Toast.LENGTH_SHORT).show();
			}
		} catch (AdapterException e) {
			Log.e(TAG, "AdapterException", e);
			Toast.makeText(activity,activity.getString(R.string.network_exception),Toast.LENGTH_SHORT).show();
		}

	}

}
