/*
 * Draws fuel consumption as a filled line chart over a fixed grid. chartRender supplies the
 * entries, setMax and setGrid set the vertical scale, and onDraw maps each entry to a point
 * through pointX and pointY inside padded bounds. Values are clamped to 0..mMax, so larger ones
 * sit on the top line while the label of the selected point still shows the real value. When the
 * finger lifts, onTouchEvent picks the point nearest its x, redraws and reports the index.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mirator.inkanet.activity.FuelConsumptionActivity;
import com.mirator.inkanet.entity.FuelConsumption;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Area chart of FuelConsumption values: one point per entry (xValue under it), the area below the
 * line filled, horizontal grid lines from 0 to max. The selected point shows its value; a tap
 * selects the nearest point and reports its index to the listener.
 */
public class AreaChartView extends View {

	/**
	 * Top of the scale; with the default 4 grid steps the labels read 0, 5, 10, 15, 20.
	 */
	private int mMax = 20;
	private int mGrid = 4;
	private List<FuelConsumption> mData = new ArrayList<FuelConsumption>();
	/**
	 * -1 means nothing is selected, which is the state before any data arrives.
	 */
	private int mSelected = -1;
	private FuelConsumptionActivity.LiuhuijiekouListenner mListenner;

	private float density;
	private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path path = new Path();
	private DecimalFormat format = new DecimalFormat("#0.0");

	public AreaChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		gridPaint.setColor(Color.parseColor("#cccccc"));
		labelPaint.setColor(Color.parseColor("#999999"));
		labelPaint.setTextSize(12 * density);
		areaPaint.setColor(Color.parseColor("#80aee660"));
		linePaint.setColor(Color.parseColor("#aee660"));
		linePaint.setStrokeWidth(2 * density);
		linePaint.setStyle(Paint.Style.STROKE);
	}

	public void setMax(int max) {
		mMax = max;
		invalidate();
	}

	public void setGrid(int grid) {
		mGrid = grid;
		invalidate();
	}

	public void setListenner(FuelConsumptionActivity.LiuhuijiekouListenner listenner) {
		mListenner = listenner;
	}

	/**
	 * Draws the given values, the last one selected. type is 1 for weeks and 2 for months; both
	 * are drawn alike, with xValue as the label.
	 */
	public void chartRender(int type, List<FuelConsumption> consumptions) {
		// The list is kept, not copied, so later changes to it appear on the next draw.
		mData = consumptions != null ? consumptions : new ArrayList<FuelConsumption>();
		// An empty list gives -1, so nothing is selected.
		mSelected = mData.size() - 1;
		invalidate();
	}

	/**
	 * left, right, top and bottom are the plot bounds in pixels. Their margins leave room for the
	 * axis labels on the left and the x labels below the plot.
	 */
	private float left() {
		return 36 * density;
	}

	private float right() {
		return getWidth() - 16 * density;
	}

	private float top() {
		return 20 * density;
	}

	private float bottom() {
		return getHeight() - 24 * density;
	}

	/**
	 * Entries are spread evenly from left to right; for example, 5 points across a plot 300 px
	 * wide sit 75 px apart, and a single point is centred.
	 */
	private float pointX(int i) {
		return mData.size() == 1 ? (left() + right()) / 2 : left() + i * (right() - left())
				/ (mData.size() - 1);
	}

	private float pointY(int i) {
		// For example, with mMax 20 a value of 10 sits halfway up and 25 sits on the top line;
		// mMax 0 puts every point on the bottom line.
		double value = Math.max(0, Math.min(mMax, mData.get(i).yValue));
		return (float) (bottom() - (mMax == 0 ? 0 : value / mMax) * (bottom() - top()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		labelPaint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i <= mGrid; i++) {
			// Math.max(1, mGrid) avoids dividing by zero; with mGrid 0 only the baseline, labelled
			// 0, is drawn.
			float y = bottom() - i * (bottom() - top()) / Math.max(1, mGrid);
			canvas.drawLine(left(), y, right(), y, gridPaint);
			// Integer division, so mMax 10 with 4 steps gives the labels 0, 2, 5, 7, 10.
			canvas.drawText(String.valueOf(mMax * i / Math.max(1, mGrid)), left() - 4 * density,
					y + labelPaint.getTextSize() / 3, labelPaint);
		}
		if (mData.isEmpty()) {
			return;
		}
		path.reset();
		// The path starts and ends on the baseline under the first and last points, so closing it
		// fills the area under the line.
		path.moveTo(pointX(0), bottom());
		for (int i = 0; i < mData.size(); i++) {
			path.lineTo(pointX(i), pointY(i));
		}
		path.lineTo(pointX(mData.size() - 1), bottom());
		path.close();
		canvas.drawPath(path, areaPaint);

		// Reset on every draw because the axis labels above set RIGHT first.
		labelPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < mData.size(); i++) {
			if (i > 0) {
				canvas.drawLine(pointX(i - 1), pointY(i - 1), pointX(i), pointY(i), linePaint);
			}
			// The selected point gets a larger circle, 5 dp against 3 dp.
			canvas.drawCircle(pointX(i), pointY(i), (i == mSelected ? 5 : 3) * density, linePaint);
			if (mData.get(i).xValue != null) {
				canvas.drawText(mData.get(i).xValue, pointX(i), getHeight() - 6 * density,
						labelPaint);
			}
		}
		if (mSelected >= 0 && mSelected < mData.size()) {
			canvas.drawText(format.format(mData.get(mSelected).yValue), pointX(mSelected),
					pointY(mSelected) - 8 * density, labelPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no data the touch falls back to plain View handling, so a tap selects nothing.
		if (mData.isEmpty()) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int nearest = 0;
			for (int i = 1; i < mData.size(); i++) {
				// The strict comparison keeps the lower index on a tie; a tap exactly between
				// points 1 and 2 selects 1.
				if (Math.abs(pointX(i) - event.getX()) < Math.abs(pointX(nearest) - event.getX())) {
					nearest = i;
				}
			}
			mSelected = nearest;
			invalidate();
			if (mListenner != null) {
				mListenner.onClick(nearest);
			}
		}
		// Consuming every event, including ACTION_DOWN, is what lets ACTION_UP reach this view.
		return true;
	}
}
