package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' Polyline: keeps what its PolylineOptions gave it. The map
 * that adds it supplies remove().
 */
public abstract class Polyline {

	private final List<LatLng> points;
	private final int color;
	private final float width;

	protected Polyline(PolylineOptions options) {
		points = new ArrayList<LatLng>(options.points);
		color = options.color;
		width = options.width;
	}

	public List<LatLng> getPoints() {
		return new ArrayList<LatLng>(points);
	}

	public int getColor() {
		return color;
	}

	public float getWidth() {
		return width;
	}

	public abstract void remove();
}
