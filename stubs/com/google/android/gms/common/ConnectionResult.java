package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: the status codes of a connection.
 */
public class ConnectionResult {

	/**
	 * Only this code is defined, while Play services' ConnectionResult has many more.
	 */
	public static final int SUCCESS = 0;
}
