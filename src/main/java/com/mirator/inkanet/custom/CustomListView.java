/*
 * Caps a ListView's measured height at a set pixel value, and re-measures whenever the cap
 * changes.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that is never taller than the height given to setListViewMaxHeight (px); 0 means no
 * limit.
 */
public class CustomListView extends ListView {

	private int listViewMaxHeight;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListViewMaxHeight(int listViewMaxHeight) {
		this.listViewMaxHeight = listViewMaxHeight;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (listViewMaxHeight > 0) {
			// AT_MOST lets a shorter list stay short: with a 300 px cap and 200 px of rows the
			// list is 200 px; a larger parent limit is replaced by the cap.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(listViewMaxHeight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
