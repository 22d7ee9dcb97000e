/*
 * Sends a batch of alarm info updates to the server and reports the outcome to an
 * IKOnTaskFinishListener that is also the host Activity. The first execute parameter is an update
 * type. It is parsed in the background and handed back unchanged to onSuccess on a zero result.
 * Failures go to onFail with the server code and message, or code 0 and the network text.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.MPAlarmInfoUpdate;
import com.welreria.telematics.adapter.entity.mp.MPAlarmInfoUpdateReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.listeners.IKOnTaskFinishListener;

import java.util.List;

public class AlarmUpdateAsyncTask extends BaseAsyncTask {

	public final static String TAG = AlarmUpdateAsyncTask.class
			.getSimpleName();
	private OTARequest otaRequest;
	private IKOnTaskFinishListener listener;
	private int updateType;
	private MPAlarmInfoUpdateReq req;
	private List<MPAlarmInfoUpdate> updates;

	public AlarmUpdateAsyncTask(IKOnTaskFinishListener listener,List<MPAlarmInfoUpdate> updates) {
		super();
		this.listener = listener;
		// The listener must be an Activity or this cast throws.
		activity = (Activity) listener;
		this.updates = updates;
		req = new MPAlarmInfoUpdateReq();
	}

	@Override
	protected String doInBackground(String... params) {
		// params[0] must be an integer string; otherwise parseInt throws on the worker thread
		// before any request is sent.
		updateType = Integer.parseInt(params[0]);
		req.setAlarmInfoUpdateList(updates);
		otaRequest = http.request(req, "525");
		super.doInBackground(params);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			if (otaRequest != null) {
				// Passed to the base class in finally for its handling of codes 2, 3 and 15014.
				result = "" + otaRequest.getDispatcherBody().getResult();
				if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
					listener.onSuccess(TAG, updateType);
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
			super.onPostExecute(result);
		}

	}

}
