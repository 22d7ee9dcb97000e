package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Stand-in for XCL-Charts' XChart, the base of the charts: keeps the chart's range on the view,
 * the padding of its plot area inside that range and whether a border is drawn around it.
 */
public abstract class XChart {

	protected float width;
	protected float height;
	protected float paddingLeft;
	protected float paddingTop;
	protected float paddingRight;
	protected float paddingBottom;
	private boolean borderVisible = true;
	private final Paint borderPaint = new Paint();

	public XChart() {
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.BLACK);
	}

	public void setChartRange(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setPadding(float left, float top, float right, float bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
	}

	public void hideBorder() {
		borderVisible = false;
	}

	public boolean render(Canvas canvas) throws Exception {
		if (borderVisible) {
			canvas.drawRect(0, 0, width - 1, height - 1, borderPaint);
		}
		return true;
	}
}
