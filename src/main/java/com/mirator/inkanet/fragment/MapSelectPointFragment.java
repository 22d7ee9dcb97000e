/*
 * Lets the user confirm a point chosen on the map. updateView shows the address text for the point
 * as it resolves, and enables the right title button once that text is no longer the loading
 * message. rightClick then passes the address and coordinates to either the address screen or the
 * navigation screen, chosen by the flag set in setObject.
 */
package com.mirator.inkanet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.TitleWidget;

public class MapSelectPointFragment extends MapBaseFragment
{
	private View loadingLayout;
	private TextView loadingTextView;
	/**
	 * Decides where rightClick goes: true for the address screen, false for navigation.
	 */
	private boolean isComeFromAddress = false;
	private String address;
	private double lat, lng;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_map_select_point, container, false);
		initViews(view);
		loadingLayout.setVisibility(View.GONE);
		className = classNameSelectPoint;
		return view;
	}
	
	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		// Markers are removed once this view goes away.
		mListener.clearMarkers();
	}

	public boolean isComeFromAddress() {
		return isComeFromAddress;
	}

	public void setComeFromAddress(boolean isComeFromAddress) {
		this.isComeFromAddress = isComeFromAddress;
	}

	private void initViews(View view)
	{
		titleWidget1 = (TitleWidget) view.findViewById(R.id.tw_map_select_point);
		loadingLayout = view.findViewById(R.id.lv_map_select_point_loading);
		loadingTextView = (TextView) view.findViewById(R.id.txt_map_select_point_loading);
		
		titleWidget1.setRightTextColor(getResources().getColor(R.color.color_gray_text));
		// The confirm button starts disabled and grey until updateView supplies a real address.
		titleWidget1.findViewById(R.id.lv_right).setEnabled(false);
	}
	
	public void updateView(String str, double lat, double lng)
	{
		this.address = str;
		// A latitude of 0 keeps the previous coordinates, so an update without a position does not
		// erase them. lng is only taken together with lat.
		if(lat != 0){
			this.lat = lat;
			this.lng = lng;
		}
		loadingTextView.setText(str);
		loadingLayout.setVisibility(View.VISIBLE);
		
		// While the text equals the loading string, confirming stays disabled.
		if(str.equals(getString(R.string.map_address_loading))){
			titleWidget1.findViewById(R.id.lv_right).setEnabled(false);
			titleWidget1.setRightTextColor(getResources().getColor(R.color.color_gray_text));
		}else{
			titleWidget1.findViewById(R.id.lv_right).setEnabled(true);
			titleWidget1.setRightTextColor(getResources().getColor(R.color.color_white_text));
		}
	}
	
	@Override
	public void setObject(Object[] obj)
	{
		// obj[0] must be a Boolean and obj[1] an Integer. The Integer replaces mapContentView, the
		// value that every navigation call here passes on.
		setComeFromAddress((Boolean)obj[0]);
		mapContentView = (Integer)obj[1];
	}
	
	@Override
	public void leftClick()
	{
		gotoNext(getActivity(), mapContentView, classNameNavigationSearch);
	}
	
	@Override
	public void rightClick()
	{
		// Does nothing before the first updateView. A label still showing the loading text is sent
		// as an empty address, with the last stored coordinates (0 if none were ever set).
		if(address != null){
			if(address.equals(getResources().getString(R.string.map_address_loading))){
				address = "";
			}
			Object[] obj = {address, lat, lng};
			if(isComeFromAddress()){
				gotoNextWithParam(getActivity(), mapContentView, className, classNameAddress, obj);
			}else{
				gotoNextWithParam(getActivity(), mapContentView, className, classNameNavigation, obj);
			}
		}
	}
}
