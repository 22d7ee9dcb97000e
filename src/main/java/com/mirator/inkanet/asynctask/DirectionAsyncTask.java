/*
 * Requests directions in the background, passing the app's language string. On the UI thread it
 * turns the steps of the first route into a list of points and hands them to the fragment's
 * listener. A missing response shows a network error, and a route with no points shows a no-result
 * message.
 */
package com.mirator.inkanet.asynctask;

import com.google.android.gms.maps.model.LatLng;
import com.mirator.inkanet.R;
import com.mirator.inkanet.entity.GoogleStep;
import com.mirator.inkanet.fragment.MapBaseFragment;
import com.mirator.inkanet.http.request.GoogleHttpDirectionRequest;
import com.mirator.inkanet.http.result.GoogleHttpDirectionResult;
import com.mirator.inkanet.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划：params are origin and destination as "lat,lng". The first route is drawn through the
 * map listener as the start of its first step followed by the end of every step.
 */
public class DirectionAsyncTask extends BaseAsyncTask {

	private MapBaseFragment fragment;
	private GoogleHttpDirectionRequest request = new GoogleHttpDirectionRequest();
	private GoogleHttpDirectionResult result;

	/**
	 * The fragment must be attached, since the activity is read from it here.
	 */
	public DirectionAsyncTask(MapBaseFragment fragment) {
		this.fragment = fragment;
		this.activity = fragment.getActivity();
	}

	@Override
	protected String doInBackground(String... params) {
		// The language comes from string resources, so the direction texts follow the app's
		// current locale.
		result = request.getDirection(params[0], params[1], activity
				.getResources().getString(R.string.language));
		super.doInBackground(params);
		// The response is kept in the field; the returned String is null and not used.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (this.result == null) {
			ToastUtil.show(activity, activity.getResources().getString(R.string.network_exception));
			return;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		if (this.result.getRoutes() != null && this.result.getRoutes().size() > 0
				&& this.result.getRoutes().get(0).legs != null) {
			for (GoogleHttpDirectionResult.GoogleLeg leg : this.result.getRoutes().get(0).legs) {
				// A leg without steps is skipped, and the next leg continues from the points
				// collected so far.
				if (leg.steps == null) {
					continue;
				}
				for (GoogleStep step : leg.steps) {
					// Only the first step adds its start, since each later step begins where the
					// previous one ended; for example, steps A→B and B→C give A, B, C.
					if (points.isEmpty()) {
						points.add(new LatLng(step.start_location.lat, step.start_location.lng));
					}
					points.add(new LatLng(step.end_location.lat, step.end_location.lng));
				}
			}
		}
		if (points.isEmpty()) {
			ToastUtil.show(activity, activity.getResources().getString(R.string.map_result_result));
		} else {
			// mListener is read from the fragment only when the result arrives.
			fragment.mListener.route(points);
		}
	}

}
