/*
 * Draws one hollow dot per page of a ViewFlow, plus a filled dot whose position follows the flow's
 * horizontal scroll. The flow reports to it through the FlowIndicator calls. setViewFlow and
 * onSwitched re-measure, because the page count may have changed, and redraw. onScrolled only
 * records the scroll and redraws. The page count is read from the flow's adapter on every measure
 * and draw, and is 0 until a flow with an adapter is set.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots, one per ViewFlow page: hollow dots for the pages and a filled one that follows
 * the scroll position.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

	private float radius;
	private Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewFlow viewFlow;
	private int currentScroll;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Four density-independent pixels converted to px; at density 2 the radius is 8 px.
		radius = 4 * getResources().getDisplayMetrics().density;
		mPaintInactive.setStyle(Paint.Style.STROKE);
		mPaintInactive.setColor(Color.WHITE);
		mPaintActive.setStyle(Paint.Style.FILL);
		mPaintActive.setColor(Color.WHITE);
	}

	private int getCount() {
		return viewFlow == null || viewFlow.getAdapter() == null ? 0 : viewFlow.getAdapter()
				.getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// Width is count dots of diameter 2r, plus count-1 gaps of 2r, plus padding; the +1
		// absorbs the int truncation. With 3 dots and r=8 that is 48+32+1 = 81 px plus padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
				+ Math.max(0, count - 1) * 2 * radius + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		float step = 4 * radius;
		// Dot centres are 4r apart and the row spans count*step-2r; the row is centred and the
		// first centre sits one radius in from its left edge.
		float left = (getWidth() - (count * step - 2 * radius)) / 2 + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, y, radius, mPaintInactive);
		}
		// The filled dot moves between two positions as the flow scrolls between two pages.
		int flowWidth = viewFlow == null ? 0 : viewFlow.getWidth();
		// One page width of scroll moves the dot one step: with a 480 px flow scrolled 720 px, the
		// offset is 1.5 steps, halfway between the second and third dots.
		float offset = flowWidth == 0 ? 0 : currentScroll * step / flowWidth;
		if (count > 0) {
			canvas.drawCircle(left + offset, y, radius, mPaintActive);
		}
	}

	@Override
	public void onSwitched(View view, int position) {
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		requestLayout();
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		currentScroll = h;
		invalidate();
	}
}
