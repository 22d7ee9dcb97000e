package org.xclcharts.renderer.axis;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for XCL-Charts' CategoryAxis: the category axis under the plot, with a tick and a
 * label (turned by the rotate angle) at each category.
 */
public class CategoryAxis extends XYAxis {

	private float tickLabelRotateAngle;

	public CategoryAxis() {
		tickLabelPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTickLabelRotateAngle(float angle) {
		tickLabelRotateAngle = angle;
	}

	/** Draws the tick and label of category at x on the axis at height y. */
	public void renderTick(Canvas canvas, float x, float y, String category) {
		if (tickMarksVisible) {
			canvas.drawLine(x, y, x, y + TICK_LENGTH, tickMarksPaint);
		}
		float labelY = y + TICK_LENGTH + tickLabelPaint.getTextSize();
		canvas.save();
		canvas.rotate(tickLabelRotateAngle, x, labelY);
		canvas.drawText(getFormatterLabel(category), x, labelY, tickLabelPaint);
		canvas.restore();
	}
}
