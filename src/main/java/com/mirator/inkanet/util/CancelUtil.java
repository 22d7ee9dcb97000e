/*
 * Reacts to the result code in a response's dispatcher body. Codes 2, 3 and 15014 end the session
 * through cancel, which clears the saved login preferences, marks the user logged out, drops the
 * cached car and user info and opens LoginActivity. result also shows the body's error message as
 * a toast, with the code appended; resultNoToast acts silently. Codes 4, 5 and any others leave
 * the session alone.
 */
package com.mirator.inkanet.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.entity.LoginInfoEntity;

public class CancelUtil {

	/**
	 * Each branch shows the same toast when an error message is present; only the choice to call
	 * cancel differs. The toast is shown before cancel starts LoginActivity.
	 */
	public static void result( Activity activity,OTARequest otaRequest){
		if(otaRequest.getDispatcherBody().getResult()==2){
			
			if(otaRequest.getDispatcherBody().getErrorMessage()!=null){
				String string = new String(otaRequest.getDispatcherBody().getErrorMessage());
				// Shows the message followed by the code in parentheses, e.g. "Timeout(3)" for
				// message "Timeout" and result 3.
				Toast.makeText(activity, string+"("+otaRequest.getDispatcherBody().getResult()+")", Toast.LENGTH_SHORT).show();
			}
			cancel(activity);
		}else if(otaRequest.getDispatcherBody().getResult()==3){
			if(otaRequest.getDispatcherBody().getErrorMessage()!=null){
				String string = new String(otaRequest.getDispatcherBody().getErrorMessage());
				Toast.makeText(activity, string+"("+otaRequest.getDispatcherBody().getResult()+")", Toast.LENGTH_SHORT).show();
			}
			cancel(activity);
		}else if(otaRequest.getDispatcherBody().getResult()==15014){
			if(otaRequest.getDispatcherBody().getErrorMessage()!=null){
				String string = new String(otaRequest.getDispatcherBody().getErrorMessage());
				Toast.makeText(activity, string+"("+otaRequest.getDispatcherBody().getResult()+")", Toast.LENGTH_SHORT).show();
			}
			cancel(activity);
		}else if(otaRequest.getDispatcherBody().getResult()==4){
			if(otaRequest.getDispatcherBody().getErrorMessage()!=null){
				String string = new String(otaRequest.getDispatcherBody().getErrorMessage());
				Toast.makeText(activity, string+"("+otaRequest.getDispatcherBody().getResult()+")", Toast.LENGTH_SHORT).show();
			}
		}else if(otaRequest.getDispatcherBody().getResult()==5){
			if(otaRequest.getDispatcherBody().getErrorMessage()!=null){
				String string = new String(otaRequest.getDispatcherBody().getErrorMessage());
				Toast.makeText(activity, string+"("+otaRequest.getDispatcherBody().getResult()+")", Toast.LENGTH_SHORT).show();
			}
		}else{
			if(otaRequest.getDispatcherBody().getErrorMessage()!=null){
				String string = new String(otaRequest.getDispatcherBody().getErrorMessage());
				Toast.makeText(activity, string+"("+otaRequest.getDispatcherBody().getResult()+")", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Same code split as result but with no toast: 2, 3 and 15014 call cancel, and other codes
	 * change nothing visible.
	 */
	public static void resultNoToast( Activity activity,OTARequest otaRequest){
		if(otaRequest.getDispatcherBody().getResult()==2){
			cancel(activity);
		}else if(otaRequest.getDispatcherBody().getResult()==3){
			cancel(activity);
		}else if(otaRequest.getDispatcherBody().getResult()==15014){
			cancel(activity);
		}else if(otaRequest.getDispatcherBody().getResult()==4){
		}else if(otaRequest.getDispatcherBody().getResult()==5){
			
		}else{
			if(otaRequest.getDispatcherBody().getErrorMessage()!=null){
				String string = new String(otaRequest.getDispatcherBody().getErrorMessage());
			}
		}
	}

	/**
	 * The activity must be a BaseActivity, or the casts throw ClassCastException after the
	 * preferences have already been cleared. The current activity is not finished here.
	 */
	public static void cancel(Activity activity) {
		SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(activity);
		// Each key is overwritten with false or an empty string rather than removed.
		preferencesUtil.putValue("auto_login", false);
		preferencesUtil.putValue("auto_login_limited_time", "");
		preferencesUtil.putValue("password", "");
		preferencesUtil.putValue("rememberPassword", false);
		preferencesUtil.putValue("uid", "");
		preferencesUtil.putValue("token", "");
		preferencesUtil.putValue("phone", "");
		((BaseActivity)activity).getLoginInfoEntity();
		// isLogin is a static flag on LoginInfoEntity, so clearing it affects every holder, not
		// just this activity's entity.
		LoginInfoEntity.setIsLogin(false);
		((BaseActivity)activity).getLoginInfoEntity().setCarInfoEntity(null);
		((BaseActivity)activity).getLoginInfoEntity().setUserInfoEntity(null);
			
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
