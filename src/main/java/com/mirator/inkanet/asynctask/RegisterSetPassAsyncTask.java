/*
 * Sets a password during registration and reports the outcome to an IOnTaskFinishListener instead
 * of acting on it. It extends AsyncTask directly and uses its own RegisterHttp, so nothing from
 * BaseAsyncTask runs here. doInBackground sends the prefixed phone number and password.
 * onPostExecute decodes the reply and passes the username on code 0; otherwise it calls onFailure
 * and then toasts the error.
 */
package com.mirator.inkanet.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MPFastRegisterReq;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.R;
import com.mirator.inkanet.http.RegisterHttp;
import com.mirator.inkanet.util.UrlUtil;

/**
 * 注册：设置密码
 */
public class RegisterSetPassAsyncTask extends AsyncTask<String, Void, String> {

	private OTARequest otaRequest;
	private RegisterHttp registerHttp;
	private MPFastRegisterReq registerRequest = new MPFastRegisterReq();
	private Context context;
	private IOnTaskFinishListener onTaskFinishListener;
	private MPFastRegisterResp registerInfoResp;

	public RegisterSetPassAsyncTask(Context activity,
			IOnTaskFinishListener onTaskFinishListener) {
		this.context = activity;
		this.onTaskFinishListener = onTaskFinishListener;
		registerHttp = new RegisterHttp(activity);

	}

	@Override
	protected String doInBackground(String... params) {
		// Params are phone number then password.
		String simInfo = params[0];// 手机号

		String pwd = params[1];// 注册的密码
		registerRequest.setSimInfo(UrlUtil.PHONE_PREFFIX.trim() + simInfo);
		registerRequest.setPassword(pwd);
		otaRequest = registerHttp.register(registerRequest);

		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		if (otaRequest != null) {
			Integer res = otaRequest.getDispatcherBody().getResult();
			if (res == 0) {// 0:成功
				registerInfoResp = registerHttp.decoderRegister(otaRequest);
				onTaskFinishListener.onSuccess(registerInfoResp.getUsername(), this);
			} else {
				// The listener is told first, with the server's code as last argument; the toast
				// follows.
				onTaskFinishListener.onFailure(result, null, this, res);
				// A missing error message becomes an empty string, so code 7 with no message shows
				// just "(7)".
				String ErrorMessage = otaRequest.getDispatcherBody().getErrorMessage() == null
						? "" : new String(otaRequest.getDispatcherBody()
						.getErrorMessage());

				Toast.makeText(
						context,
						ErrorMessage + "(" + res + ")",
						Toast.LENGTH_LONG).show();
			}
		} else {
			// -1 tells the listener that no reply was received, as distinct from any server code.
			onTaskFinishListener.onFailure(result,null,this,-1);
			Toast.makeText(context, R.string.network_exception,
					Toast.LENGTH_SHORT).show();
		}

	}

}
