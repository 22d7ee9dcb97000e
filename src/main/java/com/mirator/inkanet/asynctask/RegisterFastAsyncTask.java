/*
 * Registers a new account in one step and then logs straight in. doInBackground copies the name,
 * password and phone number from its three params into an MPFastRegisterReq and sends it through
 * the inherited http helper. onPostExecute then reads the dispatcher result on the UI thread. On
 * code 0 it decodes the response, shows a finish toast and starts a LoginAsyncTask on the thread
 * pool with the phone number and password; other codes show the server's error text.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MPFastRegisterReq;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.BindCarActitivty;
import com.mirator.inkanet.util.ToastUtil;
import com.mirator.inkanet.util.UrlUtil;

/**
 * 快速注册
 */
public class RegisterFastAsyncTask extends BaseAsyncTask {

	private MPFastRegisterReq request = new MPFastRegisterReq();
	private OTARequest otaRequest;
	private MPFastRegisterResp resp;
	private String name;
	private String password;
	private String simInfo;

	public RegisterFastAsyncTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// Params must come as name, password, phone; fewer than three throws
		// ArrayIndexOutOfBoundsException on the worker thread.
		name = params[0];
		password = params[1];
		simInfo = params[2];
		
		request.setUsername(name);
		request.setPassword(password);

		// The server gets the trimmed phone prefix joined to the bare number, while the follow-up
		// login is given the bare number held in simInfo.
		request.setSimInfo(UrlUtil.PHONE_PREFFIX.trim() + simInfo);

		otaRequest = http.request(request,"504");
		super.doInBackground(params);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null otaRequest means no reply was received, which is reported as a network exception.
		if (otaRequest != null) {
			if (otaRequest.getDispatcherBody().getResult() == 0) {// 0:成功
				resp = (MPFastRegisterResp) http.response(otaRequest)
						.decode(MPFastRegisterResp.class);
				ToastUtil.show(activity,
						activity.getString(R.string.register_finish_title));
						
				//登录
				new LoginAsyncTask((BaseActivity) activity,1)
						.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								new String[] { simInfo,password });

			} else {
				
				// A failure code that carries no error message shows no toast at all.
				if (otaRequest.getDispatcherBody().getErrorMessage() != null) {
					String ErrorMessage = new String(otaRequest
							.getDispatcherBody().getErrorMessage());
					Toast.makeText(
							activity,
							ErrorMessage + "(" + otaRequest.getDispatcherBody().getResult() + ")",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(activity, R.string.network_exception,
					Toast.LENGTH_SHORT).show();
		}
	}
	void gotoBindCarActitivty(){
		activity.startActivity(new Intent(activity,BindCarActitivty.class)
		.putExtra("className", RegisterFastAsyncTask.class.getSimpleName()));
	}
}
