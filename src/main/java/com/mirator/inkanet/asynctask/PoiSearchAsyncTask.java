/*
 * Runs a nearby-place search and routes the results to whichever map fragment started it.
 * doInBackground reads params location, radius, rankby, keyword, type and pagetoken, derives a
 * display title, and turns category names into a normalized type. onPostExecute packs results,
 * next page token, title and coordinates into one array. The fragment's className picks the
 * target: the navigation destination screen, the fence search screen, or the general flow that
 * fills the listener and updates or opens the result page.
 */
package com.mirator.inkanet.asynctask;

import android.app.Activity;
import android.util.Log;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.CustomDialog;
import com.mirator.inkanet.fragment.MapBaseFragment;
import com.mirator.inkanet.fragment.MapFenceSearchFragment;
import com.mirator.inkanet.fragment.MapNavigaitonSelectDestinationFragment;
import com.mirator.inkanet.fragment.MapResultFragment;
import com.mirator.inkanet.http.request.GoogleHttpPoiRequest;
import com.mirator.inkanet.http.result.GoogleHttpPoiResult;
import com.mirator.inkanet.util.PoiTypeUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.util.Locale;

/**
 * POI搜索
 */
public class PoiSearchAsyncTask extends BaseAsyncTask {

	private MapBaseFragment fragment;
	private GoogleHttpPoiRequest request = new GoogleHttpPoiRequest();
	private GoogleHttpPoiResult result;
	private String title;
	private double[] dbl;
	private boolean isRefresh;

	public PoiSearchAsyncTask(Activity activity, MapBaseFragment fragment,
			double[] dbl) {
		this.activity = activity;
		this.fragment = fragment;
		this.dbl = dbl;
	}

	public PoiSearchAsyncTask(Activity activity, MapBaseFragment fragment,
			double[] dbl, boolean isRefresh) {
		this.activity = activity;
		this.fragment = fragment;
		this.dbl = dbl;
		this.isRefresh = isRefresh;
	}

	@Override
	protected void onPreExecute() {
		// Refresh searches show no dialog. The navigation destination screen also skips it while
		// its static isRefresh is true.
		if (!isRefresh) {
			this.dialog = new CustomDialog(activity);
			if (!fragment.className
					.equals(MapNavigaitonSelectDestinationFragment.class
							.getName())
					|| !MapNavigaitonSelectDestinationFragment.isRefresh) {
				this.dialog.show();
			}
		}
	}

	@Override
	protected String doInBackground(String... params) {
		String location = params[0];
		String radius = params[1];
		String rankby = params[2];
		String keyword = params[3];
		String type = params[4];
		if (keyword != null) {
			title = keyword;
		}
		// A type overrides the keyword as title and keeps its display spelling, while only the
		// request value is normalized: "Gas Station" stays the title and "gas_station" is sent.
		// The English locale keeps lowercasing independent of the device locale.
		if (type != null) {
			title = type;
			if (type.equals("lodging")) {
				title = "Hotel";
			}
			type = type.replace(" ", "_").toLowerCase(Locale.ENGLISH);
		}
		String pagetoken = params[5];

		if (type != null
				&& PoiTypeUtil.getInstance(activity).isThType(type)) {
			type = PoiTypeUtil.getInstance(activity).thToENType(type).replace(
					" ", "_").toLowerCase(Locale.ENGLISH);
		}

		// A keyword that names a known category becomes a type search. Names matched by isThType
		// first go through thToENType; then "Car Wash" becomes type "car_wash" and the keyword is
		// dropped.
		if (keyword != null
				&& (PoiTypeUtil.getInstance(activity).isEnType(keyword) || PoiTypeUtil
						.getInstance(activity).isThType(keyword))) {
			if (PoiTypeUtil.getInstance(activity).isThType(keyword)) {
				keyword = PoiTypeUtil.getInstance(activity).thToENType(keyword);
			}

			type = keyword.replace(" ", "_").toLowerCase(Locale.ENGLISH);

			keyword = null;
		}
		
		if (type!=null && type.equals("food_delivery")) {
			type="meal_delivery";
		}
		
		// 执行
		result = request.getPois(location, radius, rankby, keyword, type,
				pagetoken,activity.getResources().getString(R.string.language));
		super.doInBackground(params);
		return null;
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (this.result != null) {
			Object[] obj = new Object[] { this.result.getResults(),
					this.result.getNext_page_token(), title, dbl };

			// The first two targets return early, so the status is logged only for the general
			// flow.
			if (fragment.className
					.equals(MapNavigaitonSelectDestinationFragment.class
							.getName())) {
				((MapNavigaitonSelectDestinationFragment) fragment)
						.updateView(obj, dbl, title);
				return;
			} else if (fragment.className.equals(MapFenceSearchFragment.class
					.getName())) {
				if (this.result.getResults().size() == 0) {
					ToastUtil.show(activity, activity.getResources().getString(
							R.string.map_result_result));
				}
				((MapFenceSearchFragment) fragment)
						.updateData(this.result.getResults());
				return;
			} else {
				// 去搜索结果页面
				fragment.mListener.setPoiData(this.result.getResults());

				// On the result page the view is updated in place. Elsewhere, a non-empty list
				// opens the result page and an empty one only shows the no-result toast.
				if (fragment.className.equals(fragment.classNameResult)) {
					((MapResultFragment) fragment).updateView(obj);
				} else if (this.result.getResults().size() != 0) {

					fragment.gotoNextWithParam(activity,
							fragment.mapContentView, fragment.className,
							fragment.classNameResult, obj);

				} else {
					ToastUtil.show(activity, activity.getResources().getString(
							R.string.map_result_result));
				}
				if (fragment.className.equals(fragment.classNameAround)) {
					fragment.classNameLast = fragment.classNameHome;
				}

			}
		} else {
			// An open result page is given null before the network toast.
			if (fragment.className.equals(fragment.classNameResult)) {
				((MapResultFragment) fragment).updateView(null);
			}

			// 网络问题
			ToastUtil.show(activity, activity.getResources().getString(R.string.network_exception));
		}

		if (this.result != null) {
			Log.i("result", this.result.getStatus());
		}
	}

}
