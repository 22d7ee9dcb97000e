/*
 * Shows the favorites list in edit mode and forwards cancel, select all, delete and each row's
 * checked state to the host activity through IFavoriteListener. onCreateView binds the views first
 * and then calls showFavoriteEdit. The list gets its rows only when showFavorite is handed a
 * FavoriteEditAdapter. The right title button returns to FavoriteFragment.
 */
package com.mirator.inkanet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IFavoriteListener;
import com.mirator.inkanet.R;
import com.mirator.inkanet.adapter.FavoriteEditAdapter;
import com.mirator.inkanet.custom.TitleWidget;

public class FavoriteEditFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private ListView favoriteEditListView;
	private TextView cancelTextView, selectAllTextView, deleteTextView;
	private IFavoriteListener iFavorite;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement IFavoriteListener, because the edit actions are
			// forwarded to it.
			iFavorite = (IFavoriteListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must iFavorite");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_favorite_edit,
				container, false);
		// Views are bound before showFavoriteEdit is called, so favoriteEditListView already
		// exists if the activity answers by calling showFavorite.
		initViews(view);
		iFavorite.showFavoriteEdit();
		return view;
	}

	private void initViews(View view) {
		titleWidget1 = (TitleWidget) view
				.findViewById(R.id.tw_favorite_edit);
		cancelTextView = (TextView) view
				.findViewById(R.id.txt_favorite_edit_cancel);
		selectAllTextView = (TextView) view
				.findViewById(R.id.txt_favorite_edit_select);
		deleteTextView = (TextView) view
				.findViewById(R.id.txt_favorite_edit_delete);
		favoriteEditListView = (ListView) view
				.findViewById(R.id.lVi_favorite_edit);
		favoriteEditListView.setOnItemClickListener(this);
		cancelTextView.setOnClickListener(this);
		selectAllTextView.setOnClickListener(this);
		deleteTextView.setOnClickListener(this);
	}
	public void showFavorite(FavoriteEditAdapter adapter){
		// Replaces whatever adapter the list had; this must be called after onCreateView has bound
		// the list.
		favoriteEditListView.setAdapter(adapter);
	}

	@Override
	public void rightClick() {
		gotoNext(getActivity(), R.id.fl_favorite_content,
				FavoriteFragment.class.getName());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_favorite_edit_cancel:
			iFavorite.cancel();
			break;
		case R.id.txt_favorite_edit_select:
			iFavorite.selectAll();
			break;
		case R.id.txt_favorite_edit_delete:
			iFavorite.delete();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int poisition,
			long id) {
		// Each row's tag must be a FavoriteEditAdapter.ViewHolder. The row's checkbox is flipped
		// first, and its new state is then reported along with the row position.
		FavoriteEditAdapter.ViewHolder vh = (FavoriteEditAdapter.ViewHolder) view
				.getTag();
		vh.cb.toggle();
		iFavorite.select(poisition, vh.cb.isChecked());
	}
}
