/*
 * Sends a request to change the signed-in user's mobile number and, when the server accepts it,
 * signs the user out so they must log in again. doInBackground builds the request from the first
 * parameter with UrlUtil.PHONE_PREFFIX in front and keeps the reply in otaRequest. onPostExecute
 * runs afterwards on the UI thread and reads that field. A zero result sets the "isUpdate"
 * preference, closes the setting screens, clears the saved login through cancel and opens the
 * login screen. Any other result goes to CancelUtil, and a null reply or an AdapterException shows
 * the network error toast.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.SetUserMobilePhoneReq;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.SetMobileActivity;
import com.mirator.inkanet.activity.SetMobileFinishedActivity;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;
import com.mirator.inkanet.util.UrlUtil;

public class UpdateMobileAsyncTask extends BaseAsyncTask{
	private SetUserMobilePhoneReq req;
	private OTARequest otaRequest;
	private String phone;
	private IBaseUI base;
	public UpdateMobileAsyncTask(Activity activity) {
		this.activity = activity;
		// The cast means the Activity constructor needs a host that implements IBaseUI, or
		// construction throws ClassCastException.
		base = (IBaseUI) activity;
	}
	
	public UpdateMobileAsyncTask(Fragment fragment) {
		this.activity = fragment.getActivity();
		// Here the fragment itself receives the afterBLExecuted callback, while toasts and
		// preferences use the fragment's activity.
		base = (IBaseUI) fragment;
	}

	protected String doInBackground(String... params) {
		req = new SetUserMobilePhoneReq();
		// params[0] is the new number without the prefix; executing with no arguments throws
		// ArrayIndexOutOfBoundsException.
		phone = params[0];
		req.setSimInfo(UrlUtil.PHONE_PREFFIX + phone);
		
		// The reply is kept in a field because onPostExecute reads it once the background step
		// ends; a null reply is treated there as a network failure.
		otaRequest = http.request(req,"50G");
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
						http.sp.putValue("isUpdate", true);
						// An exception from any step in this block is only printed, so the steps
						// after it are skipped.
						try{
							((SetMobileFinishedActivity)activity).finish();
							
							ToastUtil.show(activity, activity.getString(R.string.update_finish));
							
							cancel();
							SetMobileActivity.sa.finish();
						}catch(Exception e){
							e.printStackTrace();
						}
						// Runs for every zero result with code 2, whether or not the block above
						// completed.
						base.afterBLExecuted(2, null);
					}else{
						if(activity!=null){
							CancelUtil.result(activity, otaRequest);
						}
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
	 * Clears the stored credentials, uid, token and phone, marks the shared login state as signed
	 * out and drops the cached car and user entities before starting LoginActivity; the activity
	 * must be a BaseActivity or the casts throw.
	 */
	private void cancel(){
		SharedPreferencesUtil util = new SharedPreferencesUtil(activity);
		util.putValue("auto_login", false);
		util.putValue("auto_login_limited_time", "");
		util.putValue("username", "");
		util.putValue("password", "");
		
		util.putValue("rememberPassword", false);
		util.putValue("uid", "");
		util.putValue("token", "");
		util.putValue("phone", "");
		
		((BaseActivity)activity).getLoginInfoEntity();
		LoginInfoEntity.setIsLogin(false);
		((BaseActivity)activity).getLoginInfoEntity().setCarInfoEntity(null);
		((BaseActivity)activity).getLoginInfoEntity().setUserInfoEntity(null);
	    
	    Intent intent = new Intent(activity, LoginActivity.class);
	    activity.startActivity(intent);
	}
}
