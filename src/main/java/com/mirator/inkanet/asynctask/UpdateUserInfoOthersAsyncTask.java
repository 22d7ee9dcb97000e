/*
 * Sends one profile field (the emergency contact name, the emergency phone or the address), chosen
 * by the key given to the constructor, and closes the editing screen when the server returns zero.
 * The otaRequest field filled in the background is read in onPostExecute. Other results go to
 * CancelUtil, and a null reply or an AdapterException shows the network error toast.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;

import com.welreria.telematics.adapter.entity.mp.MPUserInfoUpdateReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.SetAddressActivity;
import com.mirator.inkanet.activity.SetUserInfoActivity;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

public class UpdateUserInfoOthersAsyncTask extends BaseAsyncTask{
	private MPUserInfoUpdateReq req;
	private OTARequest otaRequest;
	private String name;
	
	public UpdateUserInfoOthersAsyncTask(Activity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	protected String doInBackground(String... params) {
		req = new MPUserInfoUpdateReq();
		// The name and address are sent as the string's bytes in the platform default charset and
		// the phone as a String; any other key sends the request with no field set.
		if("USER_EME_NAME".equals(name)){
			req.setEmergencyName(params[0].getBytes());
		}else if("USER_EME_PHONE".equals(name)){
			req.setEmergencyMobile(params[0]);
		}else if("ADDRESS".equals(name)){
			req.setAddress(params[0].getBytes());
		}
		
		otaRequest = http.request(req,"507");
		super.doInBackground(params);
		return null;
	}

	@Override
	protected void onPostExecute(String msg) {
		// This does not call the base onPostExecute; instead it closes the base class's dialog
		// itself if that dialog is still showing.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
			if(otaRequest!=null){
				if(otaRequest.getDispatcherBody().getResult()==0){
					http.sp.putValue("isUpdate", true);
					// Any host that is not SetUserInfoActivity is cast to SetAddressActivity, so
					// only those two screens can run this task.
					if(activity instanceof SetUserInfoActivity){
						((SetUserInfoActivity)activity).finish();
					}else{
						((SetAddressActivity)activity).finish();
					}
				}else{
					if(activity!=null){
						CancelUtil.result(activity, otaRequest);
					}
				}
			}else {
				ToastUtil.show(activity, activity.getString(R.string.network_exception));
			}	
		} catch (AdapterException e) {
			ToastUtil.show(activity, activity.getString(R.string.network_exception));
		}
	}
}
