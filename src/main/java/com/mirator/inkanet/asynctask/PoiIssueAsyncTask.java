/*
 * Sends one POI to the vehicle. doInBackground wraps the constructor's PoiSend in a single-element
 * list. onPostExecute shows a success toast on a zero dispatcher result, hands other codes to
 * CancelUtil.result, and shows the network-error toast when no request came back.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.POISendToCarReq;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.mirator.inkanet.R;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送POI到车辆
 */
public class PoiIssueAsyncTask extends BaseAsyncTask {

	private PoiSend poiSend;
	private OTARequest request;
	private POISendToCarReq req;

	public PoiIssueAsyncTask(Activity activity, PoiSend poiSend) {
		this.activity = activity;
		this.poiSend = poiSend;
	}

	@Override
	protected String doInBackground(String... params) {
		req = new POISendToCarReq();
		List<PoiSend> pois = new ArrayList<PoiSend>();
		pois.add(poiSend);
		req.setPoiSendList(pois);
		request = http.request(req, "554");
		// The superclass value is returned, but onPostExecute judges only the request field.
		return super.doInBackground(params);
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (request != null) {
			if (request.getDispatcherBody().getResult() == 0) {
				// 成功
				ToastUtil.show(activity, R.string.issue_success);
			} else {
				// 失败
				if (activity != null) {
					CancelUtil.result(activity, request);
				}
			}
		} else {
			if (activity!=null) {
				// 网络错误
				Toast.makeText(activity, R.string.network_exception,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
