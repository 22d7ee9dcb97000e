/*
 * Sends message 523 with no body to read the alarm settings. On the UI thread it turns the
 * returned list into a Bundle of three booleans for the activity. A missing response or a decoding
 * error shows a network toast. A nonzero result code goes to CancelUtil.result instead of the
 * activity, so afterBLExecuted is called only on success.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.AlarmSetting;
import com.welreria.telematics.adapter.entity.mp.AlarmSettingResp;
import com.welreria.telematics.adapter.entity.mp.AlarmSettingType;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.util.CancelUtil;

/**
 * Loads the three alarm switches and hands them to the activity as afterBLExecuted(0, bundle)
 * with abnormaState, movingState and enginState, the keys AlarmSwitchAsyncTask uses. A type the
 * server leaves out counts as off.
 */
public class GetAlarmSettingAsyncTask extends BaseAsyncTask {

	public final static String TAG = GetAlarmSettingAsyncTask.class
			.getSimpleName();
	private OTARequest otaRequest;
	private IBaseUI iBaseUI;

	/**
	 * The activity must implement IBaseUI, or the cast throws.
	 */
	public GetAlarmSettingAsyncTask(Activity activity) {
		super();
		this.activity = activity;
		this.iBaseUI = (IBaseUI) activity;
	}

	@Override
	protected String doInBackground(String... params) {
		otaRequest = http.request(null, "523");
		super.doInBackground(params);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs before the checks, so the base step finishes even when the method returns early.
		super.onPostExecute(result);
		if (otaRequest == null) {
			Toast.makeText(activity, R.string.network_exception,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (otaRequest.getDispatcherBody().getResult().intValue() != 0) {
			CancelUtil.result(activity, otaRequest);
			return;
		}
		try {
			AlarmSettingResp resp = (AlarmSettingResp) http.response(otaRequest)
					.decode(AlarmSettingResp.class);
			Bundle bundle = new Bundle();
			// A null list still reaches the activity, as an empty bundle.
			if (resp.getAlarmSettingList() != null) {
				for (AlarmSetting setting : resp.getAlarmSettingList()) {
					// Boolean.TRUE.equals makes a null status read as off instead of failing on
					// unboxing.
					boolean on = Boolean.TRUE.equals(setting.getAlarmStatus());
					AlarmSettingType.EnumType type = setting.getAlarmType().getValue();
					// Types other than these three are ignored, and a type listed twice keeps its
					// later entry.
					if (type == AlarmSettingType.EnumType.abnormal) {
						bundle.putBoolean("abnormaState", on);
					} else if (type == AlarmSettingType.EnumType.moving) {
						bundle.putBoolean("movingState", on);
					} else if (type == AlarmSettingType.EnumType.enginStart) {
						bundle.putBoolean("enginState", on);
					}
				}
			}
			iBaseUI.afterBLExecuted(0, bundle);
		} catch (AdapterException e) {
			Log.e(TAG, e.toString());
			Toast.makeText(activity, R.string.network_exception,
					Toast.LENGTH_SHORT).show();
		}
	}

}
