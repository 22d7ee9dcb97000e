/*
 * Shows a point picked from a navigation list: its address as the title, a marker on the map, and
 * the camera moved to it at zoom 14. setObject must run before onCreateView, because initViews
 * reads the address and coordinates that setObject stores. "To here" hands the point to the
 * listener as navigation data. Back removes the marker and returns to the last view with { true }.
 */
package com.mirator.inkanet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.MapHomeActivity;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.PhoneCallUtil;

/**************************************
 * ----------------------------地图界面--->导航界面--->点击POI点列表Item界面
 */
public class MapDetailToNavigationFragment extends MapBaseFragment implements
		View.OnClickListener {
	private TextView nameTextView,phoneTextView;
	private LinearLayout toHereLayout;
	
	private String address;
	private double lat,lng;
	private Marker marker;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map_detail_to_navigation, container,
				false);
		initViews(view);
		className = classNameDetailToNavigation;
		return view;
	}

	private void initViews(View view) {
		toHereLayout = (LinearLayout) view.findViewById(R.id.lv_detail_to_navigation_tohere);
		nameTextView = (TextView) view.findViewById(R.id.txt_map_detail_to_navigation_name);

		toHereLayout.setOnClickListener(this);
		titleWidget1 = (TitleWidget) view.findViewById(R.id.tw_map_detail_navigation);
		nameTextView.setText(address);
		// Any earlier marker from this fragment is removed so that only one stays on the map.
		LatLng latLng = new LatLng(lat, lng);
		if (marker != null)
			marker.remove();
		marker = ((MapHomeActivity) getActivity()).addMarkersToMap(latLng, "", address, R.drawable.icon_1);
		((MapHomeActivity) getActivity()).updateToNewLocation(latLng, 14.0F);
	}

	@Override
	public void setObject(Object[] obj) {
		if(obj!=null){
			address = (String) obj[0];
			// obj must be [String, Double, Double]; the casts unbox obj[1] and obj[2].
			lat = (double) obj[1];
			lng = (double) obj[2];
		}
	}

	@Override
	public void leftClick() {
		if (marker != null)
			marker.remove();
		// MapDetailFragment.setObject reads such an obj[0] as its isBack flag.
		Object[] obj = new Object[] { true };
		gotoNextWithParam(getActivity(), mapContentView, null, classNameLast, obj);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_detail_to_navigation_tohere:
			// Coordinates go as decimal strings; the last argument is null.
			mListener.insertNavigationData(address, String.valueOf(lat), String.valueOf(lng), null);
			break;
		case R.id.lv_phone:
			PhoneCallUtil.call(getActivity(), phoneTextView.getText().toString());
			break;
		default:
			break;
		}
	}
}
