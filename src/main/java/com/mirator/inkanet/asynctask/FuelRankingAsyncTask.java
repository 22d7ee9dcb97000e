/*
 * Sends message 564 for one period, given by year, month and week plus the ranking type, asking
 * for ranks one to ten. On the UI thread it decodes the whole response and hands it to the
 * listener under TAG. Failures take the same path as the per-user consumption task. A nonzero code
 * goes to onFail with the server text, while no response or a decoding error goes to onFail with
 * code 0 and the network-error text.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.MP_FuelEconomyRankingReq;
import com.welreria.telematics.adapter.entity.mp.MP_FuelEconomyRankingResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.RankingType;
import com.welreria.telematics.adapter.entity.mp.StartEndNumber;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.listeners.IKOnTaskFinishListener;

/**
 * Fetches the fuel consumption ranking (the user's value and the lowest, average and highest) of
 * one week or month and passes the response to the listener. The activity must implement
 * IKOnTaskFinishListener.
 */
public class FuelRankingAsyncTask extends BaseAsyncTask {

	public final static String TAG = FuelRankingAsyncTask.class
			.getSimpleName();
	private OTARequest otaRequest;
	private MP_FuelEconomyRankingResp resp;
	private IKOnTaskFinishListener listener;
	/**
	 * Sent unchanged in every request; the task does not check them against type.
	 */
	private int year, month, week;
	private RankingType.EnumType type;

	public FuelRankingAsyncTask(Activity activity, int year, int month,
			int week, RankingType.EnumType type) {
		super();
		this.activity = activity;
		// The cast runs at construction, so an activity that does not implement the listener fails
		// before any request goes out.
		this.listener = (IKOnTaskFinishListener) activity;
		this.year = year;
		this.month = month;
		this.week = week;
		this.type = type;
	}

	@Override
	protected String doInBackground(String... params) {
		MP_FuelEconomyRankingReq req = new MP_FuelEconomyRankingReq();
		RankingType rankingType = new RankingType();
		rankingType.setValue(type);
		req.setRankingType(rankingType);
		// The first ten ranks.
		StartEndNumber startEndNumber = new StartEndNumber();
		startEndNumber.setStartNumber(1L);
		startEndNumber.setEndNumber(10L);
		req.setStartEndNumber(startEndNumber);
		req.setYear(year);
		req.setMonth(month);
		req.setWeek(week);
		otaRequest = http.request(req, "564");
		super.doInBackground(params);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			if (otaRequest != null) {
				// The result code goes to the base class, so codes 2, 3 and 15014 log the user out.
				result = "" + otaRequest.getDispatcherBody().getResult();
				if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
					resp = (MP_FuelEconomyRankingResp) http.response(otaRequest).decode(
							MP_FuelEconomyRankingResp.class);
					// The whole response goes to the listener, not a list taken from it, so an
					// onSuccess that serves several tasks must tell them apart by TAG before
					// casting.
					listener.onSuccess(TAG, resp);
				} else {
					byte[] errorMessage = otaRequest.getDispatcherBody().getErrorMessage();
					// Error bytes are decoded with the platform charset; a null message passes a
					// null text.
					listener.onFail(TAG, otaRequest.getDispatcherBody().getResult(),
							errorMessage == null ? null : new String(errorMessage));
				}
			} else {
				listener.onFail(TAG, 0, activity
						.getString(R.string.network_exception));
			}
		} catch (AdapterException e) {
			Log.e(TAG, e.toString());
			listener.onFail(TAG, 0, activity
					.getString(R.string.network_exception));
		} finally {
			// Runs last on every path, with result set to the server code whenever a response came
			// back.
			super.onPostExecute(result);
		}
	}

}
