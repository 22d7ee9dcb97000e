/*
 * Changes the model of one vehicle: params[0] is parsed as the model id, and params[1] is the VIN
 * passed to requestAddVin. A zero result calls afterBLExecuted(0) on the given IBaseUI and shows
 * the success toast. Other results go to CancelUtil.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.MP_UpdateModelYearReq;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

public class UpdateVehicleCommitTask extends BaseAsyncTask{
	private MP_UpdateModelYearReq request;
	private OTARequest otaRequest;
	private String vin;
	
	
	private IBaseUI mIBaseUI;
	
	
	public UpdateVehicleCommitTask(Activity activity,IBaseUI baseUI ) {
		this.activity = activity;
		mIBaseUI = baseUI;
		
	}

	
	protected String doInBackground(String... params) {
		request = new MP_UpdateModelYearReq();
		// A non-numeric id such as "abc", or a missing second parameter, lands in the catch. The
		// task then returns null before the request and before super.doInBackground, leaving
		// otaRequest null.
		try{
			Long modelId = Long.parseLong(params[0]);
			vin = params[1];
			request.setModelId(modelId);
			otaRequest = http.requestAddVin(request,"50M",vin);
		}catch(Exception e){
			return null;
		}
		
		super.doInBackground(params);
		return "success";
	}

	@Override
	protected void onPostExecute(String msg) {
		super.onPostExecute(msg);
			// msg is not checked here. A null otaRequest, or any exception thrown in this block,
			// including from CancelUtil or the callback, shows the network error toast.
			try{
			if(otaRequest!=null){
				if(otaRequest.getDispatcherBody().getResult()==0){
					mIBaseUI.afterBLExecuted(0, null);
					ToastUtil.show(activity, activity.getString(R.string.update_carmodel_success));
				}else{
					CancelUtil.result(activity, otaRequest);
				}
			}else{
				Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e){
			Toast.makeText(activity, activity.getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
		}
	}
	
}
