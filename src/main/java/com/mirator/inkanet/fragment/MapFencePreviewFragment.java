/*
 * Previews an electronic fence. Each time the fragment resumes, it fills the centre, radius, phone
 * and issue-time lines from the fence fields held by mActivity. Each setter formats a localized
 * template with one value, except the time line, which uses its own current text as the template.
 * The info block can be shown or hidden from outside. Both the set text and the left button return
 * to the last view.
 */
package com.mirator.inkanet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirator.inkanet.R;

/************************************************************************
 * 围栏主页界面--->导航服务---->电子围栏---->围栏服务--->事例
 * 
 *
 */

public class MapFencePreviewFragment extends MapBaseFragment {

	TextView txt_centerpoint;
	TextView txt_set;
	TextView txt_radius;
	TextView txt_phone;
	TextView txt_time;
	View ll_fence_info;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map_fence_preview, container, false);
		initViews(view);
		className = classNameFencePreview;
		return view;
	}

	private void initViews(View view) {
		txt_centerpoint = (TextView) view.findViewById(R.id.txt_centerpoint);
		txt_set = (TextView) view.findViewById(R.id.txt_set);
		txt_radius = (TextView) view.findViewById(R.id.txt_radius);
		txt_phone = (TextView) view.findViewById(R.id.txt_phone);
		txt_time = (TextView) view.findViewById(R.id.txt_time);
		ll_fence_info = view.findViewById(R.id.ll_fence_info);
		// Clicks reach onClick below, which passes them to the base class first.
		txt_set.setOnClickListener(this);
		
	}

	public void setCenter(){
		String str = getString(R.string.center_point_sec);
		txt_centerpoint.setText(String.format(str, mActivity.fenceAddress));
	}
	public void setPhone(){
		String str = getString(R.string.mobile_sec);
		txt_phone.setText(String.format(str, mActivity.fenceMobile));
		
	}
	public void setRadius(){
		String str = getString(R.string.radius_sec);
		txt_radius.setText(String.format(str, mActivity.fenceRadius));
	}
	
	public void setTime(){
		// The template is the text already in the view, so the issue time is formatted into
		// whatever the view currently shows.
		String str = txt_time.getText().toString();
		txt_time.setText(String.format(str, mActivity.fenceIssueTime));
	}
	public void showInfo(){
		ll_fence_info.setVisibility(View.VISIBLE);
	}
	
	public void hideInfo(){
		ll_fence_info.setVisibility(View.GONE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes on every resume, so values changed while the user was away show on return.
		setCenter();
		setRadius();
		setPhone();
		setTime();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.txt_set:
			gotoNext(getActivity(), mapContentView, classNameLast);
			break;
		}
	}

	@Override
	public void leftClick() {
		gotoNext(getActivity(), mapContentView, classNameLast);
		
	}

}
