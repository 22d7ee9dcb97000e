/*
 * Fetches the alarm list in the background and reports it to an IKOnTaskFinishListener that is
 * also the Activity hosting the loading dialog. On a zero result the decoded alarm info list goes
 * to onSuccess. Otherwise onFail gets the server code and message, or code 0 with the
 * network-exception text when no reply came or decoding failed.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.MPAlarmListResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.listeners.IKOnTaskFinishListener;

public class AlarmListReqAsyncTask extends BaseAsyncTask {

	public final static String TAG = AlarmListReqAsyncTask.class
			.getSimpleName();
	private OTARequest otaRequest;
	private MPAlarmListResp resp;
	private IKOnTaskFinishListener listener;

	public AlarmListReqAsyncTask(IKOnTaskFinishListener listener) {
		super();
		this.listener = listener;
		// The listener must be an Activity or this cast throws.
		activity = (Activity) listener;
	}

	@Override
	protected String doInBackground(String... params) {
		otaRequest = http.request(null, "524");
		super.doInBackground(params);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			if (otaRequest != null) {
				// The server code becomes the task result so the base onPostExecute in finally can
				// show login toasts and log out for codes 2, 3 and 15014.
				result = "" + otaRequest.getDispatcherBody().getResult();
				if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
					resp = (MPAlarmListResp) http.response(otaRequest).decode(
							MPAlarmListResp.class);
					listener.onSuccess(TAG, resp.getAlarmInfoList());
				} else {
					listener.onFail(TAG, otaRequest.getDispatcherBody()
							.getResult(), otaRequest.getDispatcherBody().getErrorMessage() == null ? ""
							: new String(otaRequest.getDispatcherBody().getErrorMessage()));
				}
			} else {
				listener.onFail(TAG, 0, activity
						.getString(R.string.network_exception));
			}

		} catch (AdapterException e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
			listener.onFail(TAG, 0, activity
					.getString(R.string.network_exception));
		} finally {
			// Runs after the listener has been called, so dialog dismissal and any forced logout
			// happen last.
			super.onPostExecute(result);
		}

	}

}
