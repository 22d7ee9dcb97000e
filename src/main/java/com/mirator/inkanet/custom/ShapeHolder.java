/*
 * Holds a ShapeDrawable together with an x/y position, which starts at 0,0; the values are stored
 * and returned unchanged.
 */
package com.mirator.inkanet.custom;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

/**
 * A shape and the position it is drawn at.
 */
public class ShapeHolder {
	private float x = 0, y = 0;
	private ShapeDrawable shape;
	private Paint paint;

	public ShapeHolder(ShapeDrawable s) {
		shape = s;
	}

	public ShapeDrawable getShape() {
		return shape;
	}

	public float getX() {
		return x;
	}

	public void setX(float value) {
		x = value;
	}

	public float getY() {
		return y;
	}

	public void setY(float value) {
		y = value;
	}

	public void setPaint(Paint value) {
		paint = value;
	}
}
