package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' Circle: keeps what its CircleOptions gave it and whether it
 * is visible. The map that adds it supplies remove().
 */
public abstract class Circle {

	private final LatLng center;
	private final double radius;
	private final float strokeWidth;
	private final int strokeColor;
	private boolean visible = true;

	protected Circle(CircleOptions options) {
		center = options.center;
		radius = options.radius;
		strokeWidth = options.strokeWidth;
		strokeColor = options.strokeColor;
	}

	public LatLng getCenter() {
		return center;
	}

	public double getRadius() {
		return radius;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public abstract void remove();
}
