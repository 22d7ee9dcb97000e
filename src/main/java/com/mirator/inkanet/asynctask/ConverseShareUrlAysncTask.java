/*
 * Builds a map link from the two coordinates and shortens it in the background. On the UI thread
 * it packs the short link into a bundle for the fragment's afterBLExecuted. The loading flag
 * decides whether the base class's pre-execute step runs, and it also travels in the bundle so the
 * fragment knows how the request began.
 */
package com.mirator.inkanet.asynctask;

import android.os.Bundle;
import android.text.TextUtils;

import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.http.request.GoogleHttpShareRequest;
import com.mirator.inkanet.http.result.GoogleHttpShareResult;
import com.mirator.inkanet.util.ToastUtil;

/**
 * 分享地址：shortens a Google Maps link to the point (params lat, lng) and hands it to the
 * fragment as afterBLExecuted(0, bundle) with "shareUrl" and "isShowLoadingDialog". A failure
 * sends a null bundle. The fragment must implement IBaseUI.
 */
public class ConverseShareUrlAysncTask extends BaseAsyncTask {

	private BaseFragment fragment;
	private boolean isShowLoadingDialog;
	private GoogleHttpShareRequest request = new GoogleHttpShareRequest();
	private GoogleHttpShareResult result;

	/**
	 * With isShowLoadingDialog a loading dialog shows while the link is fetched, and the fragment
	 * opens its share dialog once it arrives.
	 */
	public ConverseShareUrlAysncTask(BaseFragment fragment, boolean isShowLoadingDialog) {
		this.fragment = fragment;
		this.activity = fragment.getActivity();
		this.isShowLoadingDialog = isShowLoadingDialog;
	}

	@Override
	protected void onPreExecute() {
		if (isShowLoadingDialog) {
			// Only here does the base pre-execute step run; a silent request skips it entirely.
			super.onPreExecute();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		// params[0] is the latitude and params[1] the longitude, joined with a comma in the q
		// query; fewer than two params throw.
		result = request.getShareUrl("https://maps.google.com/?q=" + params[0] + "," + params[1]);
		super.doInBackground(params);
		// The response stays in the field result, so onPostExecute reads this.result and not its
		// String argument, which is null.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A detached fragment has no activity to show anything, so the callback is dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		Bundle bundle = null;
		if (this.result != null && !TextUtils.isEmpty(this.result.getId())) {
			bundle = new Bundle();
			bundle.putString("shareUrl", this.result.getId());
			bundle.putBoolean("isShowLoadingDialog", isShowLoadingDialog);
		} else if (isShowLoadingDialog) {
			ToastUtil.show(activity, activity.getResources().getString(R.string.network_exception));
		}
		((IBaseUI) fragment).afterBLExecuted(0, bundle);
	}

}
