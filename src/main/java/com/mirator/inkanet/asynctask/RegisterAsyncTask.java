/*
 * Checks a verification code for a phone number and reports the outcome to an
 * IOnTaskFinishListener. doInBackground takes params phone, operation type (TYPE_REGISTER or
 * TYPE_FORGET_PASS) and code, prefixes the phone with UrlUtil.PHONE_PREFFIX, and sends the check.
 * onPostExecute decodes the answer and calls onSuccess only when the dispatcher result is zero and
 * the verification flag is true.
 */
package com.mirator.inkanet.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.R;
import com.mirator.inkanet.http.RegisterHttp;
import com.mirator.inkanet.util.UrlUtil;

public class RegisterAsyncTask extends AsyncTask<String, Void, String> {
	public static final String TYPE_REGISTER = "2";
	public static final String TYPE_FORGET_PASS = "3";
	private Context context;
	private String phone, code;
	private IOnTaskFinishListener onTaskFinishListener;
	private MPVerificationCheckResp verificationResp;
	private OTARequest otaRequest;
	private MPVerificationCheckReq requestCheck = new MPVerificationCheckReq();
	private RegisterHttp registerHttp;

	public RegisterAsyncTask(Context context,
			IOnTaskFinishListener onTaskFinishListener) {
		super();
		this.context = context;
		this.onTaskFinishListener = onTaskFinishListener;
		this.registerHttp = new RegisterHttp(context);
	}

	@Override
	protected String doInBackground(String... param) {
		phone = param[0];
		// param[1] must be numeric, or parseInt throws.
		Integer type = Integer.parseInt(param[1]);
		code = param[2];
		requestCheck.setSimInfo(UrlUtil.PHONE_PREFFIX + phone);
		requestCheck.setOperationType(type);
		requestCheck.setVerificationCode(code);
		Log.v("TYPE", String.valueOf(type));
		otaRequest = registerHttp.check(requestCheck);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (otaRequest != null) {
			Integer res = otaRequest.getDispatcherBody().getResult();
			if (res == 0) {
				verificationResp = registerHttp.decoderCheck(otaRequest);
				if (verificationResp.getVerificationFlag()) {
					// Success passes phone and code joined by a space, for example "0812 1234".
					onTaskFinishListener.onSuccess(phone + " " + code, this);
				} else {

					Toast.makeText(context, R.string.register_error_fail,
							Toast.LENGTH_SHORT).show();
					onTaskFinishListener.onFailure(phone, null, this, res);
				}
			} else if (res == 15030 || res == 15031||res==15041) {
				Toast.makeText(
						context,
						(otaRequest.getDispatcherBody().getErrorMessage() == null ? ""
								: new String(otaRequest.getDispatcherBody().getErrorMessage()))
								+ "(" + res + ")", Toast.LENGTH_SHORT).show();
				onTaskFinishListener.onFailure(phone, null, this, res);
			} else {
				Toast.makeText(context, context.getString(R.string.network_exception) + "(" + res
						+ ")", Toast.LENGTH_SHORT).show();
				onTaskFinishListener.onFailure(phone, null, this, res);
			}
		} else {
			Toast.makeText(context, R.string.network_exception,
					Toast.LENGTH_SHORT).show();
			// -1 marks that no response came back at all.
			onTaskFinishListener.onFailure(phone, null, this,-1);
		}
	}
}
