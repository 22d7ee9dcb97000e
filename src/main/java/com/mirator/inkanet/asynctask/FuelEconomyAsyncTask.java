/*
 * Builds a fuel-economy request carrying only the ranking type and sends it as message 561 in the
 * background. On the UI thread it decodes the response and passes its per-user consumption list to
 * the listener under TAG. Result 0 is success, and any other code goes to onFail with the server's
 * message. No response, or a decoding failure, goes to onFail with code 0 and the network-error
 * text. On every path the base post-execute step runs last.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.FuelEconomyRankingReq;
import com.welreria.telematics.adapter.entity.mp.FuelEconomyRankingResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.RankingType;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.R;
import com.mirator.inkanet.listeners.IKOnTaskFinishListener;

/**
 * Fetches the user's fuel consumption per week or month and passes the list to the listener. The
 * activity must implement IKOnTaskFinishListener, because the constructor casts it.
 */
public class FuelEconomyAsyncTask extends BaseAsyncTask {

	public final static String TAG = FuelEconomyAsyncTask.class
			.getSimpleName();
	private OTARequest otaRequest;
	private FuelEconomyRankingResp resp;
	private IKOnTaskFinishListener listener;
	private RankingType.EnumType type;

	public FuelEconomyAsyncTask(Activity activity, RankingType.EnumType type) {
		super();
		this.activity = activity;
		// Casting here makes an activity that is not a listener fail when the task is created,
		// before any request is sent.
		this.listener = (IKOnTaskFinishListener) activity;
		this.type = type;
	}

	@Override
	protected String doInBackground(String... params) {
		FuelEconomyRankingReq req = new FuelEconomyRankingReq();
		RankingType rankingType = new RankingType();
		rankingType.setValue(type);
		req.setRankingType(rankingType);
		// onPostExecute treats a null otaRequest as a network failure.
		otaRequest = http.request(req, "561");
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
					resp = (FuelEconomyRankingResp) http.response(otaRequest).decode(
							FuelEconomyRankingResp.class);
					listener.onSuccess(TAG, resp.getUserFuelConsumptionInfoList());
				} else {
					// The error text arrives as bytes and is decoded with the platform charset; a
					// missing message gives onFail a null text.
					byte[] errorMessage = otaRequest.getDispatcherBody().getErrorMessage();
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
			// It sits in finally so it runs after either callback and after an AdapterException.
			// result then holds the server code, or the argument as passed in if no response
			// arrived.
			super.onPostExecute(result);
		}
	}

}
