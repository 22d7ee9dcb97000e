/*
 * Supplies gallery pages to a paging view: each position pairs a drawable ID from one list with a
 * caption from another. The adapter stores the caller's own list objects, so refilling them
 * changes what it shows. getView reuses recycled rows through a ViewHolder kept in the view's tag.
 */
package com.mirator.inkanet.showroom_mg5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.inkanet.R;

import java.util.List;

public class MG5GalleryAdapter extends BaseAdapter {
	private List<Integer> mVList; // 资源列表
	private List<String> listText; // 文字

	private Context mContext;

	public MG5GalleryAdapter(Context context, List<Integer> veiwsList,
			List<String> listText) {
		this.mContext = context;
		this.mVList = veiwsList;
		this.listText = listText;
	}

	@Override
	public int getCount() {
		// A null image list counts as zero pages.
		return mVList == null ? 0 : mVList.size();

	}

	@Override
	public Object getItem(int position) {
		return mVList == null ? null : mVList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A row is inflated only when nothing is recycled; the holder caches its two child views
		// in the tag so later reuse skips findViewById.
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.mg5_gallery_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Caption and image are fetched at the same position, so listText must be at least as long
		// as mVList.
		holder.tvText.setText(listText.get(position));
		holder.tvText.setTypeface(Typeface.createFromAsset(
				mContext.getAssets(), "fonts/mg_bold.ttf"));
		holder.ivBg.setBackgroundResource(mVList.get(position));
		return convertView;
	}

	private class ViewHolder {

		public TextView tvText;// 文字
		public ImageView ivBg;// 背景
		public ViewHolder(View convertView) {
			tvText = (TextView) convertView.findViewById(R.id.tv_text);
			ivBg = (ImageView) convertView.findViewById(R.id.iv_bg);
		}

	}


}
