/*
 * Keeps one axis's paints and visibility switches, all black by default; renderAxisLine is its
 * only drawing, and hideAxisLine turns even that off.
 */
package org.xclcharts.renderer.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.common.IFormatterTextCallBack;

/**
 * Stand-in for XCL-Charts' XYAxis, the base of the two axes: the axis line, its tick marks and
 * tick labels (passed through the label formatter when one is set).
 */
public class XYAxis {

	protected static final float TICK_LENGTH = 10;

	protected final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected boolean axisLineVisible = true;
	protected boolean tickMarksVisible = true;
	private IFormatterTextCallBack labelFormatter;

	public XYAxis() {
		axisPaint.setColor(Color.BLACK);
		axisPaint.setStrokeWidth(2);
		tickMarksPaint.setColor(Color.BLACK);
		tickMarksPaint.setStrokeWidth(2);
		tickLabelPaint.setColor(Color.BLACK);
		tickLabelPaint.setTextSize(18);
	}

	public Paint getTickMarksPaint() {
		return tickMarksPaint;
	}

	public Paint getTickLabelPaint() {
		return tickLabelPaint;
	}

	public void hideAxisLine() {
		axisLineVisible = false;
	}

	public void hideTickMarks() {
		tickMarksVisible = false;
	}

	public void setLabelFormatter(IFormatterTextCallBack formatter) {
		labelFormatter = formatter;
	}

	protected String getFormatterLabel(String text) {
		return labelFormatter == null ? text : labelFormatter.textFormatter(text);
	}

	public void renderAxisLine(Canvas canvas, float startX, float startY, float stopX, float stopY) {
		if (axisLineVisible) {
			canvas.drawLine(startX, startY, stopX, stopY, axisPaint);
		}
	}
}
