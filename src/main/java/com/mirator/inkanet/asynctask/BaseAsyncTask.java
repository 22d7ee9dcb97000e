/*
 * Base for the app's network tasks: it shows a CustomDialog while work runs, supplies a BaseHttp
 * client built for the host activity, and turns certain numeric results into a forced logout.
 * Subclasses set activity before execute and build their request in doInBackground. They then call
 * super.doInBackground, so a dialog cancelled with back cancels the task. They return the server
 * result code as the string passed to onPostExecute.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.custom.CustomDialog;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;

public class BaseAsyncTask extends AsyncTask<String, Void, String>{
    /**
     * Set by subclasses before execute; when null, no dialog is shown.
     */
    public Activity activity;
    public BaseHttp http;
    public CustomDialog dialog;
    @Override
    protected void onPreExecute() {
        // The client is created even without an activity, so subclasses' doInBackground can always
        // use it.
        http = new BaseHttp(activity);
        if (activity !=null) {
            if (!activity.isFinishing()) {
                dialog = new CustomDialog(activity);
                dialog.show();
                Log.e("BaseAsyncTask", "显示dialog");
            }
        }
    }
    
    
	@Override
	protected String doInBackground(String... params) {
	    // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so this class
	    // does not dismiss the dialog.
	    if (dialog !=null) {
            if (dialog.cancel) {
                //在loading的时候点击手机的返回键，cancel掉dialog和当前正在执行的异步任务
                cancel(true);
            }
        }
		Log.e("BaseAsyncTask", "doInBackground");
	    return null;
	}

    @Override
    protected void onPostExecute(String result) {
        if (dialog !=null) {
            if (activity !=null) {
                // A finishing activity skips dismissal.
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                    Log.e("BaseAsyncTask", "关闭dialog");
                }
            }
        }
        if (!TextUtils.isEmpty(result)) {
            // Only all-digit results are checked: "3" shows the timed-out message and logs out,
            // while "0" or "-1" do nothing.
            if (result.matches("[0-9]+")) {
                
                switch (Integer.parseInt(result)) {
                    case 2:
                        ToastUtil.show(activity,
                                activity.getResources().getString(R.string.login_never));
                        cancel();
                        break;
                    case 3:
                        ToastUtil.show(activity,
                                activity.getResources().getString(R.string.login_over_time));
                        cancel();
                        break;
                    case 15014:
                        ToastUtil.show(activity,
                                activity.getResources().getString(R.string.login_over_time));
                        cancel();
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Clears the saved auto-login flags, credentials, uid, token and phone, and marks the session
     * logged out. It also drops the current car and user, then opens LoginActivity. activity must
     * be a BaseActivity or the casts throw.
     */
    private void cancel() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(activity);
        sp.putValue("auto_login", false);
        sp.putValue("auto_login_limited_time", "");
        sp.putValue("password", "");
        sp.putValue("rememberPassword", false);
        sp.putValue("uid", "");
        sp.putValue("token", "");
        sp.putValue("phone", "");
        ((BaseActivity) activity).getLoginInfoEntity();
        LoginInfoEntity.setIsLogin(false);
        ((BaseActivity) activity).getLoginInfoEntity().setCarInfoEntity(null);
        ((BaseActivity) activity).getLoginInfoEntity().setUserInfoEntity(null);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
