/*
 * Shows the user's saved favorite places in a list and handles the back, edit and sync controls on
 * that screen. The host activity supplies the adapter and the two lists through showFavorite. Item
 * clicks read from the first list. The sync control sends the second list to a background task,
 * but only when the user is logged in.
 */
package com.mirator.inkanet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IFavoriteListener;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.MyFavoriteActivity;
import com.mirator.inkanet.adapter.FavoriteAdapter;
import com.mirator.inkanet.asynctask.MyFavoriteAsyncTask;
import com.mirator.inkanet.entity.Favorite;
import com.mirator.inkanet.entity.LoginInfoEntity;

import java.util.List;

public class FavoriteFragment extends BaseFragment implements AdapterView.OnItemClickListener{

	/**
	 * The host activity cast in onAttach; each resume goes through it.
	 */
	private IFavoriteListener iFavorite;
	private View backLayout, editTextView, syncTextView;
	private ListView favoriteListView;
	/**
	 * favorites must hold the same entries, in the same order, as the adapter, because a click
	 * position indexes it directly; both lists stay null until showFavorite runs.
	 */
	private List<Favorite> favorites,syncFavorites;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
            // A host that does not implement the listener fails here, at attach time, not later at
            // the first onResume.
            iFavorite = (IFavoriteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()+ " must iFavorite");
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_favorite, container, false);
		initViews(view);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Asks the host on every resume, so the list can be refreshed after returning from the
		// edit or detail screens.
		iFavorite.showFavorite();
	}
    
	private void initViews(View view){
		backLayout = view.findViewById(R.id.lv_favorite_back);
		editTextView = view.findViewById(R.id.lv_favorite_edit);
		syncTextView = view.findViewById(R.id.lv_favorite_sync);
		favoriteListView = (ListView) view.findViewById(R.id.lVi_favorite);
		backLayout.setOnClickListener(this);
		editTextView.setOnClickListener(this);
		syncTextView.setOnClickListener(this);
		favoriteListView.setOnItemClickListener(this);
	}

	/**
	 * 显示本地与 远程 收藏 
	 * @param favoriteAdapter
	 * @param favorites
	 * @param syncFavorites
	 */
	public void showFavorite(FavoriteAdapter favoriteAdapter,List<Favorite> favorites,List<Favorite> syncFavorites){
		favoriteListView.setAdapter(favoriteAdapter);
		this.favorites = favorites;
		this.syncFavorites = syncFavorites;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_favorite_back:
			getActivity().finish();
			break;
		case R.id.lv_favorite_edit:
			gotoNext(getActivity(), R.id.fl_favorite_content, FavoriteEditFragment.class.getName());
			break;
		case R.id.lv_favorite_sync:
			if(!LoginInfoEntity.getIsLogin()){
				getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
			}else{
				// Runs on the shared thread pool, so this task can run in parallel with other
				// AsyncTasks instead of waiting in the default serial queue.
				new MyFavoriteAsyncTask(this,syncFavorites).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		Favorite selectFavorite = favorites.get(position);
		// The detail fragment receives these values by position: name, address, lat, lng, phone.
		Object[] obj = new Object[]{
				selectFavorite.getAddressName(),
				selectFavorite.getAddress(),
				selectFavorite.getLat(),
				selectFavorite.getLng(),
				selectFavorite.getPhone()
		};
		// The cast below assumes MyFavoriteActivity is the host; any other host throws
		// ClassCastException after the detail screen has already been requested.
		gotoNextWithParam(getActivity(), R.id.fl_favorite_content, className, FavoriteDetailFragment.class.getName(),obj);
		((MyFavoriteActivity)getActivity()).isOpenDetail = true;
	}
}
