/*
 * Adapter over a list of drawable ids, where each page is an ImageView stretched to fill its
 * bounds. Views are recycled where possible, and each bitmap is fetched from the shared
 * ReadBitmapUtil instance. A null list yields zero pages.
 */
package com.mirator.inkanet.showroom_mggs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mirator.inkanet.showroom.ReadBitmapUtil;

import java.util.List;

/**
 * Feeds drawable ids to a ViewFlow: one full-size image page per id.
 */
public class MGGSShowRoomMoreAdapter extends BaseAdapter {
	private Context mContext;
	private List<Integer> mBgList;

	public MGGSShowRoomMoreAdapter(Context context, List<Integer> bgList) {
		this.mContext = context;
		this.mBgList = bgList;
	}

	@Override
	public int getCount() {
		return (mBgList != null) ? mBgList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (mBgList != null) ? mBgList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The ids are positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img = (ImageView) convertView;
		// A new ImageView is created only when nothing is recycled; its scale type is set once and
		// kept on reuse.
		if (img == null) {
			img = new ImageView(mContext);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		// The bitmaps are cached by ReadBitmapUtil, which the activity releases when it closes.
		img.setImageBitmap(ReadBitmapUtil.getInstance(mContext).readBitMap(mBgList.get(position)));
		return img;
	}
}
