/*
 * Supplies list rows, each showing a title, a detail text, a background bitmap and an ObliqueView
 * of overlapping images. getView reuses rows through a ViewHolder kept in the view's tag. For
 * positions 0 to 3 it gives the ObliqueView one of four fixed image arrays and a listener that
 * opens MG5GalleryActivity with a section code and the index of the tapped image, then calls init
 * to rebuild the images. infoStrsdetail and bgList are read at the same position as infoStrs, so
 * each needs at least as many entries as infoStrs.
 */
package com.mirator.inkanet.showroom_mg5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.showroom.ReadBitmapUtil;

import java.util.List;

public class MG5ShowRoomViewAdapter extends BaseAdapter {
	protected static final String TAG = "MG5ShowRoomViewAdapter.class";
	/**
	 * Exterior images for row 0; the array order defines the reqIndex sent to the gallery, because
	 * ObliqueView reports a tap as the image's index in this array.
	 */
	private int[] imageResourceIds_exterior = { R.drawable.mg5_exterior_elcectic,
			R.drawable.mg5_exterior_sporty_taillamp, R.drawable.mg5_exterior_daytime,
			R.drawable.mg5_exterior_projector };
	private int[] imageResourceIds_interior = {R.drawable.mg5_interior_sporty, R.drawable.mg5_interior_7_inch,
			R.drawable.mg5_interior_transmission,R.drawable.mg5_interior_under};
	private int[] imageResourceIds_performance = {R.drawable.mg5_performance_engine, R.drawable.mg5_performance_engine129 };
	/**
	 * Images for row 3, sent to the gallery under the european_safety_standard code.
	 */
	private int[] imageResourceIds = { R.drawable.mg5_safety_1_bg, R.drawable.mg5_safety_2_bg };

	private String[] infoStrs;
	private Context context;
	private List<Integer> bgList;
	private String[] infoStrsdetail;

	public MG5ShowRoomViewAdapter(Context context, String[] infoStrs, List<Integer> bgList, String[] infoStrsdetail) {
		this.context = context;
		this.infoStrs = infoStrs;
		this.bgList = bgList;
		this.infoStrsdetail = infoStrsdetail;
	}

	@Override
	public int getCount() {
		// A null infoStrs gives an empty list, so getView is never asked for a row.
		return infoStrs == null ? 0 : infoStrs.length;
	}

	@Override
	public Object getItem(int position) {
		return infoStrs == null ? null : infoStrs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is offered; the holder is cached in the
		// tag so view lookups and font loading run once per row view.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.mg5_row_homepage, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every branch sends the section name as reqCode and the tapped image's array index as
		// reqIndex; for example, tapping the third interior image sends interior and 2.
		if (position == 0) {
			holder.oblique_view.setImageResourceIds(imageResourceIds_exterior);
			holder.oblique_view.setOnObliqueClickListener(new ObliqueView.OnObliqueClickListener() {
				@Override
				public void onClick(View view, int index) {
					Log.d(TAG, "OnObliqueClickListener->onClick() index:" + index);
					Intent intent = new Intent(context, MG5GalleryActivity.class);
					intent.putExtra("reqCode", "exterior");
					intent.putExtra("reqIndex", index);
					context.startActivity(intent);
				}
			});
		} else if (position == 1) {
			holder.oblique_view.setImageResourceIds(imageResourceIds_interior);
			holder.oblique_view.setOnObliqueClickListener(new ObliqueView.OnObliqueClickListener() {
				@Override
				public void onClick(View view, int index) {
					Log.d(TAG, "OnObliqueClickListener->onClick() index:" + index);
					Intent intent = new Intent(context, MG5GalleryActivity.class);
					intent.putExtra("reqCode", "interior");
					intent.putExtra("reqIndex", index);
					context.startActivity(intent);
				}
			});
		} else if (position == 2) {
			holder.oblique_view.setImageResourceIds(imageResourceIds_performance);
			holder.oblique_view.setOnObliqueClickListener(new ObliqueView.OnObliqueClickListener() {
				@Override
				public void onClick(View view, int index) {
					Log.d(TAG, "OnObliqueClickListener->onClick() index:" + index);
					Intent intent = new Intent(context, MG5GalleryActivity.class);
					intent.putExtra("reqCode", "performance");
					intent.putExtra("reqIndex", index);
					context.startActivity(intent);
				}
			});
		} else if (position == 3) {
			holder.oblique_view.setImageResourceIds(imageResourceIds);
			holder.oblique_view.setOnObliqueClickListener(new ObliqueView.OnObliqueClickListener() {
				@Override
				public void onClick(View view, int index) {
					Log.d(TAG, "OnObliqueClickListener->onClick() index:" + index);
					Intent intent = new Intent(context, MG5GalleryActivity.class);
					intent.putExtra("reqCode", "european_safety_standard");
					intent.putExtra("reqIndex", index);
					context.startActivity(intent);
				}
			});
		}
		// Must follow setImageResourceIds: init removes the old child images and builds new ones,
		// so a recycled row that showed another section gets this section's images.
		holder.oblique_view.init();

		holder.txt_one.setTag(position);
		holder.txt_one.setText(infoStrs[position]);
		// Only the last title gets text size 20; with four titles this is position 3.
		if (position == infoStrs.length - 1) {
			holder.txt_one.setTextSize(20);
		}
		holder.txt_two.setText(infoStrsdetail[position]);
		// Each bgList entry is a resource id that ReadBitmapUtil decodes into the bitmap for this
		// row's background.
		holder.img_bg.setImageBitmap(ReadBitmapUtil.getInstance(context).readBitMap(bgList.get(position)));
		return convertView;
	}

	View.OnClickListener moreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Holds the row's child views; the constructor also loads the bold and regular fonts from
	 * assets for the two text views.
	 */
	class ViewHolder {
		LinearLayout ll_txt;
		ImageView img_bg;
		TextView txt_one, txt_two;
		ImageView ibtn_mv_one;
		ImageView ibtn_mv_two;
		ObliqueView oblique_view;
		Button btn_more;

		ViewHolder(View v) {
			ll_txt = (LinearLayout) v.findViewById(R.id.ll_txt);
			txt_one = (TextView) v.findViewById(R.id.txt_one);
			txt_one.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/mg_bold.ttf"));
			txt_two = (TextView) v.findViewById(R.id.txt_two);
			txt_two.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/mg_regular.ttf"));
			img_bg = (ImageView) v.findViewById(R.id.img_bg);
			oblique_view = (ObliqueView) v.findViewById(R.id.oblique_view);
		}
	}

}
