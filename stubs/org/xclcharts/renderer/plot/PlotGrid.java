/*
 * One light-gray paint serves every horizontal line, each spanning left to right at a single y.
 */
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Stand-in for XCL-Charts' PlotGrid: the horizontal grid lines of the plot area, hidden until
 * shown.
 */
public class PlotGrid {

	private final Paint horizontalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean horizontalLinesVisible;

	public PlotGrid() {
		horizontalLinePaint.setColor(Color.LTGRAY);
		horizontalLinePaint.setStrokeWidth(1);
	}

	public Paint getHorizontalLinePaint() {
		return horizontalLinePaint;
	}

	public void showHorizontalLines() {
		horizontalLinesVisible = true;
	}

	public void renderHorizontalLine(Canvas canvas, float left, float right, float y) {
		if (horizontalLinesVisible) {
			canvas.drawLine(left, y, right, y, horizontalLinePaint);
		}
	}
}
