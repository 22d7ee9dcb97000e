/*
 * A plain holder for one button's look. The context is kept only to resolve the title from a
 * string resource id, which is why setTitle takes an id while getTitle returns text.
 */
package com.mirator.inkanet.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: background, width in px, title and its colour and size (sp).
 */
public class SwipeMenuItem {

	private Context mContext;
	private Drawable background;
	/**
	 * Used as the button's fixed width in the row's LinearLayout.
	 */
	private int width;
	private String title;
	private int titleColor;
	/**
	 * Passed to TextView.setTextSize, which reads it as sp; the value is 0 if it is never set.
	 */
	private int titleSize;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(int resId) {
		title = mContext.getString(resId);
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}
}
