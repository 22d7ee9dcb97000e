/*
 * Fetches the unread alarm list in the background and reports it to an IKOnTaskFinishListener,
 * which may be a BaseActivity or a BaseFragment. Only an activity listener gets the loading
 * dialog; a fragment listener only gets the HTTP client. On a zero result, onSuccess receives the
 * decoded unread list, and a non-zero result passes the server code and message to onFail. A
 * missing reply or a decode failure gives code 0 with the network text.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.AlarmUnreadResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.R;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.listeners.IKOnTaskFinishListener;

public class AlarmUnreadReqAsyncTask extends BaseAsyncTask {

	public final static String TAG = AlarmUnreadReqAsyncTask.class
			.getSimpleName();
	private OTARequest otaRequest;
	private AlarmUnreadResp resp;
	private IKOnTaskFinishListener listener;

	public AlarmUnreadReqAsyncTask(IKOnTaskFinishListener listener) {
		super();
		this.listener = listener;
		if (listener instanceof BaseActivity) {
			activity = (Activity) listener;
		} else if (listener instanceof BaseFragment) {
			// A fragment listener must be attached so that getActivity returns its host.
			activity = ((BaseFragment) listener).getActivity();
		}
	}

	@Override
	protected void onPreExecute() {
		// Skipping the base method for fragments avoids the dialog, but the client must still be
		// built here because doInBackground uses http.
		if (listener instanceof BaseActivity) {
			super.onPreExecute();
		} else {
			http = new BaseHttp(activity);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		otaRequest = http.request(null, "522");
		super.doInBackground(params);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {

		try {
			if (otaRequest != null) {
				// Passed on so the base onPostExecute in finally can act on codes 2, 3 and 15014.
				result = "" + otaRequest.getDispatcherBody().getResult();
				if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
					resp = (AlarmUnreadResp) http.response(otaRequest).decode(
							AlarmUnreadResp.class);
					listener.onSuccess(TAG, resp.getAlarmUnreadList());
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
			Log.e(TAG, e.getMessage());
			listener.onFail(TAG, 0, activity
					.getString(R.string.network_exception));
		} finally {
			super.onPostExecute(result);
		}
	}

}
