/*
 * Sends message 533 with no body in the background and, on success, reports the unread total to
 * the activity. It creates its own BaseHttp in onPreExecute instead of running the base setup, and
 * never calls the base post-execute step. Errors are handled quietly: a nonzero code goes to
 * CancelUtil.resultNoToast, and a decoding error is only logged.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.GetUnreadMessageCountResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.CancelUtil;

/**
 * 查询未读消息数。An activity that implements IBaseUI gets the count as the action id of
 * afterBLExecuted (MainActivity makes the inbox icon blink when it is above 0).
 */
public class GetUnreadMessageAsyncTask extends BaseAsyncTask {

	public final static String TAG = GetUnreadMessageAsyncTask.class
			.getSimpleName();
	private OTARequest otaRequest;

	public GetUnreadMessageAsyncTask(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// Runs in the background of a screen, so no loading dialog.
		http = new BaseHttp(activity);
	}

	@Override
	protected String doInBackground(String... params) {
		otaRequest = http.request(null, "533");
		super.doInBackground(params);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		// A missing response or a closing screen ends the task quietly, with no toast.
		if (otaRequest == null || activity == null || activity.isFinishing()) {
			return;
		}
		if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
			try {
				GetUnreadMessageCountResp resp = (GetUnreadMessageCountResp) http
						.response(otaRequest).decode(GetUnreadMessageCountResp.class);
				// Activities without IBaseUI can run the task too; the count is then decoded and
				// dropped.
				if (activity instanceof IBaseUI) {
					((IBaseUI) activity).afterBLExecuted(resp.getTotalNumber()
							.intValue(), null);
				}
			} catch (AdapterException e) {
				Log.e(TAG, e.toString());
			}
		} else {
			CancelUtil.resultNoToast(activity, otaRequest);
		}
	}

}
