/*
 * Submits an add-vehicle request in the background from a model id, engine number and VIN. On the
 * UI thread it then applies the server's reply to the logged-in user held by InkanetApplication.
 * On success it replaces the user's vehicle list and updates the mobile number when the reply
 * carries one. If no current car is set yet, it fills the current car from the first returned
 * vehicle. The IBaseUI caller is then told through afterBLExecuted(0, null); server errors go to
 * CancelUtil, and missing replies or any exception show a network toast.
 */
package com.mirator.inkanet.asynctask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.AddVehicleCommitReq;
import com.welreria.telematics.adapter.entity.mp.AddVehicleCommitResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.R;
import com.mirator.inkanet.entity.CarInfoEntity;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class AddVehicleCommitTask extends BaseAsyncTask {

	protected static final String TAG = AddVehicleCommitTask.class
			.getSimpleName();
	private String vin;
	private AddVehicleCommitResp resp;
	private IBaseUI base;
	private OTARequest otaRequest;
	private AddVehicleCommitReq request;

	/**
	 * The activity must implement IBaseUI or this cast throws.
	 */
	public AddVehicleCommitTask(Activity activity) {
		super();
		init(activity);
		base = (IBaseUI) activity;
	}
	

	/**
	 * Here the fragment itself, not its activity, must implement IBaseUI and receives the
	 * callback.
	 */
	public AddVehicleCommitTask(Fragment fragment) {
		super();
		init(fragment.getActivity());
		base=(IBaseUI)fragment;
	}
	
	private void init(Activity activity){
		this.activity=activity;
	}


	/** {modelId, engineNo, vin} */
	@SuppressLint("UseValueOf")
	@Override
	protected String doInBackground(String... params) {

		request = new AddVehicleCommitReq();

		// Fewer than three params, a model id that is not a number, or a failing request lands in
		// the catch and returns null, leaving otaRequest null so onPostExecute shows the network
		// toast.
		try {
			String modelId = params[0];
			String engineNo = params[1];
			vin = params[2];
			request.setModelId(new Long(modelId));
			request.setEngineNo(engineNo);
			otaRequest = http.requestAddVin(request, "50D", vin);
		} catch (Exception ex) {
			Log.e(TAG, "Exception", ex);
			return null;
		}

		// Reached only after the request was sent; if the loading dialog was cancelled, the base
		// call cancels the task and AsyncTask then skips onPostExecute.
		super.doInBackground(params);
		return "success";
	}

	@Override
	protected void onPostExecute(String result) {

		// "success" is not all digits, and null is empty, so the base class's forced-logout
		// handling never fires for this task.
		super.onPostExecute(result);
		try {
			if (otaRequest != null) {
				if (otaRequest.getDispatcherBody().getResult().intValue() == 0) {
					resp = (AddVehicleCommitResp) http.response(otaRequest,
							AddVehicleCommitResp.class);
					// Stores a fresh copy of the returned list on the user.
					List<Vin> vins = new ArrayList<Vin>(
							resp.getVinList());
					InkanetApplication.instance().getLoginInfoEntity()
							.getUserInfoEntity().setList(vins);

					String mobile = resp.getSimInfo();
					if (!TextUtils.isEmpty(mobile)) {
						InkanetApplication.instance().getLoginInfoEntity()
								.getUserInfoEntity().setMobile(mobile);
					}
					// 检查车辆信息，如果未设置车辆信息，则将初始车辆设置为CarInfo。
					if (TextUtils.isEmpty(InkanetApplication.instance()
							.getLoginInfoEntity().getCarInfoEntity().getVin())) {
						setCarInfoEntity(vins);

						// Runs after setCarInfoEntity, so the entered VIN replaces the VIN copied
						// from the first list entry. A current car keeps its own VIN.
						InkanetApplication.instance().getLoginInfoEntity()
								.getCarInfoEntity().setVin(vin);
					}
					

					Log.d(TAG, "表示验证通过");
					base.afterBLExecuted(0, null);
				} else {
					CancelUtil.result(activity, otaRequest);
				}

			} else {
				Toast.makeText(activity,
						activity.getString(R.string.network_exception),
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			Log.e(TAG, "AdapterException", e);
			Toast.makeText(activity,
					activity.getString(R.string.network_exception),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Makes list entry 0 the current car by copying its name, model, brand, VIN, photo and series
	 * into the shared CarInfoEntity. It also saves that entry's VIN in preferences under
	 * "<userId>_vin", so user 42 gives the key "42_vin". The saved value is the list entry's VIN
	 * even though the caller then overrides the in-memory VIN. An empty list throws here, which
	 * onPostExecute catches and reports as a network error.
	 */
	void setCarInfoEntity(List<Vin> vinList) {
		int itemIndex = 0;
		CarInfoEntity carInfoEntity = InkanetApplication.instance()
				.getLoginInfoEntity().getCarInfoEntity();
		carInfoEntity.setCarIndex(itemIndex);
		carInfoEntity
				.setCarNickName(new String(vinList.get(itemIndex).getName()));
		carInfoEntity.setCarModelName(new String(vinList.get(itemIndex)
				.getModelName()));
		carInfoEntity
				.setCarBrand(new String(vinList.get(itemIndex).getBrandName()));
		carInfoEntity.setVin(vinList.get(itemIndex).getVin());
		carInfoEntity.setCarPhotoResId(vinList.get(itemIndex).getVehiclePhoto());
		carInfoEntity.setCarSeries(vinList.get(itemIndex).getSeries());

		SharedPreferencesUtil util = new SharedPreferencesUtil(activity);
		util.putValue(
				new StringBuilder(String.valueOf(InkanetApplication.instance()
						.getLoginInfoEntity().getUserInfoEntity().getUserId()))
						.append("_").append("vin").toString(), vinList.get(
						itemIndex).getVin()

		);
	}

}
