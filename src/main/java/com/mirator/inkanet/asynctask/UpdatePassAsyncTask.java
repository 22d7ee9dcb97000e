/*
 * Sends a password change, using the first parameter as the new password, and signs the user out
 * when the server returns zero. onPostExecute depends on the otaRequest field set in
 * doInBackground. A null reply or an AdapterException shows the network error toast, and a
 * non-zero result goes to CancelUtil.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.ModifyPasswordReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;

public class UpdatePassAsyncTask extends BaseAsyncTask{
	private ModifyPasswordReq req;
	private OTARequest otaRequest;

	public UpdatePassAsyncTask(Activity activity) {
		this.activity = activity;
	}

	protected String doInBackground(String... params) {
		req = new ModifyPasswordReq();
		// params[0] must be present; with no arguments this throws ArrayIndexOutOfBoundsException
		// before any request is sent.
		req.setPassword(params[0]);
		
		otaRequest = http.request(req,"50J");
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

						ToastUtil.show(activity, activity.getString(R.string.update_finish));
						// After a successful change the saved password no longer matches, and
						// cancel clears it and sends the user back to log in.
						cancel();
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
	 * Unlike the mobile-number task, this keeps the stored username. Only the password, auto-login
	 * flags, remember-password, uid, token and phone are reset before LoginActivity starts, and
	 * the activity must be a BaseActivity for the casts below.
	 */
	private void cancel(){
		SharedPreferencesUtil util = new SharedPreferencesUtil(activity);
		util.putValue("auto_login", false);
		util.putValue("auto_login_limited_time", "");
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
