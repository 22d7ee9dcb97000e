/*
 * Submits user feedback. doInBackground builds the request from params userName, content and
 * contact and sends it. onPostExecute finishes the activity after a success toast, hands server
 * error codes to CancelUtil.result, and shows the network-error toast when no request came back or
 * the body could not be read.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MPUserFeedBackReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

/**
 * 提交意见
 */
public class OpinionsAsyncTask extends BaseAsyncTask {

	private OTARequest otaRequest;

	public OpinionsAsyncTask(Activity activity) {
		this.activity = activity;
	}

	protected String doInBackground(String... params) {
		String userName = params[0];
		String content = params[1];
		String contact = params[2];
		MPUserFeedBackReq req = new MPUserFeedBackReq();
		req.setUserName(userName);
		// The content is sent as bytes in the platform default charset.
		req.setContent(content.getBytes());
		req.setContact(contact);
		otaRequest = http.request(req, "50A");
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
			// getDispatcherBody may throw AdapterException, which is shown as the same network
			// error as a null request.
			try {
				if (otaRequest != null) {
					// 判断是否成功
					if (otaRequest.getDispatcherBody().getResult() == 0) {
						ToastUtil
								.show(activity,
										activity.getString(R.string.profile_opinion_success));
						activity.finish();
					} else {
						// 出现错误
						CancelUtil.result(activity, otaRequest);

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
