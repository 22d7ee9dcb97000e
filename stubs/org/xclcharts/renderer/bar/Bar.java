/*
 * Holds the bar and value-label paints; renderBar recolors one shared paint on each call and fills
 * the given rectangle, and renderItemLabel centers its text on x.
 */
package org.xclcharts.renderer.bar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/**
 * Stand-in for XCL-Charts' Bar: how the bars are drawn (filled, with the given gap between the
 * bars of one category) and their value labels, hidden unless made visible.
 */
public class Bar {

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint itemLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean itemLabelVisible;
	private float barInnerMargin;
	private XEnum.BarStyle barStyle = XEnum.BarStyle.FILL;

	public Bar() {
		barPaint.setStyle(Paint.Style.FILL);
		itemLabelPaint.setColor(Color.BLACK);
		itemLabelPaint.setTextSize(18);
		itemLabelPaint.setTextAlign(Paint.Align.CENTER);
	}

	public Paint getItemLabelPaint() {
		return itemLabelPaint;
	}

	public void setItemLabelVisible(boolean visible) {
		itemLabelVisible = visible;
	}

	public float getBarInnerMargin() {
		return barInnerMargin;
	}

	public void setBarInnerMargin(float margin) {
		barInnerMargin = margin;
	}

	public void setBarStyle(XEnum.BarStyle style) {
		barStyle = style;
	}

	public void renderBar(Canvas canvas, float left, float top, float right, float bottom, int color) {
		barPaint.setColor(color);
		canvas.drawRect(left, top, right, bottom, barPaint);
	}

	public void renderItemLabel(Canvas canvas, String label, float x, float y) {
		if (itemLabelVisible) {
			canvas.drawText(label, x, y, itemLabelPaint);
		}
	}
}
