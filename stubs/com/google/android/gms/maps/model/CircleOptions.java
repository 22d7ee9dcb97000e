package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' CircleOptions: keeps the center, radius (meters) and stroke
 * of a circle to add.
 */
public final class CircleOptions {

	LatLng center;
	double radius;
	float strokeWidth = 10;
	int strokeColor = 0xff000000;

	public CircleOptions center(LatLng center) {
		this.center = center;
		return this;
	}

	public CircleOptions radius(double radius) {
		this.radius = radius;
		return this;
	}

	public CircleOptions strokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		return this;
	}

	public CircleOptions strokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		return this;
	}
}
