/*
 * Static about screen for the fence service: it inflates its layout, binds the title widget,
 * records its class name, and goes back to the last view on the left button.
 */
package com.mirator.inkanet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.TitleWidget;

/**********************************************************************************************************
 * 分类选项---------本地服务-------->围栏服务----------->简介
 * 
 */

public class MapFenceAboutFragment extends MapBaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map_fence_about,
				container, false);
		titleWidget1 = (TitleWidget) view.findViewById(R.id.tw_fence_about);
		
		
		className = classNameFenceAbout;
		return view;
	}

	@Override
	public void leftClick() {
		gotoNext(getActivity(), mapContentView, classNameLast);
		
	}

}
