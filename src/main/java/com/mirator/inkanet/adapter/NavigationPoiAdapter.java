/*
 * Lists place search results with their name, vicinity and distance from a reference point held in
 * dbl as latitude at index 0 and longitude at index 1. Tapping a row clears the fragment's search
 * text and hands the place's vicinity, latitude and longitude to the fragment. The fragment then
 * moves to its address screen or its navigation screen, depending on isComeFromAddress. The
 * constructor takes the inflater from fragment.getActivity(), so the fragment must already be
 * attached.
 */
package com.mirator.inkanet.adapter;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.entity.GooglePoi;
import com.mirator.inkanet.fragment.MapNavigaitonSelectDestinationFragment;
import com.mirator.inkanet.util.RoundUtil;

import java.util.List;

public class NavigationPoiAdapter extends BaseAdapter{
	private List<GooglePoi> poiItems;
	class ViewHolder{
        public TextView name ;
        public TextView address ;
        public TextView distance ;
        public TextView number ;
     }
	
	public NavigationPoiAdapter(MapNavigaitonSelectDestinationFragment f, List<GooglePoi> poiItems, double[] dbl){
		this.poiItems = poiItems;
		fragment = f;
		this.dbl = dbl;
		activity = fragment.getActivity();
		layoutInflater =(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return poiItems == null ? 0 : poiItems.size();
	}

	@Override
	public Object getItem(int position) {
		return poiItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}	
 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listitem_map_navigation_poi, null);
			holder = new ViewHolder();
			holder.name = (TextView)convertView.findViewById(R.id.txt_address_name);
			holder.address = (TextView)convertView.findViewById(R.id.txt_address);
			holder.distance = (TextView)convertView.findViewById(R.id.txt_distance);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
        }

        holder.name.setText(poiItems.get(position).getName());
        holder.address.setText(poiItems.get(position).getVicinity());
        // Each row computes its distance again from the same reference point each time it is
        // bound.
        holder.distance.setText(getDistance(poiItems.get(position).getGeometry().getLocation().getLat(), poiItems.get(position).getGeometry().getLocation().getLng()));

        convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(fragment != null ){
					fragment.titleWidget.setEditText("");
					MapNavigaitonSelectDestinationFragment.isRefresh = false;
					// Sent as a three-element array in the order vicinity, latitude, longitude.
					Object[] obj = {poiItems.get(position).getVicinity(),
							poiItems.get(position).getGeometry().getLocation().getLat(),
							poiItems.get(position).getGeometry().getLocation().getLng()};
					if(fragment.isComeFromAddress()){
						fragment.gotoNextWithParam(activity, fragment.mapContentView, fragment.className, fragment.classNameAddress, obj);
					}else {
						fragment.gotoNextWithParam(activity, fragment.mapContentView, fragment.className, fragment.classNameNavigation, obj);
					}
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Reused buffer for Location.distanceBetween, which writes the distance in meters at index 0
	 * and bearings at indexes 1 and 2.
	 */
	private float [] dis = new float [3];
	private MapNavigaitonSelectDestinationFragment fragment;
	private double [] dbl;
	
	/**
	 * Over 1000 m the result is divided by 1000 and passed to RoundUtil.round with one digit plus
	 * "km", so 2345.6 m goes in as 2.3456. Otherwise it prints the raw float and "m": 850.5 gives
	 * "850.5m", and exactly 1000 gives "1000.0m" because the test is strict.
	 */
	private String getDistance(double lat, double lng){
		Location.distanceBetween(dbl[0], dbl[1], lat, lng, dis);
		if(dis[0] > 1000){
			double[] d = new double [1];
			d[0] = dis[0];
			return RoundUtil.round(d[0]/1000, 1) + "km";
		}else {
			return (dis[0] + "m") ;
		}
	}
	private Activity activity;
	private LayoutInflater layoutInflater;
}
