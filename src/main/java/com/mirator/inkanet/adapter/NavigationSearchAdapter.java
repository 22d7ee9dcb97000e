/*
 * Shows NavigationSearch entries as single-line rows in the search-history layout. Each row reads
 * its address from the caller's list when it is drawn, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.mirator.inkanet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.entity.NavigationSearch;

import java.util.List;

/**
 * Recent navigation destinations, one address per row, over the caller's list.
 */
public class NavigationSearchAdapter extends BaseAdapter {
	private List<NavigationSearch> navigations;
	private LayoutInflater layoutInflater;

	public NavigationSearchAdapter(Activity activity, List<NavigationSearch> navigations) {
		this.navigations = navigations;
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return navigations == null ? 0 : navigations.size();
	}

	@Override
	public Object getItem(int position) {
		return navigations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is and only its text is replaced. Because no holder is
		// kept, the text view is looked up on every call.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listitem_search_history, parent, false);
		}
		((TextView) convertView.findViewById(R.id.txt_search_history)).setText(navigations.get(
				position).getAddress());
		return convertView;
	}
}
