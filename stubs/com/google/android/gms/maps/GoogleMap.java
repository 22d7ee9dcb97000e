package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleMap (no map is drawn): keeps the markers, circles,
 * polylines, camera position, traffic flag and UI settings it is given and calls the listeners set
 * on it. The plain view of SupportMapFragment stands for the map, which shows the camera target:
 * a tap on it is a click there (a marker click when a marker lies under it), a long press a long
 * click there, and a marker's info window is shown in it. Moving the camera reports the change on
 * the main thread, as the map does when it has moved.
 */
public class GoogleMap {

	/** Reach of a tap around the camera target, in dp at the camera's zoom (256 dp = world at zoom 0). */
	private static final float TAP_DP = 24;

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMyLocationButtonClickListener {
		boolean onMyLocationButtonClick();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Circle> circles = new ArrayList<Circle>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
	private boolean trafficEnabled;
	private boolean myLocationEnabled;

	private InfoWindowAdapter infoWindowAdapter;
	private OnCameraChangeListener onCameraChangeListener;
	private OnMapClickListener onMapClickListener;
	private OnMapLongClickListener onMapLongClickListener;
	private OnMarkerClickListener onMarkerClickListener;

	private ViewGroup view;
	private View infoWindow;
	private Marker infoWindowMarker;

	GoogleMap() {
	}

	void setView(ViewGroup view) {
		this.view = view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every tap clicks the camera target rather than the touched point, as Play
				// services would, because the plain view stands for a map centered there.
				click(cameraPosition.target);
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (onMapLongClickListener != null) {
					onMapLongClickListener.onMapLongClick(cameraPosition.target);
				}
				return true;
			}
		});
	}

	private void click(LatLng point) {
		Marker marker = markerAt(point);
		if (marker == null) {
			hideInfoWindow();
			if (onMapClickListener != null) {
				onMapClickListener.onMapClick(point);
			}
		} else if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
			// The map's own handling: center on the marker and show its info window.
			animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(),
					cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing)));
			marker.showInfoWindow();
		}
	}

	/** The topmost marker within a tap's reach of point, or null. */
	private Marker markerAt(LatLng point) {
		// The hit area is a square of TAP_DP around each marker's position; Play services tests
		// against the drawn icon.
		double reach = TAP_DP * 360 / (256 * Math.pow(2, cameraPosition.zoom));
		for (int i = markers.size() - 1; i >= 0; i--) {
			LatLng p = markers.get(i).getPosition();
			if (Math.abs(p.latitude - point.latitude) <= reach
					&& Math.abs(p.longitude - point.longitude) <= reach) {
				return markers.get(i);
			}
		}
		return null;
	}

	private void showInfoWindow(Marker marker) {
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
			}
		}
		if (window == null) {
			if (marker.getTitle() == null) {
				return;
			}
			TextView text = new TextView(view.getContext());
			text.setText(marker.getSnippet() == null ? marker.getTitle()
					: marker.getTitle() + "\n" + marker.getSnippet());
			window = text;
		}
		hideInfoWindow();
		if (window.getParent() != null) {
			((ViewGroup) window.getParent()).removeView(window);
		}
		infoWindow = window;
		infoWindowMarker = marker;
		view.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	private void hideInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow);
			infoWindow = null;
			infoWindowMarker = null;
		}
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options) {
			@Override
			public void showInfoWindow() {
				GoogleMap.this.showInfoWindow(this);
			}

			@Override
			public void remove() {
				markers.remove(this);
				if (infoWindowMarker == this) {
					hideInfoWindow();
				}
			}
		};
		markers.add(marker);
		return marker;
	}

	public Circle addCircle(CircleOptions options) {
		Circle circle = new Circle(options) {
			@Override
			public void remove() {
				circles.remove(this);
			}
		};
		circles.add(circle);
		return circle;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options) {
			@Override
			public void remove() {
				polylines.remove(this);
			}
		};
		polylines.add(polyline);
		return polyline;
	}

	public void clear() {
		markers.clear();
		circles.clear();
		polylines.clear();
		hideInfoWindow();
	}

	/** The markers on the map (the real API has no such accessor). */
	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	/** The circles on the map (the real API has no such accessor). */
	public List<Circle> getCircles() {
		return new ArrayList<Circle>(circles);
	}

	/** The polylines on the map (the real API has no such accessor). */
	public List<Polyline> getPolylines() {
		return new ArrayList<Polyline>(polylines);
	}

	public void animateCamera(CameraUpdate update) {
		final CameraPosition position = update.position;
		// The camera jumps at once, with no animation as in Play services. The listener is told
		// later on the main thread, so getCameraPosition already gives the new position.
		cameraPosition = position;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (onCameraChangeListener != null) {
					onCameraChangeListener.onCameraChange(position);
				}
			}
		});
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	public float getMaxZoomLevel() {
		// Fixed here; in Play services it depends on the map type and the place shown.
		return 21;
	}

	public float getMinZoomLevel() {
		return 2;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMyLocationEnabled(boolean enabled) {
		// Only stored here: no location layer or button appears and no permission is checked. Play
		// services throws SecurityException without location permission.
		myLocationEnabled = enabled;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		onCameraChangeListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		onMapLongClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}
}
