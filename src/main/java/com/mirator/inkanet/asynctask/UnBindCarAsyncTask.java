/*
 * Unbinds one vehicle from the account and tells the caller which list row to drop. The VIN, an
 * IDelete listener and a list position are fixed at construction; execute params are ignored.
 * doInBackground sends a bodiless request carrying the VIN. On result 0, onPostExecute shows a
 * success toast and calls onDeleteSuccess with the stored position.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.R;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

/**
 * 解绑车
 */

public class UnBindCarAsyncTask extends BaseAsyncTask {

	private OTARequest otaRequest;
	private String mVin;
	/**
	 * The position is returned unchanged to the listener so it can remove that row.
	 */
	private int dposition;
	private IDelete deleteLisenter;

	public interface IDelete {
		public void onDeleteSuccess(int position);
	}

	public UnBindCarAsyncTask(Activity activiy, String vin,IDelete delete,int dposition) {
		this.activity = activiy;
		this.mVin = vin;
		this.deleteLisenter = delete;
		this.dposition=dposition;
	}
	
	@Override
	protected String doInBackground(String... params) {
		// The VIN comes from the constructor, not from params.
		otaRequest = http.requestAddVin(null, "50L",mVin);
		
		super.doInBackground(params);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			if (otaRequest != null) {
				if (otaRequest.getDispatcherBody().getResult() == 0) {// 0:成功
					ToastUtil.show(activity,activity.getString(R.string.delete_car_success));
					deleteLisenter.onDeleteSuccess(dposition);
				} else {
					// Non-zero codes go to CancelUtil.result; any exception in this block becomes
					// a network-exception toast.
					CancelUtil.result(activity, otaRequest);
				}
			} else {
				Toast.makeText(activity,
						activity.getString(R.string.network_exception),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity,
					activity.getString(R.string.network_exception),
					Toast.LENGTH_SHORT).show();
		}
		
	}


}
