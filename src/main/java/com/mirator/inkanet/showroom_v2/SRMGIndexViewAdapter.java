/*
 * Adapter over a fixed list of prebuilt views, used by the index screen for its embedded pages.
 * getView returns the stored view for each position and ignores convertView, so each page keeps
 * its single view and that view's state.
 */
package com.mirator.inkanet.showroom_v2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class SRMGIndexViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<View> mVList;

	public SRMGIndexViewAdapter(Context context, List<View> mVList) {
		super();
		this.mContext = context;
		this.mVList = mVList;
	}

	@Override
	public int getCount() {
		return (mVList == null) ? 0 : mVList.size();
	}

	@Override
	public Object getItem(int position) {
		return (mVList == null) ? null : mVList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return mVList.get(position);
	}

}
