/*
 * Updates either the user name or the preferred language with the same request code, choosing
 * between them by whether the constructor was given a language. A zero result sets "isUpdate".
 * When the host is SetUserNameActivity, it closes that screen and writes the new name into the
 * cached user entity and the current car's VIN list. A listener passed in with a language receives
 * switchSuccess with the stored type. Other results go to CancelUtil, and a null reply or an
 * AdapterException shows the network error toast.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MPUserInfoUpdateReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.SetUserNameActivity;
import com.mirator.inkanet.switchlan.LanTypeEnum;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.SwitchLanguageUtil;
import com.mirator.inkanet.util.ToastUtil;

public class UpdateUserInfoAsyncTask extends BaseAsyncTask{
	private MPUserInfoUpdateReq req;
	private OTARequest otaRequest;
	private String name;
	private String language;
	private LanTypeEnum type;
	
	private SwitchLanguageUtil.SwitchLanguageListener languageListener;
	
	/**
	 * This constructor leaves language null, so doInBackground sends params[0] as the user name.
	 */
	public UpdateUserInfoAsyncTask(Activity activity) {
		this.activity = activity;
	}
	
	public UpdateUserInfoAsyncTask(Activity activity, String language, SwitchLanguageUtil.SwitchLanguageListener languageListener, LanTypeEnum type) {
		this.activity = activity;
		this.language = language;
		this.type = type;
		this.languageListener = languageListener;
	}

	protected String doInBackground(String... params) {
		req = new MPUserInfoUpdateReq();
		// Each request carries one field only: when a language is set, params is not read and name
		// stays null.
		if(language == null) {
			name = params[0];
			req.setUserName(name);
		} else {
			req.setLanguage(language);
		}
		
		otaRequest = http.request(req,"507");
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
						// finish only schedules the close, so the activity's entities can still be
						// updated with the new name right after it.
						if(activity instanceof SetUserNameActivity) {
							((SetUserNameActivity)activity).finish();
							((SetUserNameActivity)activity).getLoginInfoEntity().getUserInfoEntity().setUserName(name);
							((SetUserNameActivity)activity).getUserInfoEntity().updateVinList(((SetUserNameActivity)activity).getCarInfoEntity().getVin(),
									name);
						} 
						// languageListener and type are set only through the four-argument
						// constructor.
						if(languageListener !=null) {
							languageListener.switchSuccess(type);
						}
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
	
	
}
