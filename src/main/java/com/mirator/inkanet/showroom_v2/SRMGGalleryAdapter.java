/*
 * Adapter that turns a list of drawable ids into gallery pages, one ImageView per id with the
 * drawable set as its background. Each view is created on its first request and kept in a
 * per-position cache, so later calls return the same view and convertView is never used.
 */
package com.mirator.inkanet.showroom_v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展厅画廊Adapter
 */
public class SRMGGalleryAdapter extends BaseAdapter
{

	private Context mContext;
	private List<Integer> mVList;
	/**
	 * Cached views indexed by position, filled as positions are first requested.
	 */
	private List<ImageView> mImgList = new ArrayList<ImageView>();

	public SRMGGalleryAdapter(Context context, List<Integer> mVList)
	{
		super();
		this.mContext = context;
		this.mVList = mVList;
	}

	@Override
	public int getCount()
	{
		return (mVList == null) ? 0 : mVList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return (mVList == null) ? null : mVList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView img;
		if (position >= mImgList.size())
		{
			img = new ImageView(mContext);
			img.setBackgroundResource(mVList.get(position));
			mImgList.add(position, img);
		}
		else
		{
			img = mImgList.get(position);
		}
		return img;
	}

}
