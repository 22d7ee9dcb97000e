/*
 * Feeds the main showroom pager. Each item is a drawable id from the list given by
 * MGGSShowRoomActivity, shown as a background image with a "more" button. getView reuses recycled
 * views through a ViewHolder kept in the view's tag, and decodes each bitmap through
 * ReadBitmapUtil. It also tags the button with the item's position, so that one shared click
 * listener can launch MGGSShowRoomMoreActivity with that index.
 */
package com.mirator.inkanet.showroom_mggs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.showroom.ReadBitmapUtil;

import java.util.List;

public class MGGSShowRoomViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<Integer> mBgList;
	
	public MGGSShowRoomViewAdapter(Context context, List<Integer> bgList) {
		this.mContext 	= context;
		this.mBgList 	= bgList;
		
	}
	
	@Override
	public int getCount() {
		// A null list reports zero items, and getItem then returns null.
		return (mBgList != null)?mBgList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return (mBgList != null)? mBgList.get(position) : null;	
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.layout_mggs_home, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The tag is reset on every call because a recycled view may have shown another page.
		// Without this, its button would open the old page's details.
		holder.btn_more.setTag(position);
		holder.btn_more.setOnClickListener(moreClickListener);
			
		holder.img_bg.setImageBitmap(ReadBitmapUtil.getInstance(mContext).readBitMap(mBgList.get(position)));
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView img_bg;
		Button btn_more;
		ViewHolder(View v) {
			img_bg  = (ImageView) v.findViewById(R.id.img_bg);
			btn_more = (Button) v.findViewById(R.id.btn_more);
			// The font is loaded from assets once per newly inflated view, not when a view is
			// reused.
			btn_more.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/mg_regular.ttf"));
		}
	}

	View.OnClickListener moreClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dispatchIntent((Integer)v.getTag());
		}
	};
	
	/**
	 * The index is sent as the "position" extra, which MGGSShowRoomMoreActivity reads with -1 as
	 * its default. The context used is the one given to the constructor, which in the shown code
	 * is MGGSShowRoomActivity.
	 */
	private void dispatchIntent(int type) {
		Intent intent = new Intent();
		intent.putExtra("position", type);
		intent.setClass(mContext, MGGSShowRoomMoreActivity.class);
		mContext.startActivity(intent);
	}
}
