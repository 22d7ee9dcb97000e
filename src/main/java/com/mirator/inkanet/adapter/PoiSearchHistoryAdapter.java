/*
 * Fills rows of the search-history layout from a list of strings. It serves both for past searches
 * and, through the three-argument constructor, as a selection list.
 */
package com.mirator.inkanet.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirator.inkanet.R;

import java.util.List;

/**
 * One text per row over the caller's list: search history, or with isSelectList the centred
 * entries of a drop-down choice. The item id is the position.
 */
public class PoiSearchHistoryAdapter extends BaseAdapter {
	private List<String> items;
	private LayoutInflater layoutInflater;
	private boolean isSelectList;

	public PoiSearchHistoryAdapter(Activity activity, List<String> items) {
		// The two-argument form leaves isSelectList false, which gives text centred vertically and
		// kept at the start edge.
		this(activity, items, false);
	}

	public PoiSearchHistoryAdapter(Activity activity, List<String> items, boolean isSelectList) {
		this.items = items;
		this.isSelectList = isSelectList;
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listitem_search_history, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.txt_search_history);
		// Set on every call because recycled rows keep the gravity they last had. CENTER centres
		// the text both ways, while CENTER_VERTICAL keeps it at the start edge.
		text.setGravity(isSelectList ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
		text.setText(items.get(position));
		return convertView;
	}
}
