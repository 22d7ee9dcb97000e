/*
 * A FrameLayout that stacks images from an array of drawable ids, shifting each one right by a
 * left margin so they overlap, and reports a tap as the image's array index. Callers set the ids,
 * optionally set a listener, then call init. init removes existing children first, so it can be
 * called again after new ids are set. The listener is read at tap time, so it can be changed after
 * init.
 */
package com.mirator.inkanet.showroom_mg5;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ObliqueView extends FrameLayout {
	private Context context;
	private int[] imageResourceIds;//图片资源id数组
	private OnObliqueClickListener onObliqueClickListener;//点击事件监听器

	public ObliqueView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 得到图片资源id数组
	 */
	public int[] getImageResourceIds() {
		return imageResourceIds;
	}

	/**
	 * 此方法必须调用，否则控件不能创建
	 */
	public void setImageResourceIds(int[] imageResourceIds) {
		this.imageResourceIds = imageResourceIds;
	}

	public OnObliqueClickListener getOnObliqueClickListener() {
		return onObliqueClickListener;
	}

	/**
	 * 图片点击事件监听器
	 */
	public void setOnObliqueClickListener(OnObliqueClickListener onObliqueClickListener) {
		this.onObliqueClickListener = onObliqueClickListener;
	}

	/**
	 * Does nothing while no id array has been set.
	 */
	public void init() {//此方法必须调用
		if (imageResourceIds != null) {
			removeAllViews();
			for (int i = 0; i < imageResourceIds.length; i++) {
				ImageView imageView = new ImageView(context);
				// The view id is set to the array index, so the click handler can report the index
				// through getId.
				imageView.setId(i);
				imageView.setImageResource(imageResourceIds[i]);
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				if (i == 0) {
					lp.setMargins(0, 0, 0, 0);
				} else if (imageResourceIds.length == 2) {
					Drawable image = getResources().getDrawable(imageResourceIds[i]);
					int w = image.getIntrinsicWidth();//calculate and adjust the image width and setmargin
					//二张图片时
					lp.setMargins(w + 12, 0, 0, 0);
				} else if (i == imageResourceIds.length - 1) {
					Drawable image = getResources().getDrawable(imageResourceIds[i]);
					int w = image.getIntrinsicWidth();//calculate and adjust the image width and setmargin
					lp.setMargins(w * i - i * 30 + 12 + w / 2, 0, 0, 0);//最后一张再右移半张图片宽度
				} else {
					Drawable image = getResources().getDrawable(imageResourceIds[i]);
					int w = image.getIntrinsicWidth();//calculate and adjust the image width and setmargin
					lp.setMargins(w * i - i * 30, 0, 0, 0);//依次向右错开
				}
				imageView.setLayoutParams(lp);
				addView(imageView);
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// Taps are ignored while no listener is set.
						if (onObliqueClickListener != null) {
							onObliqueClickListener.onClick(view, view.getId());
						}
					}
				});
			}
		}
	}

	public interface OnObliqueClickListener {
		void onClick(View view, int index);
	}

}
