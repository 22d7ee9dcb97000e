package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' GooglePlayServicesUtil: the stand-ins are always there, so
 * services are reported available.
 */
public final class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		// Always SUCCESS here, unlike Play services, which checks what is installed on the device.
		return ConnectionResult.SUCCESS;
	}
}
