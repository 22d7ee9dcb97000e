package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' LocationClient: hands location on to Android's
 * LocationManager. connect() reports connected on the main thread; each listener asked for then
 * gets the GPS fixes (network fixes when high accuracy is not asked for) at the requested interval
 * until the client disconnects.
 */
public class LocationClient {

	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<LocationListener, android.location.LocationListener> listeners =
			new HashMap<LocationListener, android.location.LocationListener>();
	private final Runnable connected;

	/**
	 * The failure listener is never called here; Play services calls it when connecting fails.
	 */
	public LocationClient(Context context, final ConnectionCallbacks connectionCallbacks,
			OnConnectionFailedListener connectionFailedListener) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		connected = new Runnable() {
			@Override
			public void run() {
				connectionCallbacks.onConnected(null);
			}
		};
	}

	public void connect() {
		handler.post(connected);
	}

	public void disconnect() {
		handler.removeCallbacks(connected);
		for (android.location.LocationListener listener : listeners.values()) {
			locationManager.removeUpdates(listener);
		}
		listeners.clear();
	}

	/**
	 * There is no check that the client is connected, unlike Play services, which throws
	 * IllegalStateException. fastestInterval is ignored, and any priority but high accuracy uses
	 * the network provider.
	 */
	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		android.location.LocationListener platformListener = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		// A new request for the same listener replaces the old one.
		android.location.LocationListener old = listeners.put(listener, platformListener);
		if (old != null) {
			locationManager.removeUpdates(old);
		}
		String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
				? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		locationManager.requestLocationUpdates(provider, request.interval, 0, platformListener,
				Looper.getMainLooper());
	}
}
