/*
 * Creates a fresh FIT_XY ImageView for each page the pager asks for and removes it on destroy. The
 * view itself is the page key, which isViewFromObject checks by identity. A null list gives no
 * pages.
 */
package com.mirator.inkanet.showroom_v2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One full-size ImageView page per drawable id.
 */
public class ImagePagerAdapter extends PagerAdapter {

	private Context context;
	private List<Integer> imageIdList;

	public ImagePagerAdapter(Context context, List<Integer> imageIdList) {
		this.context = context;
		this.imageIdList = imageIdList;
	}

	@Override
	public int getCount() {
		return imageIdList == null ? 0 : imageIdList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The drawable is loaded again every time the page is created, with no caching here.
		imageView.setImageResource(imageIdList.get(position));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
