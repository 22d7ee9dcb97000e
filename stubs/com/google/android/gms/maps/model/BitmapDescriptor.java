package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' BitmapDescriptor: the marker icon, kept as its drawable
 * resource id.
 */
public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
