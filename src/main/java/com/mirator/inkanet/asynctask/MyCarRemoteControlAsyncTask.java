/*
 * Sends one remote-control command for the car, guarded by a PIN, on a background thread and
 * reports the server's answer as a toast. When a MyCarFragment is passed, it is sent sendMsg(3, 0)
 * before the request starts and sendMsg(4, 0) after the answer is handled. doInBackground builds a
 * CtlCommandReq from params[0] (the PIN) and params[1] (the command id) and sends it through
 * BaseHttp with code "510". onPostExecute branches on the dispatcher result code: on success it
 * stores the PIN in the shared preferences, and for codes 2, 3 and 15014 it calls
 * CancelUtil.cancel.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.R;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.util.Date;

public class MyCarRemoteControlAsyncTask extends AsyncTask<String, Void, String> {
	protected static final String TAG = RemoteControlAsyncTask.class.getSimpleName();
	private OTARequest otaRequest;
	private BaseHttp commandHttp;
	private CtlCommandReq commandReq = new CtlCommandReq();
	private String commandId;
	private String pin;
	private SharedPreferencesUtil sp;
	private Activity activity;
	private Date t1, t2;
	private MyCarFragment mFragment;
	
	public MyCarRemoteControlAsyncTask(Activity activity, SharedPreferencesUtil sp) {
		this.activity = activity;
		this.sp = sp;
		commandHttp = new BaseHttp(activity);
	}
	public MyCarRemoteControlAsyncTask(Activity activity,SharedPreferencesUtil sp, MyCarFragment mCarFragment) {
		this.activity = activity;
		this.sp = sp;
		commandHttp = new BaseHttp(activity);
		this.mFragment = mCarFragment;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (mFragment != null) {
			mFragment.sendMsg(3, 0);
		}
	}
	@Override
	protected String doInBackground(String... params) {
		try {

			pin = params[0];
			commandId = params[1];
			// Any exception while building or sending the request is logged and leaves otaRequest
			// null, which shows up as the network_exception toast.
			commandReq.setCommand(commandId);
			commandReq.setNeedStatus(true);
			commandReq.setConfig(new byte[] {});
			// 没有pin时使用默认标记值
			if (pin != null) {
				// Only the PIN sent to the server is lowercased; the value saved on success keeps
				// the caller's case.
				commandReq.setPin(pin.toLowerCase());
			} else {
				commandReq.setPin("1234567890abcdefghij123456789012");
			}
			// t1 is only read when otaRequest is non-null, and that can only happen after this
			// line has run.
			t1 = new Date();
			Log.i("startTime", new StringBuilder(String.valueOf(t1.getTime())).toString());
			otaRequest = commandHttp.request(commandReq, "510");
		
			return "success";
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (otaRequest != null) {
			if (otaRequest.getDispatcherBody().getResult() == 0) {// 请求正常
				Toast.makeText(activity , activity.getString(R.string.inputPin_success), Toast.LENGTH_SHORT).show();
				changeStatus();
				if (pin != null) {
					// Only a caller-supplied PIN is saved, and only on result 0, so the default
					// value never reaches the preferences.
					sp.putValue("pin", pin);
				}
			} else if (otaRequest.getDispatcherBody().getResult() == 2) {
				Toast.makeText(activity , activity.getString(R.string.login_never), Toast.LENGTH_SHORT).show();
				changeStatus();
				CancelUtil.cancel(activity);
			} else if (otaRequest.getDispatcherBody().getResult() == 3) {// 没有用户会话
				Toast.makeText(activity , activity.getString(R.string.login_timeout), Toast.LENGTH_SHORT).show();
				changeStatus();
				CancelUtil.cancel(activity);
			} else if (otaRequest.getDispatcherBody().getResult() == 15014) {
				Toast.makeText(activity , activity.getString(R.string.lock_code), Toast.LENGTH_SHORT).show();
				changeStatus();
				CancelUtil.cancel(activity);
			} else if (otaRequest.getDispatcherBody().getResult() == 15101) {
				// For 15101, 15102 and any unlisted code, a toast appears only if the server sent
				// an error message. Without a message, nothing is shown.
				if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
					String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
					Toast.makeText(activity,new StringBuilder(error).append("(").append(otaRequest.getDispatcherBody().getResult()).append(")").toString(),Toast.LENGTH_SHORT).show();
					changeStatus();
				}
			} else if (otaRequest.getDispatcherBody().getResult() == 15102) {
				if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
					String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
					Toast.makeText(activity,new StringBuilder(error).append("(").append(otaRequest.getDispatcherBody().getResult()).append(")").toString(),Toast.LENGTH_SHORT).show();
					changeStatus();
				}
			} else if (otaRequest.getDispatcherBody().getResult() == 4) { // 用户无服务权限
				Toast.makeText(activity , activity.getString(R.string.no_service), Toast.LENGTH_SHORT).show();
				changeStatus();
			} else if (otaRequest.getDispatcherBody().getResult() == 5) {
				Toast.makeText(activity , activity.getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
				changeStatus();
			} else {
				if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
					String error = new String(otaRequest.getDispatcherBody().getErrorMessage());
					Toast.makeText(activity,new StringBuilder(error).append("(").append(otaRequest.getDispatcherBody().getResult()).append(")").toString(),Toast.LENGTH_SHORT).show();
					changeStatus();
				}
			}
			t2 = new Date();
			Log.i("endTime", new StringBuilder(String.valueOf(t2.getTime())).toString());
			// The logged time is in milliseconds. It covers the request plus the hand-off to the
			// UI thread.
			Long time = t2.getTime()-t1.getTime();
			Log.i("time",""+time);
		} else {
			Toast.makeText(activity , activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
			changeStatus();
		}
		// This call runs on every path, including the network-failure branch.
		if (mFragment != null) {
			mFragment.sendMsg(4, 0);
		}
	}
	private void changeStatus()
	{
		
	}
	private void sendNotice(CharSequence message) {
	}
}
