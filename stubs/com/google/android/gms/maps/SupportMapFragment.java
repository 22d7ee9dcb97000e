package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Play services' SupportMapFragment: shows a plain view instead of a map and
 * hands out the one GoogleMap that works on it (null until the view exists).
 */
public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A plain colored frame, where Play services would put a view that draws the map.
		FrameLayout view = new FrameLayout(getActivity());
		view.setBackgroundColor(0xffe5e3df);
		return view;
	}

	/** The map works on the fragment's view as getView() gives it (the support library wraps it). */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (map == null) {
			map = new GoogleMap();
		}
		map.setView((ViewGroup) view);
	}

	public GoogleMap getMap() {
		return map;
	}
}
