/*
 * Looks up details for one place reference in the app's language. When the fragment is the detail
 * fragment, it shows the place's formatted phone number; a null result gives the network-error
 * toast.
 */
package com.mirator.inkanet.asynctask;

import android.util.Log;

import com.mirator.inkanet.R;
import com.mirator.inkanet.fragment.MapBaseFragment;
import com.mirator.inkanet.fragment.MapDetailFragment;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.http.request.GoogleHttpPoiDetailRequest;
import com.mirator.inkanet.http.result.GoogleHttpPoiDetailResult;
import com.mirator.inkanet.util.ToastUtil;

/**
 * 查询POI详情
 */
public class PoiDetailAsyncTask extends BaseAsyncTask {

	private MapBaseFragment fragment;
	private GoogleHttpPoiDetailRequest request = new GoogleHttpPoiDetailRequest();
	private GoogleHttpPoiDetailResult result;

	public PoiDetailAsyncTask(MapBaseFragment fragment) {
		this.fragment = fragment;
		// The fragment must be attached when the task is built, since its activity is read here
		// and used later for resources.
		this.activity = fragment.getActivity();
	}

	@Override
	protected void onPreExecute() {
		// Creates the http helper here without calling the superclass onPreExecute.
		http = new BaseHttp(activity);
	}

	@Override
	protected String doInBackground(String... params) {
		String reference = params[0];
		// 执行
		result = request.getDetail(reference,activity.getResources().getString(R.string.language));
		super.doInBackground(params);
		return null;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// This tests the result field, not the parameter of the same name.
		if (this.result != null) {
			if (fragment.className.equals(fragment.classNameDetail)) {
				((MapDetailFragment) fragment).updateView(this.result
						.getResult().getFormatted_phone_number());
			}
		} else {
			// 网络问题
			ToastUtil.show(activity, activity.getResources().getString(R.string.network_exception));
		}

		if (this.result!=null) {
			Log.i("result", this.result.getStatus());
		}
	}

}
