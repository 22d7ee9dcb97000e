package com.google.android.gms.maps;

/**
 * Stand-in for Google Play services' UiSettings: keeps which map controls are enabled.
 */
public final class UiSettings {

	private boolean zoomControlsEnabled = true;
	private boolean compassEnabled = true;
	private boolean myLocationButtonEnabled = true;

	UiSettings() {
	}

	public boolean isZoomControlsEnabled() {
		return zoomControlsEnabled;
	}

	/**
	 * Only stored here; no control is shown or hidden, since the view draws none.
	 */
	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public boolean isCompassEnabled() {
		return compassEnabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public boolean isMyLocationButtonEnabled() {
		return myLocationButtonEnabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
