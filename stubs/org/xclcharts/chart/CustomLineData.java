package org.xclcharts.chart;

import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/**
 * Stand-in for XCL-Charts' CustomLineData: a horizontal line drawn across the plot at a value,
 * with its color, width and label.
 */
public class CustomLineData {

	final String label;
	final Double value;
	final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint lineLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private XEnum.LineStyle lineStyle = XEnum.LineStyle.SOLID;

	public CustomLineData(String label, Double value, int color, int lineWidth) {
		this.label = label;
		this.value = value;
		linePaint.setColor(color);
		linePaint.setStrokeWidth(lineWidth);
		lineLabelPaint.setColor(Color.BLACK);
		lineLabelPaint.setTextSize(18);
		lineLabelPaint.setTextAlign(Paint.Align.RIGHT);
	}

	public Paint getLineLabelPaint() {
		return lineLabelPaint;
	}

	public void setLineStyle(XEnum.LineStyle style) {
		lineStyle = style;
	}
}
