/*
 * Keeps the signed-in user's saved places in a local SQLite table and shows them through two
 * fragments, a plain list and an edit mode, inside one container. getFavorite reads the table into
 * the shared favorites list and builds both adapters over it, so it must run before update,
 * delete, showFavorite or the selection methods touch an adapter. The fragments call back through
 * IFavoriteListener: update replaces everything with server data, delete removes the rows ticked
 * in the edit adapter's position map, and selectAll, cancel and select edit that map. The back key
 * is handled here instead of by the default back stack.
 */
package com.mirator.inkanet.activity;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.IFavoriteListener;
import com.mirator.inkanet.R;
import com.mirator.inkanet.adapter.FavoriteAdapter;
import com.mirator.inkanet.adapter.FavoriteEditAdapter;
import com.mirator.inkanet.entity.Favorite;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.fragment.FavoriteDetailFragment;
import com.mirator.inkanet.fragment.FavoriteEditFragment;
import com.mirator.inkanet.fragment.FavoriteFragment;
import com.mirator.inkanet.sqlite.FavoriteSqlite;
import com.mirator.inkanet.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * @ClassName: MyFavoriteActivity
 * @Description: 我的收藏
 * 
 */
public class MyFavoriteActivity extends BaseActivity implements IFavoriteListener {

	/**
	 * Container view that every favorites fragment is added into; passed to the edit fragment when
	 * it navigates back to the list.
	 */
	public static final int FAVORITE_CONTENT_ID = R.id.fl_favorite_content;

	private FavoriteFragment favoriteFragment;
	private FavoriteEditFragment favoriteEditFragment;

	private FragmentManager fragmentManager;

	/** 将要删除的list **/
	private List<Favorite> deleteFavorites = new ArrayList<Favorite>();
	/** 收藏夹列表 **/
	private List<Favorite> favorites = new ArrayList<Favorite>();
	/** 需上传的收藏夹列表 **/
	private List<Favorite> syncFavorites = new ArrayList<Favorite>();

	/**
	 * Formats server creation times in update into the same text form stored in each Favorite's
	 * time field.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/** list adapter **/
	private FavoriteAdapter favoriteAdapter;
	/** 编辑模式的list adapter **/
	private FavoriteEditAdapter favoriteEditAdapter;

	/** 收藏夹简介页 **/
	private FavoriteDetailFragment detailFavoriteFragment;

	/**
	 * Created in onCreate before the first getFavorite, which queries it immediately.
	 */
	private FavoriteSqlite sqlite;
	/**
	 * Set to true by other code when the detail page is showing, so the next back press restores
	 * the list fragment; reset here after that.
	 */
	public Boolean isOpenDetail = false;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Consumes only the first back-key press (ACTION_DOWN, repeat 0) and returns true without
		// calling super, so the default back handling never runs for it; every other event goes to
		// super.
		boolean result = true;
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			Log.d("MyFavoriteActivity", "******MyFavoriteActivity*****KEYCODE_BACK&ACTION_DOWN");
			// Looked up again by tag on each press, because fragments can be recreated and the
			// fields may hold stale instances.
			favoriteFragment = (FavoriteFragment) fragmentManager
					.findFragmentByTag(FavoriteFragment.class.getName());
			favoriteEditFragment = (FavoriteEditFragment) fragmentManager
					.findFragmentByTag(FavoriteEditFragment.class.getName());

			// 当前显示的fragment
			if (favoriteFragment != null && favoriteFragment.isVisible()) {
				finish();
			}
			if (favoriteEditFragment != null && favoriteEditFragment.isVisible()) {
				favoriteEditFragment.gotoNext(this, FAVORITE_CONTENT_ID, FavoriteFragment.class
						.getName());
			}
			Log.d("MyFavoriteActivity", "******detailFavoriteFragment is null ? *****"
					+ (detailFavoriteFragment == null));
			// When the detail page is open, the list fragment is added back under its class-name
			// tag, creating one if none was found, so it can be looked up again later.
			if (isOpenDetail) {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				if (favoriteFragment == null) {
					favoriteFragment = new FavoriteFragment();
				}
				ft.add(R.id.fl_favorite_content, favoriteFragment,
						FavoriteFragment.class.getName());
				ft.commit();
				isOpenDetail = false;
			}

		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceBundle) {
		super.onCreate(savedInstanceBundle);
		setContentView(R.layout.activity_my_favorite);

		fragmentManager = this.getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// After a configuration change the FragmentManager restores the fragment from the saved
		// state, so adding it only when there is no saved Bundle keeps a second copy from being
		// stacked in the container.
		if (favoriteFragment == null && savedInstanceBundle == null) {
			favoriteFragment = new FavoriteFragment();
			ft.add(FAVORITE_CONTENT_ID, favoriteFragment, FavoriteFragment.class.getName());
			ft.commit();
		}

		sqlite = new FavoriteSqlite(this);
		getFavorite();
	}

	/**
	 * 从sqlite中获取收藏夹列表
	 */
	public void getFavorite() {
		favorites.clear();
		// Rows are chosen by the login flag, so a signed-out user sees a different set of
		// favorites than a signed-in one.
		Cursor cur = sqlite.queryFavorite(LoginInfoEntity.getIsLogin());
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			Favorite favorite = new Favorite();
			favorite.setId(cur.getString(cur.getColumnIndex("_id")));
			favorite.setAddress(cur.getString(cur.getColumnIndex("address")));
			favorite.setLat(cur.getString(cur.getColumnIndex("lat")));
			favorite.setLng(cur.getString(cur.getColumnIndex("lng")));
			favorite.setAddressName(cur.getString(cur
					.getColumnIndex("addressName")));
			favorite.setTime(cur.getString(cur.getColumnIndex("time")));
			favorite.setState(cur.getString(cur.getColumnIndex("state")));

			// An empty phone column becomes null, so later code only has to test for null.
			if (TextUtils.isEmpty(cur.getString(cur.getColumnIndex("phone")))) {
				favorite.setPhone(null);
			} else {
				favorite.setPhone(cur.getString(cur.getColumnIndex("phone")));
			}

			favorites.add(favorite);
			cur.moveToNext();
		}
		cur.close();

		// New adapters replace the old references on every reload; a fragment only sees them when
		// showFavorite or showFavoriteEdit hands them over again.
		favoriteAdapter = new FavoriteAdapter(this, favorites);
		favoriteEditAdapter = new FavoriteEditAdapter(this, favorites);
	}

	/*
	 * 刷新编辑模式的list
	 */
	private void dataChanged() {
		favoriteEditAdapter.notifyDataSetChanged();
	}

	@Override
	public void update(Collection<PoiFavorite> listObj) {
		// Server data is the full truth: the table and the list are wiped first, and an empty or
		// null collection leaves both empty and shows a no-favorites toast.
		sqlite.deleteAll();
		favorites.clear();
		if (listObj != null && listObj.size() > 0) {
			sqlite.insert(listObj);
			for (PoiFavorite obj : listObj) {
				Favorite favorite = new Favorite();
				if (obj.getPoi().getAddress() != null) {
					favorite.setAddress(new String(obj.getPoi().getAddress()));
				}
				if (obj.getPoi().getAddressName() != null) {
					favorite.setAddressName(new String(obj.getPoi().getAddressName()));
				}
				// Coordinates arrive as integer micro-degrees, so dividing by 1E6 gives degrees,
				// e.g. 39904200 becomes "39.9042".
				favorite.setLat(String.valueOf(obj.getPoi().getBasicPosition().getLatitude()
						.intValue() / 1E6));
				favorite.setLng(String.valueOf(obj.getPoi().getBasicPosition().getLongitude()
						.intValue() / 1E6));
				favorite.setId(String.valueOf(obj.getPoiFavoriteID()));
				// The creation time is in seconds and Date needs milliseconds, e.g. 1000 s becomes
				// 1000000 ms before formatting.
				favorite.setTime(df.format(new Date(obj.getCreatTime().getSeconds().longValue() * 1000L)));
				favorite.setState("notDelete");
				favorite.setPhone(obj.getPoi().getPhone());

				favorites.add(favorite);
			}
		} else {
			ToastUtil.show(this, getResources().getString(R.string.my_favorite_no_collection));
		}
		favoriteAdapter.notifyDataSetChanged();
		favoriteEditAdapter.notifyDataSetChanged();
		favoriteEditAdapter.initDate();
	}

	@Override
	public void delete() {
		deleteFavorites.clear();
		// The selection map is keyed by list position, so all selected Favorites are gathered
		// first and only then removed; removing inside the loop would shift later positions onto
		// the wrong items.
		Set<Integer> ms = favoriteEditAdapter.getIsSelected().keySet();
		Iterator<Integer> it = ms.iterator();
		while (it.hasNext()) {
			int position = it.next();
			if (favoriteEditAdapter.getIsSelected().get(position)) {
				deleteFavorites.add(favorites.get(position));
			}
		}
		// The table is updated before the in-memory list, and both adapters are then refreshed so
		// either view shows the shorter list.
		sqlite.updateAndDelete(deleteFavorites);
		favorites.removeAll(deleteFavorites);

		favoriteAdapter.notifyDataSetChanged();
		favoriteEditAdapter.notifyDataSetChanged();
		favoriteEditAdapter.initDate();
	}

	@Override
	public void showFavorite() {
		favoriteFragment = (FavoriteFragment) fragmentManager
				.findFragmentByTag(FavoriteFragment.class.getName());
		// Does nothing when the list fragment is not attached under its tag.
		if (favoriteFragment != null) {
			syncFavorites.clear();
			// Rows waiting for upload are read only when signed in; otherwise syncFavorites stays
			// empty and the fragment gets an empty sync list.
			if (LoginInfoEntity.getIsLogin()) {
				Cursor cur = sqlite.queryUpload();
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					Favorite favorite = new Favorite();
					favorite.setId(cur.getString(cur.getColumnIndex("_id")));
					favorite.setAddress(cur.getString(cur
							.getColumnIndex("address")));
					favorite.setLat(cur.getString(cur.getColumnIndex("lat")));
					favorite.setLng(cur.getString(cur.getColumnIndex("lng")));
					favorite.setAddressName(cur.getString(cur
							.getColumnIndex("addressName")));
					favorite.setTime(cur.getString(cur.getColumnIndex("time")));
					favorite.setState(cur
							.getString(cur.getColumnIndex("state")));
					favorite.setPhone(cur.getString(cur
							.getColumnIndex("phone")));
					syncFavorites.add(favorite);
					cur.moveToNext();
				}
				cur.close();
			}
			favoriteFragment.showFavorite(favoriteAdapter, favorites, syncFavorites);
		}
	}

	@Override
	public void showFavoriteEdit() {
		favoriteEditFragment = (FavoriteEditFragment) fragmentManager
				.findFragmentByTag(FavoriteEditFragment.class.getName());
		if (favoriteEditFragment != null) {
			favoriteEditFragment.showFavorite(favoriteEditAdapter);
		}
	}

	@Override
	public void selectAll() {
		// Marks every current position from 0 to size-1, then redraws only the edit list, which is
		// the one that shows checkboxes.
		for (int i = 0; i < favorites.size(); i++) {
			favoriteEditAdapter.getIsSelected().put(i, true);
		}
		dataChanged();
	}

	@Override
	public void cancel() {
		for (int i = 0; i < favorites.size(); i++) {
			favoriteEditAdapter.getIsSelected().put(i, false);
		}
		dataChanged();
	}

	@Override
	public void select(int position, boolean isSelect) {
		// Records a single row's state without redrawing, unlike selectAll and cancel.
		favoriteEditAdapter.getIsSelected().put(position, isSelect);
	}

	@Override
	public void getFavorites() {
		getFavorite();
	}
}
