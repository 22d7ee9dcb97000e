/*
 * Changes the password of the account tied to a phone number. doInBackground builds an
 * UpdatePasswordReq from the prefixed phone and the new password and sends it through the
 * inherited http helper. On result 0, onPostExecute saves the phone as the stored username, clears
 * the stored password and calls IResetPass.onSuccess. Other codes go to CancelUtil.result.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.UpdatePasswordReq;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;
import com.mirator.inkanet.util.UrlUtil;

/**
 * 修改密码
 */
public class ResetPassAsyncTask extends BaseAsyncTask {

	private String pass;
	private OTARequest otaRequest;
	private UpdatePasswordReq req;
	private String phone;
	private IResetPass mIResetPass;

	/**
	 * Callback raised only after the server accepts the new password and preferences are updated.
	 */
	public interface IResetPass {
		public void onSuccess();
	}

	public ResetPassAsyncTask(Activity activity, IResetPass resetPass) {
		this.activity = activity;
		this.mIResetPass = resetPass;

	}

	@Override
	protected String doInBackground(String... params) {
		req = new UpdatePasswordReq();
		// Params are phone number then new password.
		phone = params[0];
		pass = params[1];
		req.setSimInfo(UrlUtil.PHONE_PREFFIX + phone);
		req.setPassword(pass);

		otaRequest = http.request(req,"505");

		super.doInBackground(params);

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			ToastUtil.show(activity,
					activity.getString(R.string.network_exception));
		} else {
			try {
				if (otaRequest != null) {
					if (otaRequest.getDispatcherBody().getResult() == 0) {

						// The bare phone, without prefix, becomes the saved username, and the
						// blank password means a saved login no longer holds the old one.
						http.sp.putValue("username", phone);
						http.sp.putValue("password", "");
						mIResetPass.onSuccess();
					} else {
						// Non-zero codes are handed to CancelUtil.result, and only while an
						// activity is set.
						if (activity != null) {
							CancelUtil.result(activity, otaRequest);
						}
					}
				} else {
					ToastUtil.show(activity,
							activity.getString(R.string.network_exception));
				}
			} catch (AdapterException e) {
				ToastUtil.show(activity,
						activity.getString(R.string.network_exception));
			}
		}
	}

}
