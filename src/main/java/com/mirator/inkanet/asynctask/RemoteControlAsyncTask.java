/*
 * Sends a remote-control command and maps the server's result code to a user message.
 * doInBackground fills a CtlCommandReq from the pin and command id, records a start time and sends
 * it through its own BaseHttp. onPostExecute picks a toast per result code, calls changeStatus on
 * each path that shows one, saves the pin only on success and logs the round-trip time. The
 * SharedPreferencesUtil passed in receives the pin.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.R;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.util.Date;

/**
 * 远程控制的请求
 */
public class RemoteControlAsyncTask extends BaseAsyncTask {

	protected static final String TAG = RemoteControlAsyncTask.class
			.getSimpleName();
	private CtlCommandReq commandReq = new CtlCommandReq();

	private String pin;

	private OTARequest otaRequest;
	private String commandId;
	private SharedPreferencesUtil sp;
	/**
	 * t1 and t2 bracket the request so onPostExecute can log its duration in milliseconds.
	 */
	private Date t1;
	private Date t2;

	private BaseHttp commandHttp;

	public RemoteControlAsyncTask(Activity activity,SharedPreferencesUtil sp) {
		this.activity = activity;
		this.sp = sp;
		commandHttp = new BaseHttp(activity);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... params) {
		try {
			// Params are pin (may be null) then command id.
			pin =params[0];
			commandId = params[1];

			commandReq.setCommand(commandId);

			// Every command asks for status back and sends an empty config.
			commandReq.setNeedStatus(true);
			commandReq.setConfig(new byte[] {});

			if (pin != null) {
				// The pin goes out lower-cased; the value saved on success keeps the caller's
				// original case.
				commandReq.setPin(pin.toLowerCase());
			} else {
				// With no pin given, a fixed pin string is sent and nothing is saved afterwards.
				commandReq
						.setPin("1234567890abcdefghij123456789012");
			}
			t1 = new Date();
			Log.i("startTime", t1.getTime() + "");
			otaRequest = commandHttp.request(commandReq, "510");
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
			// Returning here skips super.doInBackground and leaves otaRequest null, so
			// onPostExecute takes the network-exception path.
			return null;
		}

		super.doInBackground(params);
		return "success";
	}

	@Override
	protected void onPostExecute(String msg) {
		super.onPostExecute(msg);

		if (otaRequest != null) {
			if (otaRequest.getDispatcherBody().getResult() == 0) {// 0:成功
				Toast.makeText(activity, activity.getString(R.string.inputPin_success),
					Toast.LENGTH_SHORT).show();
				changeStatus();
				// The pin is stored under "pin" only after a successful command that was given a
				// real pin.
				if(pin!=null){
					sp.putValue("pin", pin);
				}
			} else if(otaRequest.getDispatcherBody().getResult() == 2){
				Toast.makeText(activity, activity.getString(R.string.login_never),
						Toast.LENGTH_SHORT).show();
				changeStatus();
				CancelUtil.cancel(activity);
			} else if(otaRequest.getDispatcherBody().getResult() == 3){
				Toast.makeText(activity, activity.getString(R.string.login_timeout),
						Toast.LENGTH_SHORT).show();
				changeStatus();
				CancelUtil.cancel(activity);
			} else if(otaRequest.getDispatcherBody().getResult() == 15014){
				Toast.makeText(activity, activity.getString(R.string.lock_code),
						Toast.LENGTH_SHORT).show();
				changeStatus();
				CancelUtil.cancel(activity);
			} else if (otaRequest.getDispatcherBody().getResult() == 15101) {
				if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
					String ErrorMessage = new String(otaRequest
							.getDispatcherBody().getErrorMessage());
					Toast.makeText(
							activity,
							ErrorMessage + "(" + otaRequest.getDispatcherBody().getResult() + ")",
							Toast.LENGTH_SHORT).show();
					changeStatus();
				}
			} else if (otaRequest.getDispatcherBody().getResult() == 15102) {
				if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
					String ErrorMessage = new String(otaRequest
							.getDispatcherBody().getErrorMessage());
					Toast.makeText(
							activity,
							ErrorMessage + "(" + otaRequest.getDispatcherBody().getResult() + ")",
							Toast.LENGTH_SHORT).show();
					changeStatus();
				}
			} else if(otaRequest.getDispatcherBody().getResult() == 4){
				Toast.makeText(activity, activity.getString(R.string.no_service),
						Toast.LENGTH_SHORT).show();
				changeStatus();
			} else if(otaRequest.getDispatcherBody().getResult() == 5){
				Toast.makeText(activity, activity.getString(R.string.no_permission),
						Toast.LENGTH_SHORT).show();
				changeStatus();
			} else {
				if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
					String ErrorMessage = new String(otaRequest
							.getDispatcherBody().getErrorMessage());
					Toast.makeText(
							activity,
							ErrorMessage + "(" + otaRequest.getDispatcherBody().getResult() + ")",
							Toast.LENGTH_SHORT).show();
					changeStatus();
				}
			}
			t2 = new Date();
			Log.i("endTime", t2.getTime() + "");
			// Only reached when a reply arrived, so t1 is set; a start at 1000 and an end at 1450
			// logs 450.
			Long t = t2.getTime() - t1.getTime();
			Log.i("time", t + "");

		} else {
			Toast.makeText(activity, activity.getString(R.string.network_exception),
					Toast.LENGTH_SHORT).show();
			changeStatus();
		}

	}
	/**
	 * 远程控制结束后调用, 目前为空实现
	 */
	private void changeStatus() {
	}
	/**
	 * 发送本地通知, 目前为空实现
	 */
	private void sendNotice(CharSequence charSequence) {
	}
}
