/*
 * Shared base for the chart views: keeps the ChartView constructors and supplies a common default
 * padding.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.view.ChartView;

/**
 * Base of the app's chart views: a ChartView with the default chart paddings.
 */
public abstract class DemoView extends ChartView {

	public DemoView(Context context) {
		super(context);
	}

	public DemoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DemoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Left, top, right and bottom padding of a bar or line chart, in px: 40, 60, 20 and 40 dp.
	 */
	protected int[] getBarLnDefaultSpadding() {
		float density = getResources().getDisplayMetrics().density;
		// Values are truncated to int; at density 1.5 they come out as 60, 90, 30 and 60 px.
		return new int[] { (int) (40 * density), (int) (60 * density), (int) (20 * density),
				(int) (40 * density) };
	}
}
