/*
 * Checks the entered password against the server. params[0] is sent as the password, and on a zero
 * dispatcher result UpdatePassFinishedActivity is opened with that password under the extra
 * LAST_PASS. Nonzero results go to CancelUtil.result while the activity is present. A null
 * request, or an AdapterException while reading the body, shows the network-error toast.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.VerifyPasswordReq;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.UpdatePassFinishedActivity;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

/**
 * 验证密码
 */
public class PassCheckAsyncTask extends BaseAsyncTask {

	private VerifyPasswordReq req;
	private OTARequest otaRequest;
	private String lastPass;

	public PassCheckAsyncTask(Activity activity) {
		this.activity = activity;
	}

	protected String doInBackground(String... params) {
		req = new VerifyPasswordReq();
		// The password is kept in a field because onPostExecute forwards it to the next screen.
		lastPass = params[0];
		req.setPassword(lastPass);
		otaRequest = http.request(req, "50H");
		super.doInBackground(params);
		return null;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result != null) {
			// 网络问题
			ToastUtil.show(activity,
					activity.getString(R.string.network_exception));
		} else {
			try {
				if (otaRequest != null) {
					// 判断是否成功
					if (otaRequest.getDispatcherBody().getResult() == 0) {
						Bundle data = new Bundle();
						data.putString("LAST_PASS", lastPass);
						Intent intent = new Intent(activity,
								UpdatePassFinishedActivity.class);
						// REORDER_TO_FRONT brings an existing UpdatePassFinishedActivity instance
						// forward instead of stacking a second one.
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtras(data);
						activity.startActivity(intent);
					} else {
						// 出现错误
						if (activity != null) {
							CancelUtil.result(activity, otaRequest);
						} 
					}
				} else {
					// 网络异常
					Toast.makeText(activity,
							activity.getString(R.string.network_exception),
							Toast.LENGTH_SHORT).show();
				}
			} catch (AdapterException e) {
				// 网络异常
				Toast.makeText(activity,
						activity.getString(R.string.network_exception),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
