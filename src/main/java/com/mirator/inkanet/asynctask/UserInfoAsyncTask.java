/*
 * Fetches the user's profile with a request that has no body and shows it on MyProfileActivity. On
 * a zero result, the reply is decoded into MPUserInfoResp. setData copies it into a new
 * UserInfoEntity, and then setWidgetValues pushes it to the screen's setters. This order is needed
 * because setWidgetValues reads what setData filled. Other results go to CancelUtil, and a null
 * reply or an AdapterException shows the network error toast.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MPUserInfoResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.MyProfileActivity;
import com.mirator.inkanet.entity.UserInfoEntity;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

public class UserInfoAsyncTask extends BaseAsyncTask {
	private MPUserInfoResp resp;
	private UserInfoEntity userInfo;
	private OTARequest otaRequest;
	
	public UserInfoAsyncTask(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		// A null request with code "506" asks for the profile; the reply is kept for
		// onPostExecute.
		otaRequest = http.request(null,"506");
		super.doInBackground(params);
		return null;
	}
	
	@Override
	protected void onPostExecute(String msg) {
		super.onPostExecute(msg);
		if (msg != null) {
			ToastUtil.show(activity, activity.getString(R.string.network_exception));
		} else {
			try {
				if(otaRequest!=null){
					if(otaRequest.getDispatcherBody().getResult()==0){
						resp = (MPUserInfoResp) http.response(otaRequest).decode(MPUserInfoResp.class);
						userInfo = new UserInfoEntity();
						setData();
						// The field is passed in explicitly, so setWidgetValues receives the
						// entity that setData just filled.
						setWidgetValues(userInfo);
					}else{
						CancelUtil.result(activity, otaRequest);
					}
				}else {
					Toast.makeText(activity, activity.getString(R.string.network_exception),
							Toast.LENGTH_SHORT).show();
				}	
			} catch (AdapterException e) {
				Toast.makeText(activity, activity.getString(R.string.network_exception),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Each missing field becomes an empty string, so the profile screen is given "" rather than
	 * null.
	 */
	private void setData(){
		// When the reply omits the flag, the entity keeps its default value.
		if(resp.getUserNameUpdatable()!=null){
			userInfo.setIsUpdate(resp.getUserNameUpdatable());
		}
		if(resp.getUserName()==null){
			userInfo.setUserName(new String(""));
		}else{
			userInfo.setUserName(new String(resp.getUserName()));
		}
		
		if(resp.getAddress()==null){
			userInfo.setAddress(new String(""));
		}else{
			userInfo.setAddress(new String(resp.getAddress()));
		}
		
		if(resp.getEmergencyMobile()==null){
			userInfo.setEmeMobile("");
		}else{
			userInfo.setEmeMobile(resp.getEmergencyMobile());
			
			Log.i(resp.getEmergencyMobile() + "....",resp.getEmergencyMobile() + ",,,,");
		}
		
		if(resp.getEmergencyName()==null){
			userInfo.setEmeContact(new String(""));
		}else{
			userInfo.setEmeContact(new String(resp.getEmergencyName()));
		}
		if(resp.getMobilePhone()==null){
			userInfo.setMobile("");
		}else{
			userInfo.setMobile(resp.getMobilePhone());
		}
		
		// The address and emergency contact name are also saved to preferences under USER_ADDRESS
		// and USER_EME_NAME; the other fields stay only in the entity.
		http.sp.putValue("USER_ADDRESS", userInfo.getAddress());
		http.sp.putValue("USER_EME_NAME", userInfo.getEmeContact());
	}
	
	/**
	 * A null argument is replaced by a fresh entity. The host must be MyProfileActivity, or each
	 * cast throws ClassCastException.
	 */
	private void setWidgetValues(UserInfoEntity userInfo){
		if(userInfo==null){
			userInfo = new UserInfoEntity();
		}
		// Basic information
		// user name
		((MyProfileActivity)activity).setUserName(userInfo.getUserName());
		// address
		((MyProfileActivity)activity).setAddress(userInfo.getAddress());
		// Two-way emergency call information
		// contact
		((MyProfileActivity)activity).setEmeContact(userInfo.getEmeContact());
		// mobile
		((MyProfileActivity)activity).setEmeMobile(userInfo.getEmeMobile());
		// Other information
		// mobile
		((MyProfileActivity)activity).setMobile(userInfo.getMobile());
	}
	
	
}
