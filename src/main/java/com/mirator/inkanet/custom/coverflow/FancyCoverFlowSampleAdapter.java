/*
 * Feeds the carousel an endless list of three car images. getCount is Integer.MAX_VALUE, and every
 * position maps back to an image by modulo 3. Views are plain ImageViews of 240x160 dp that are
 * reused when passed back.
 */
package com.mirator.inkanet.custom.coverflow;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.mirator.inkanet.R;

/**
 * The three cars of the vehicle picker, New MG6, MG5 and MG GS in that order, repeated without
 * end: position p shows image p % getImagesCount().
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlowSampleAdapter extends BaseAdapter {

	private int[] images = { R.drawable.default_car_photo_mg6, R.drawable.default_car_photo_mg5,
			R.drawable.default_car_photo_mg_gs };

	public int getImagesCount() {
		// The length of one cycle of images, which positions wrap around.
		return images.length;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Position 7 gives images[1]; the item is the drawable resource id.
		return images[position % images.length];
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so two positions showing the same car still have different ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes convertView is one of this adapter's own ImageViews.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			DisplayMetrics dm = parent.getResources().getDisplayMetrics();
			imageView = new ImageView(parent.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The pixel size is computed once when the view is created and is kept on reuse.
			imageView.setLayoutParams(new Gallery.LayoutParams((int) (240 * dm.density),
					(int) (160 * dm.density)));
		}
		imageView.setImageResource(images[position % images.length]);
		return imageView;
	}
}
