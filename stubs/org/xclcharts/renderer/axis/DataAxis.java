package org.xclcharts.renderer.axis;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for XCL-Charts' DataAxis: the value axis at the left of the plot, from its minimum to
 * its maximum in steps, with a tick and a label at each step.
 */
public class DataAxis extends XYAxis {

	private double axisMax = 100;
	private double axisMin;
	private double axisSteps = 10;

	public DataAxis() {
		tickLabelPaint.setTextAlign(Paint.Align.RIGHT);
	}

	public double getAxisMax() {
		return axisMax;
	}

	public void setAxisMax(double max) {
		axisMax = max;
	}

	public double getAxisMin() {
		return axisMin;
	}

	public void setAxisMin(double min) {
		axisMin = min;
	}

	public double getAxisSteps() {
		return axisSteps;
	}

	public void setAxisSteps(double steps) {
		axisSteps = steps;
	}

	/** Draws the tick and label of value at height y on the axis at x. */
	public void renderTick(Canvas canvas, float x, float y, double value) {
		if (tickMarksVisible) {
			canvas.drawLine(x - TICK_LENGTH, y, x, y, tickMarksPaint);
		}
		canvas.drawText(getFormatterLabel(Double.toString(value)), x - TICK_LENGTH - 4,
				y + tickLabelPaint.getTextSize() / 3, tickLabelPaint);
	}
}
