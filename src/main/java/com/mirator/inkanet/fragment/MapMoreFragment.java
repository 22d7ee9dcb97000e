/*
 * Lists every search category from a string array chosen by the language resource, and starts a
 * searchPoi on the host listener with the inherited radius when a row is tapped. The same array
 * feeds the adapter and the click lookup, so a row position maps straight to its type. Back goes
 * to the search screen rather than to the previous one.
 */
package com.mirator.inkanet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.adapter.PoiSearchHistoryAdapter;
import com.mirator.inkanet.custom.TitleWidget;

import java.util.Arrays;

/**
 * "More categories" screen of the search screen: every search category, a tap searches it.
 */
public class MapMoreFragment extends MapBaseFragment implements AdapterView.OnItemClickListener {

	private String[] types;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map_more, container, false);
		className = classNameMore;
		titleWidget1 = (TitleWidget) view.findViewById(R.id.tw_map_more);
		// Thai names are shown in Thai; the search maps them back to the English type.
		types = getResources().getStringArray("th".equals(getString(R.string.language))
				? R.array.search_pois_type_th : R.array.search_pois_type);
		ListView listView = (ListView) view.findViewById(R.id.lVi_map_more);
		listView.setAdapter(new PoiSearchHistoryAdapter(getActivity(), Arrays.asList(types)));
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position equals the array index because the adapter wraps this exact array.
		mListener.searchPoi(this, radius, null, null, types[position], null);
	}

	@Override
	public void leftClick() {
		gotoNext(getActivity(), mapContentView, classNameSearch);
	}
}
