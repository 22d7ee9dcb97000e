package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' Marker: keeps what its MarkerOptions gave it. The map that
 * adds it supplies remove() and showInfoWindow().
 */
public abstract class Marker {

	private final LatLng position;
	private final String title;
	private String snippet;
	private BitmapDescriptor icon;

	protected Marker(MarkerOptions options) {
		position = options.position;
		title = options.title;
		snippet = options.snippet;
		icon = options.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public abstract void showInfoWindow();

	public abstract void remove();
}
