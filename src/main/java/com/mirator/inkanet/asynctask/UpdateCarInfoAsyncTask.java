/*
 * Updates one field of the current vehicle's info on the server. The constructor's name selects
 * the field: "CAR_NICK_NAME" sets the vehicle name and "CAR_NUM" the licence number, each from
 * params[0] as bytes. On result 0, onPostExecute sets "isUpdate" in preferences, copies a new
 * nickname into the host SetCarInfoActivity's car and user entities, and finishes that activity.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;

import com.welreria.telematics.adapter.entity.mp.MPVehicleInfoUpdateReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.SetCarInfoActivity;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

public class UpdateCarInfoAsyncTask extends BaseAsyncTask{

private MPVehicleInfoUpdateReq req;
	
	private OTARequest otaRequest;
	private String name;
	private String carName;
	private String carNum;
	
	public UpdateCarInfoAsyncTask(Activity activity, String name){
		this.activity=activity;
		this.name=name;
	}
	
	@Override
	protected String doInBackground(String... params) {
		req = new MPVehicleInfoUpdateReq();
		// Any other name sends a request with neither field set.
		if ("CAR_NICK_NAME".equals(name)) {
			carName = params[0];
			// getBytes uses the platform default charset.
			req.setVehicleName(params[0].getBytes());
		} else if ("CAR_NUM".equals(name)) {
			carNum = params[0];
			req.setLicenceNumber(params[0].getBytes());
		}
		otaRequest = http.request(req, "509");
		super.doInBackground(params);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// Closes the inherited dialog itself, since this override does not call
			// super.onPostExecute.
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
				if (otaRequest != null) {
					if (otaRequest.getDispatcherBody().getResult() == 0) {
						
						http.sp.putValue("isUpdate", true);
						// Only a nickname change updates the cached entities, including the VIN
						// list entry for this car's VIN; a licence number change is only sent to
						// the server.
						if (carName != null) {
							((SetCarInfoActivity)activity).getCarInfoEntity().setCarNickName(carName);
							((SetCarInfoActivity)activity).getUserInfoEntity().updateVinList(((SetCarInfoActivity)activity).getCarInfoEntity().getVin(), carName);
						}
						((SetCarInfoActivity)activity).finish();
						
					} else {
						// Non-zero codes go to CancelUtil.result while an activity is set.
						if (activity != null) {
							CancelUtil.result(activity, otaRequest);
						}
					}
				} else {
					ToastUtil.show(activity,
							activity.getString(R.string.network_exception));
				}
		} catch (AdapterException  e) {
			ToastUtil.show(activity,
					activity.getString(R.string.network_exception));
		}
	}
}
