/*
 * Adapter for editing saved places: rows reuse the favorite layout with its check box made
 * visible, and a map from position to Boolean records which rows are checked. The caller toggles
 * entries through getIsSelected and calls notifyDataSetChanged, and getView then copies the map
 * into each row's box. After the list itself changes, initDate must run again, since the map is
 * keyed by position.
 */
package com.mirator.inkanet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.entity.Favorite;

import java.util.HashMap;
import java.util.List;

/**
 * Edit-mode rows of saved places, each with a check box. getIsSelected maps positions in the
 * caller's list to their checked state; each row's tag is its ViewHolder.
 */
public class FavoriteEditAdapter extends BaseAdapter {
	private List<Favorite> favorites;
	private LayoutInflater layoutInflater;
	/**
	 * Keyed by row position, not by Favorite, so removing an item shifts which place each later
	 * entry refers to until initDate rebuilds the map.
	 */
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	public FavoriteEditAdapter(Activity activity, List<Favorite> favorites) {
		this.favorites = favorites;
		layoutInflater = LayoutInflater.from(activity);
		initDate();
	}

	/**
	 * Unchecks every position of the list as it is now and forgets positions beyond it.
	 */
	public void initDate() {
		isSelected.clear();
		for (int i = 0; i < favorites.size(); i++) {
			isSelected.put(i, false);
		}
	}

	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getCount() {
		return favorites == null ? 0 : favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listitem_favorite, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.cb = (CheckBox) convertView.findViewById(R.id.chb_favorite_select);
			// The box is made visible once, when the row is inflated; recycled rows keep it
			// visible.
			viewHolder.cb.setVisibility(View.VISIBLE);
			viewHolder.name = (TextView) convertView.findViewById(R.id.txt_favorite_name);
			viewHolder.address = (TextView) convertView.findViewById(R.id.txt_favorite_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Favorite favorite = favorites.get(position);
		viewHolder.name.setText(favorite.getAddressName() != null ? favorite.getAddressName()
				: favorite.getAddress());
		viewHolder.address.setText(favorite.getAddress());
		// A position missing from the map, such as a row added after initDate, reads as unchecked
		// instead of failing on unboxing null.
		viewHolder.cb.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
		return convertView;
	}

	/**
	 * Public, with a public cb, so code outside the adapter can reach a row's check box through
	 * the row's tag.
	 */
	public static class ViewHolder {
		public CheckBox cb;
		TextView name;
		TextView address;
	}
}
