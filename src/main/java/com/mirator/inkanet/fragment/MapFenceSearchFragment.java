/*
 * Searches for places to use as the fence center and lists the matches. Pressing Enter in the
 * title widget saves the keywords to the history through mListener, and a non-empty query is sent
 * to mListener.searchPoi with this fragment. The results come back through updateData and are
 * shown by FencePoiAdater. Tapping a result stores its name and coordinates as the activity's
 * fence center, resets the radius to 500 m and returns to the previous screen.
 */
package com.mirator.inkanet.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.SearchWidget;
import com.mirator.inkanet.entity.GooglePoi;

import java.util.ArrayList;
import java.util.List;

public class MapFenceSearchFragment extends MapBaseFragment {
	public static final String OBJ_STRING = "MapFenceSearchFragment_clear";

	private ListView lsv;
	/**
	 * updateData replaces this list by reference, and the adapter reads it on every call, so a
	 * null list shows as empty.
	 */
	private List<GooglePoi> results = new ArrayList<GooglePoi>();
	private FencePoiAdater adapter = new FencePoiAdater();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fence_search, container,
				false);

		titleWidget = (SearchWidget) view.findViewById(R.id.sw_fence_search);
		lsv = (ListView) view.findViewById(R.id.lsv_result);
		lsv.setAdapter(adapter);
		className = classNameFenceSearch;
		titleWidget.setEnabled(true);
		titleWidget.setFocusable(true);
		titleWidget.onKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					// Acting only on ACTION_UP runs each Enter press once rather than on both key
					// down and key up.
					if (event.getAction() == KeyEvent.ACTION_UP) {
						String keywords = titleWidget.getText();

						// Keywords reach the history even when empty; only the search itself needs
						// text.
						mListener.insertData(keywords);
						mListener.showHistory();

						if (keywords != null && !keywords.equals("")) {
							mListener.searchPoi(
									MapFenceSearchFragment.this, radius, null, keywords, null, null);
							hideSoftKeyBoard(getActivity(), titleWidget);
						}

					}
				}
				// Returning false leaves the key event for the widget to handle as well.
				return false;
			}
		});
		lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GooglePoi poi = results.get(position);
				mActivity.fenceAddress = poi.getName();
				mActivity.fenceLatLng = new LatLng(poi.getGeometry().location.lat,poi.getGeometry().location.lng);
				// A newly chosen center always starts from the minimum 500 m radius.
				mActivity.fenceRadius = 500;
				gotoNext(getActivity(), mapContentView, classNameLast, null);
			}
		});

		return view;
	}

	@Override
	public void leftClick() {
		hideSoftKeyBoard(getActivity(), titleWidget);
		gotoNext(getActivity(), mapContentView, classNameLast);
	}

	@Override
	public void onResume() {
		super.onResume();
		titleWidget.setText(mActivity.fenceAddress);
	}

	public void updateData(List<GooglePoi> results) {
		this.results = results;
		adapter.notifyDataSetChanged();
	}

	class FencePoiAdater extends BaseAdapter {

		@Override
		public int getCount() {

			return results == null ? 0 : results.size();
		}

		@Override
		public Object getItem(int position) {
			return results.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			GooglePoi poi = results.get(position);
			// Inflates a row only when no recycled view is given, and caches its TextView in a
			// ViewHolder tag for reuse.
			if (convertView == null) {
				convertView = View.inflate(getActivity(),
						R.layout.listitem_map_fence_search, null);
				holder = new ViewHolder();
				holder.txt_poi = (TextView) convertView
						.findViewById(R.id.name_textview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.txt_poi.setText(poi.getName());
			return convertView;
		}
	}

	@Override
	public void searchClick() {
		// Opens the keyboard on the search field.
		popSoftKeyBoard(mActivity, titleWidget);
	}

	class ViewHolder{
		public TextView txt_poi;
	}
}
