/*
 * onDraw hands each frame to the subclass's render, after View's own onDraw.
 */
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import org.xclcharts.renderer.XChart;

import java.util.List;

/**
 * Stand-in for XCL-Charts' ChartView: a View that draws itself through render(Canvas).
 */
public abstract class ChartView extends View {

	public ChartView(Context context) {
		super(context);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		render(canvas);
	}

	public abstract void render(Canvas canvas);

	/** The charts drawn by this view; none unless a subclass says. */
	public List<XChart> bindChart() {
		return null;
	}
}
