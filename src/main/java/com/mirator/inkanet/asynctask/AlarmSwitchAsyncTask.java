/*
 * Turns one alarm type on or off on the server and reports the outcome; flagName 1, 2 or 3 selects
 * abnormal, moving or engine-start alarms. Success shows an open or close toast. A server error, a
 * missing reply or a cancel during loading calls failOprate. failOprate gives the IBaseUI activity
 * a Bundle holding the opposite of the requested state under that type's key.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.AlarmSettingType;
import com.welreria.telematics.adapter.entity.mp.AlarmSwitch;
import com.welreria.telematics.adapter.entity.mp.AlarmSwitchReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;

public class AlarmSwitchAsyncTask extends BaseAsyncTask {

	private int flagName = 0;
	private OTARequest otaRequest;
	private Collection<AlarmSwitch> collection;
	private AlarmSwitchReq alarmSwitchReq = new AlarmSwitchReq();
	private boolean isSwitchOn;
	private IBaseUI iBaseUI;

	/**
	 * The activity must implement IBaseUI; flagName chooses both the alarm type and the Bundle key
	 * used on failure.
	 */
	public AlarmSwitchAsyncTask(Activity activity, int flagName,
			boolean isSwitchOn) {
		super();
		this.activity = activity;
		this.flagName = flagName;
		this.isSwitchOn = isSwitchOn;
		this.iBaseUI = (IBaseUI) activity;

	}

	@Override
	protected String doInBackground(String... params) {
		try {
			setValue();

		} catch (UnsupportedEncodingException e) {
			Log.e("alarmSwitchTask", "UnsupportedEncodingException", e);
			return "failed";
		}
		otaRequest = http.request(alarmSwitchReq, "521");
		// This check repeats the base class's cancel handling because super.doInBackground is not
		// called. failOprate here runs on the worker thread, and the cancelled task then skips
		// onPostExecute.
		if (dialog != null && dialog.cancel) {
			// 在loading的时候点击手机的返回键，cancel掉dialog和当前正在执行的异步任务
			cancel(true);
			failOprate();
		}
		// Returning null means the base class's forced-logout codes are never checked for this
		// task.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (otaRequest != null) {
			if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
				if (isSwitchOn) {
					ToastUtil
							.show(activity, activity.getResources().getString(
									R.string.operation_open_success));
				} else {
					ToastUtil
							.show(activity, activity.getResources().getString(
									R.string.operation_close_success));
				}
			} else {
				CancelUtil.result(activity, otaRequest);
				failOprate();
			}
		} else if (activity != null) {
			Toast.makeText(activity, R.string.network_exception,
					Toast.LENGTH_SHORT).show();
			failOprate();
		}

	}

	private void setValue() throws UnsupportedEncodingException {
		collection = new ArrayList<AlarmSwitch>();
		AlarmSwitch alarmSwitch = new AlarmSwitch();
		alarmSwitch.setAlarmSwitch(isSwitchOn);
		alarmSwitch.setFunctionSwitch(isSwitchOn);
		AlarmSettingType type = new AlarmSettingType();
		// A flagName outside 1 to 3 leaves the alarm type unset.
		if (flagName == 1) {
			type.setValue(AlarmSettingType.EnumType.abnormal);
		}
		if (flagName == 2) {
			type.setValue(AlarmSettingType.EnumType.moving);
		}
		if (flagName == 3) {
			type.setValue(AlarmSettingType.EnumType.enginStart);
		}
		alarmSwitch.setAlarmType(type);
		collection.add(alarmSwitch);
		alarmSwitchReq.setAlarmSwitchList(collection);

		String pin = "1234567890abcdefghij123456789012";
		alarmSwitchReq.setPin(pin);
	}

	/**
	 * Stores the inverse of isSwitchOn and passes flagName as the callback code. For example, a
	 * failed attempt to turn moving alarms on (flagName 2) puts movingState=false. Other flags
	 * send an empty Bundle.
	 */
	private void failOprate() {
		Bundle mBundle = new Bundle();
		if (flagName == 1) {
			if (isSwitchOn) {
				mBundle.putBoolean("abnormaState", false);
			} else {
				mBundle.putBoolean("abnormaState", true);
			}
		} else if (flagName == 2) {
			if (isSwitchOn) {
				mBundle.putBoolean("movingState", false);
			} else {
				mBundle.putBoolean("movingState", true);
			}

		} else if (flagName == 3) {
			if (isSwitchOn) {
				mBundle.putBoolean("enginState", false);
			} else {
				mBundle.putBoolean("enginState", true);
			}
		}
		iBaseUI.afterBLExecuted(flagName, mBundle);
	}

}
