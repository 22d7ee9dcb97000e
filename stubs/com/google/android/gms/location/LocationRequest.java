package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationRequest: keeps the interval and priority of the
 * location updates asked for.
 */
public final class LocationRequest {

	public static final int PRIORITY_HIGH_ACCURACY = 100;

	long interval = 3600000;
	long fastestInterval = 600000;
	int priority = 102; // balanced power accuracy, the default

	public static LocationRequest create() {
		return new LocationRequest();
	}

	/**
	 * A negative interval is taken as given; Play services throws IllegalArgumentException.
	 */
	public LocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}

	public LocationRequest setFastestInterval(long millis) {
		fastestInterval = millis;
		return this;
	}

	public LocationRequest setPriority(int priority) {
		this.priority = priority;
		return this;
	}
}
