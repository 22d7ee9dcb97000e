/*
 * Fills ListView rows from a list of Favorite entries by inflating listitem_favorite rows. Each
 * row keeps its two text views in a ViewHolder stored as the row's tag, so a recycled row skips
 * findViewById.
 */
package com.mirator.inkanet.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.entity.Favorite;

import java.util.List;

/**
 * Rows of saved places: name over address. It shows the caller's list itself, so a change to that
 * list followed by notifyDataSetChanged updates the rows.
 */
public class FavoriteAdapter extends BaseAdapter {
	private List<Favorite> favorites;
	private LayoutInflater layoutInflater;

	public FavoriteAdapter(Activity activity, List<Favorite> favorites) {
		this.favorites = favorites;
		layoutInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows and never reaches the
		// direct indexing in getItem or getView.
		return favorites == null ? 0 : favorites.size();
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it does not stay with an item when the list is reordered
		// or shortened.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.listitem_favorite, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.txt_favorite_name);
			viewHolder.address = (TextView) convertView.findViewById(R.id.txt_favorite_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Favorite favorite = favorites.get(position);
		// Without a place name the address fills both lines; for example, a favorite saved with
		// only an address shows that address twice.
		viewHolder.name.setText(favorite.getAddressName() != null ? favorite.getAddressName()
				: favorite.getAddress());
		viewHolder.address.setText(favorite.getAddress());
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView address;
	}
}
