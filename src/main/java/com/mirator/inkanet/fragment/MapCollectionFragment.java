/*
 * Lists favorites from the local database and lets the user pick one as a destination. The list is
 * reloaded from SQLite on every onCreateView. setObject, called before display, decides whether a
 * pick returns to the address-settings screen or the navigation screen, and which container to
 * use. A pick sends {address, lat, lng}, with the coordinates parsed to Double.
 */
package com.mirator.inkanet.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.adapter.FavoriteAdapter;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.Favorite;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.sqlite.FavoriteSqlite;

import java.util.ArrayList;
import java.util.List;

public class MapCollectionFragment extends MapBaseFragment  implements AdapterView.OnItemClickListener{
	private ListView collectionListView;
	private FavoriteSqlite sqlite;
	/**
	 * Created once and shared with the adapter, so it is cleared and refilled in place instead of
	 * being replaced.
	 */
	private List<Favorite> favorites = new ArrayList<Favorite>();
	private FavoriteAdapter favoriteAdapter;
	/**
	 * False unless setObject supplies true.
	 */
	private boolean isComeFromAddress;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		sqlite = new FavoriteSqlite(activity);
		// Bound to the favorites list above; later changes reach the list only through
		// notifyDataSetChanged.
		favoriteAdapter = new FavoriteAdapter(getActivity(), favorites);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map_collection, container, false);
		initViews(view);
		className = classNameCollection;
		collectionListView.setAdapter(favoriteAdapter);
		// Clearing first keeps a recreated view from listing every favorite twice.
		favorites.clear();
		// The current login state is passed to the query.
		Cursor cur = sqlite.queryFavorite(LoginInfoEntity.getIsLogin());
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and the list stays empty.
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			Favorite favorite = new Favorite();
			favorite.setId(cur.getString(cur.getColumnIndex("_id")));
			favorite.setAddress(cur.getString(cur.getColumnIndex("address")));
			favorite.setLat(cur.getString(cur.getColumnIndex("lat")));
			favorite.setLng(cur.getString(cur.getColumnIndex("lng")));
			favorite.setAddressName(cur.getString(cur.getColumnIndex("addressName")));
			favorite.setTime(cur.getString(cur.getColumnIndex("time")));
			favorite.setState(cur.getString(cur.getColumnIndex("state")));
			favorite.setPhone(cur.getString(cur.getColumnIndex("phone")));
			favorites.add(favorite);
			cur.moveToNext();
		}
		cur.close();
		favoriteAdapter.notifyDataSetChanged();
		return view;
	}
	
	private void initViews(View view){
		titleWidget1 = (TitleWidget) view.findViewById(R.id.tw_map_collection);
		collectionListView = (ListView) view.findViewById(R.id.lVi_map_collection);
		collectionListView.setOnItemClickListener(this);
	}
	
	public boolean isComeFromAddress() {
		return isComeFromAddress;
	}

	public void setComeFromAddress(boolean isComeFromAddress) {
		this.isComeFromAddress = isComeFromAddress;
	}
	
	public void setMapContentView(int resId){
		this.mapContentView = resId;
	}
	
	@Override
	public void setObject(Object[] obj) {
		if(obj != null){
			setComeFromAddress((Boolean)obj[0]);
			mapContentView = (Integer) obj[1];
		}
	}
	
	@Override
	public void leftClick() {
		// Returns to classNameLast in the current container.
		gotoNext(getActivity(), mapContentView, classNameLast);
	}

	@Override
	public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
		view.setBackgroundResource(R.drawable.switch_rectangle_layout_click_style);
		// Double.valueOf throws NumberFormatException when a stored lat or lng is not numeric, and
		// NullPointerException when it is null.
		Object[] obj = new Object[]{
				favorites.get(position).getAddress(),
				Double.valueOf(favorites.get(position).getLat()),
				Double.valueOf(favorites.get(position).getLng())
		};
		// The address target stores obj[0] as text and obj[1] and obj[2] as coordinate strings.
		if(isComeFromAddress()){
			gotoNextWithParam(getActivity(), mapContentView, className, classNameAddress, obj);
		}else{
			gotoNextWithParam(getActivity(), mapContentView, className,  classNameNavigation, obj);
		}
	}
}
