/*
 * Fetches a vehicle status record for an event id and vin, then opens CheckUpReportActivity,
 * either directly or after saving the data first. doInBackground sends the request. onPostExecute
 * checks the dispatcher result. writeLoaciontFile decodes the payload as UTF-8 JSON into CarStatus
 * items and compares their update time with the file stored for the vin. When the stored copy is
 * strictly newer, the fetched list is handed over through the static
 * CheckUpReportActivity.reports. Otherwise position and time go to preferences and
 * "lng@lat@time@json" is written to the vin's file before the report opens.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.VehicleStatusResp;
import com.mirator.inkanet.activity.CheckUpReportActivity;
import com.mirator.inkanet.custom.CustomDialog;
import com.mirator.inkanet.entity.CarStatus;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.FileUtil;
import com.mirator.inkanet.util.ResolveJsonUtil;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ObtainExamDataFromMsgAsyncTask extends AsyncTask<String, Void, String> {

	protected static final String TAG = ObtainExamDataFromMsgAsyncTask.class
			.getSimpleName();
	private CustomDialog dialog;
	private Activity activity;
	private OTARequest otaRequest;
	private VehicleStatusResp vehicleStatusResp;
	private String status;
	private String vin;
	private Long eventId;
	private List<CarStatus> list = new ArrayList<CarStatus>();
	private BaseHttp statusHttp;
	private SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private String time;
	private Date date;
	private int longitude;
	private int latitude;
	private StringBuffer writeString = new StringBuffer();

	/**
	 * The loading dialog is shown at construction, so the task must be built on the UI thread;
	 * onPostExecute is what hides it.
	 */
	public ObtainExamDataFromMsgAsyncTask(Activity activity) {
		this.activity = activity;
		statusHttp = new BaseHttp(activity);
		dialog = new CustomDialog(activity);
		dialog.show();
	}

	/**
	 * Expects params[0] as a decimal event id and params[1] as the vin. The id is parsed outside
	 * the try, so a non-numeric id throws here. Request failures are only logged and leave
	 * otaRequest null, which onPostExecute then passes over silently.
	 */
	protected String doInBackground(String... params) {
		eventId = Long.parseLong(params[0]);
		vin = params[1];
		try {
			otaRequest = statusHttp.request(null, "511", eventId);
			CancelUtil.resultNoToast(activity, otaRequest);
		} catch (Exception e) {
			Log.e(TAG, "Exception", e);
		}

		return "";
	}

	protected void onPostExecute(String result) {
		if (activity != null && !activity.isFinishing() && dialog.isShowing()) {
			dialog.dismiss();
		}

		// Nothing is handled once the dialog's cancel flag is set. A ParseException from a
		// malformed stored time is printed, and no report is opened.
		if (!dialog.cancel) {
			if (otaRequest != null) {
				if (otaRequest.getDispatcherBody().getResult() == 0) {
					try {
						writeLoaciontFile(vin);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					// 统一的错误处理
					if (activity != null) {
						CancelUtil.result(activity, otaRequest);
					}
				}
			}
		}
	}

	private void writeLoaciontFile(String vin) throws ParseException {
		String refreshTime = "";
		Log.i("write file info", "正在写体检文件" + vin);
		vehicleStatusResp = (VehicleStatusResp) statusHttp.response(otaRequest)
				.decode(VehicleStatusResp.class);
		byte[] bt = vehicleStatusResp.getVehicleStatus().getVehicleData();
		Log.i("write file info", "文件长度" + bt.length);
		// A one-byte payload is treated as no data, so nothing is written or opened.
		if (bt.length != 1) {
			try {
				status = new String(bt, "utf-8");
				list = ResolveJsonUtil.resovle(status);
				Log.i("write file info", "文件长度赋予list" + list.size());
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, "UnsupportedEncodingException", e);
			}

			for (CarStatus c : list) {
				if (c.getId().equals("lastUpdateTime")) {
					// lastUpdateTime holds seconds, so a value of 90 becomes 90000 ms. Without
					// such an item, date and time stay null and refreshTime stays empty. A
					// non-numeric value throws NumberFormatException, which onPostExecute does not
					// catch.
					date = new Date(Long.valueOf(c.getValue()) * 1000L);
					time = df.format(date);

					SimpleDateFormat format = new SimpleDateFormat(
							"dd/MM HH:mm");
					refreshTime = format.format(date);

					Log.i("time", time);
				}
			}

			// 读取以前的文件，本地结果较新的话不用重新把结果写到本地
			String examBefore = FileUtil.readFileSdcardFile(activity, vin);

			Log.i("exam　data", examBefore);
			boolean isNewer = true;
			if (!examBefore.equals("")) {

				// The stored layout is lng@lat@time@json, so index 2 is the time even if the JSON
				// part contains "@".
				String[] array = examBefore.split("@");
				if (array != null && array.length >= 3) {

					String examLastDate = array[2];
					if (!(examLastDate == null
							|| "null".equals(examLastDate) || ""
							.equals(examLastDate))) {
						Date d = df.parse(examLastDate);

						// Only a stored time strictly after the fetched one skips the rewrite;
						// equal times are rewritten.
						if (d != null && date != null
								&& d.after(date)) {
							isNewer = false;
						}
					}

				}

			}
			if (!isNewer) {

				CheckUpReportActivity.reports = list;
				Intent i = new Intent(activity, CheckUpReportActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				if (activity != null && !activity.isFinishing())
					activity.startActivity(i);
			} else {
				longitude = vehicleStatusResp.getVehicleStatus()
						.getGpsPosition().getWayPoint().getPosition()
						.getLongitude();
				latitude = vehicleStatusResp.getVehicleStatus()
						.getGpsPosition().getWayPoint().getPosition()
						.getLatitude();
				// Keys are suffixed with the string stored under uid + "_vin". For uid "42" the
				// lookup key is "42_vin", and if that holds "ABC" the latitude key becomes
				// "carLatABC".
				statusHttp.sp.putValue(
						"carLat"
								+ statusHttp.sp.getStringValue(statusHttp.sp
										.getStringValue("uid") + "_" + "vin"),
						latitude);
				statusHttp.sp.putValue(
						"carLng"
								+ statusHttp.sp.getStringValue(statusHttp.sp
										.getStringValue("uid") + "_" + "vin"),
						longitude);
				statusHttp.sp.putValue(
						"carTime"
								+ statusHttp.sp.getStringValue(statusHttp.sp
										.getStringValue("uid") + "_" + "vin"),
								refreshTime);
				writeString.append(String.valueOf(longitude));
				writeString.append("@");
				writeString.append(String.valueOf(latitude));
				writeString.append("@");
				writeString.append(time);
				writeString.append("@");
				writeString.append(this.status);

				Log.i("jsonstring", writeString.toString());

				FileUtil.writeFileSdcardFile(activity,
						writeString.toString(), vin);

				Intent i=new Intent(activity,CheckUpReportActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivity(i);

			}
		}
	}
}
