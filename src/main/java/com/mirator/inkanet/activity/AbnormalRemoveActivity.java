/*
 * Shows an alarm's vehicle position on a Google map, alongside the last stored car position, and
 * lets the user send a command from a button. onCreate binds views and reads the alarm from the
 * intent. Each onResume sets up the map once, if Play Services is present, and adds the markers.
 * GeocodeAsyncTask turns marker positions into address text off the UI thread, then writes it into
 * the marker snippet and the address view. sendCount is filled by the afterBLExecuted callback and
 * passed to each new CommandAsyncTask.
 */
package com.mirator.inkanet.activity;

import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welreria.telematics.adapter.entity.mp.MPAlarmInfo;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Setting;
import com.mirator.inkanet.asynctask.CommandAsyncTask;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AbnormalRemoveActivity extends BaseActivity implements GoogleMap.OnMarkerClickListener, GoogleMap.InfoWindowAdapter, IBaseUI{
    private TitleWidget tw_title;
	private TextView infoView;
	private FragmentManager fragmentManager;
	private GoogleMap mMap;
	private Geocoder mGeocoder;
	private LatLng carLatLng;
	private Marker carMarker, carNavMarker;
	private Button btn_nav;
	private TextView txt_address;
	/**
	 * Formatted alarm time, appended as a second line of the alarm marker's title.
	 */
	private String warningTime;
	/**
	 * Alarm position in degrees, kept apart from carLatLng so setUpMapIfNeeded can test for a zero
	 * coordinate.
	 */
	private double lat, longt;
	/**
	 * Last value passed to afterBLExecuted, handed to the next CommandAsyncTask; it stays 0 until
	 * that callback runs.
	 */
	private int sendCount;
	private Long eventId;
    /**
     * Day-first pattern; for example, 1700000000 seconds is shown as 14/11/2023 22:13:20 in UTC.
     */
    @SuppressLint("SimpleDateFormat")
	private SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_remove_warining);
		bindViews();
		// parseBundle must run before onResume, because setUpMapIfNeeded reads lat, longt,
		// carLatLng and warningTime.
		fragmentManager = getSupportFragmentManager();
		parseBundle();
	}
	@Override
	protected void onResume() {
		super.onResume();
		View v = findViewById(R.id.ll_map);
		// This runs on every resume, but setUpMapIfNeeded only adds markers while mMap is still
		// null, so markers are created once.
		if (isGooglePlayServicesAvailable()) {
			v.setVisibility(View.VISIBLE);
			initMap();
		} else {
			v.setVisibility(View.GONE);
		}
	}
	
	private void bindViews() {
		btn_nav = (Button) findViewById(R.id.btn_car_location);
		txt_address = (TextView) findViewById(R.id.txt_address);
		tw_title = (TitleWidget) findViewById(R.id.tw_title);
		tw_title.setOnLeftClickListner(new View.OnClickListener() {
            @Override
			public void onClick(View v) {
				AbnormalRemoveActivity.this.finish();
			}
		});
	
		btn_nav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CommandAsyncTask(AbnormalRemoveActivity.this, true, sendCount)
	            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		});
	}

	private void parseBundle() {
		MPAlarmInfo alarmInfo = (MPAlarmInfo) getIntent().getSerializableExtra("alarm_msg_tag");
		// Alarm time is in seconds; the 1000L makes the product a long before it becomes Date
		// milliseconds.
		warningTime = format.format(new Date(alarmInfo.getAlarmTime().getSeconds() * 1000L));
		// Coordinates arrive as scaled integers and are divided by
		// Setting.GOOGLE_MAP_TRANSFORMATION to get degrees.
		int positionLat = alarmInfo.getGpsPosition().getWayPoint().getPosition().getLatitude().intValue();
		int positionLon = alarmInfo.getGpsPosition().getWayPoint().getPosition().getLongitude().intValue();
		lat = ((double)(positionLat))/Setting.GOOGLE_MAP_TRANSFORMATION;
		longt = ((double)(positionLon))/Setting.GOOGLE_MAP_TRANSFORMATION;
		carLatLng = new LatLng(((double)(positionLat))/Setting.GOOGLE_MAP_TRANSFORMATION,((double)(positionLon))/Setting.GOOGLE_MAP_TRANSFORMATION);
	}
	
	/** Initiate google map after checking Google Play Services */
	private void initMap() {
		setUpMapIfNeeded();
	}

	/*
	 * Making sure Google Play service is available to be used in the
	 * application
	 */
	private boolean isGooglePlayServicesAvailable() {
		boolean available = false;
		int isAvailable = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (isAvailable == ConnectionResult.SUCCESS) {
			available = true;
		} else {
			ToastUtil.show(this, "Google Play Services is not Available");
		}
	
		return available;
	}
	
	/*
	 * map set up
	 */
	private void setUpMapIfNeeded() {
	
		// Once mMap is set, later resumes skip all of this block.
		if (mMap == null) {
			mMap = ((SupportMapFragment) fragmentManager
					.findFragmentById(R.id.map)).getMap();
	
			if (mMap != null) {
				setUpMap();
			} else {
				// With no map yet, nothing is drawn; the next onResume tries again.
				return;
			}
	
			// A toast is made only when the alarm has no usable position, and it is shown only
			// inside the VIN branch below, with its text changed.
			Toast toast = null;
			// A zero latitude or longitude counts as "no position".
			if (lat != 0 && longt != 0) {
				carMarker = addMarkersToMap(carLatLng, getResources().getString(R.string.warning_time), "", R.drawable.icon_start_position, warningTime);
				carMarker.showInfoWindow();
				new GeocodeAsyncTask(carLatLng, carMarker)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				updateToNewLocation(carLatLng, 8);
			}
			else {
				toast = Toast.makeText(this,
						getString(R.string.map_car_locating_error_h), Toast.LENGTH_LONG);
			}
			
			if (getCarInfoEntity().getVin() != null) {
				SharedPreferencesUtil sp = new SharedPreferencesUtil(this);
				// The car keys are nested: the string stored under uid value + "_vin" becomes the
				// suffix of "carLat", "carLng", "carTime" and "carAddress".
				int carLat = sp.getIntValue("carLat"+sp.getStringValue(sp.getStringValue("uid")+"_"+"vin"));
				int carLng = sp.getIntValue("carLng"+sp.getStringValue(sp.getStringValue("uid")+"_"+"vin"));
				String navTime = sp.getStringValue("carTime"+sp.getStringValue(sp.getStringValue("uid")+"_"+"vin"));
				if (carLat != 0 && carLng != 0) {
					LatLng carLatLng = new LatLng(((double)carLat)/Setting.GOOGLE_MAP_TRANSFORMATION,
							((double)carLng)/Setting.GOOGLE_MAP_TRANSFORMATION);
					carNavMarker = addMarkersToMap(carLatLng,
							getResources().getString(R.string.nav_time), sp.getStringValue("carAddress"+sp.getStringValue(sp.getStringValue("uid")+"_"+"vin")),
							R.drawable.map_mark_car, navTime);
					// The camera moves to the stored car position only when the alarm position was
					// missing; otherwise it stays at zoom 8 on the alarm.
					if (toast != null) {
						toast.setText(getString(R.string.map_car_locating_error_hh));
						toast.show();
						updateToNewLocation(carLatLng, 8);
					}
				}
				else {
					if (toast != null) {
						toast.setText(getString(R.string.map_car_locating_error_hh));
						toast.show();
						// With neither position known, the camera falls back to this fixed point
						// at the wider zoom 6.
						carLatLng = new LatLng(15.457965, 101.352376);
						updateToNewLocation(carLatLng, 6);
					}
					else {
						// This is reached when the alarm position is known but no car position is
						// stored.
						ToastUtil.show(this, getString(R.string.map_car_locating_error));
					}
				}
			}
		}
	}
	private void setUpMap() {

        // The geocoder locale follows the app's language resource, with English for any value
        // other than zh-CN or th.
        if(getResources().getString(R.string.language).equals("zh-CN")) {
            mGeocoder = new Geocoder(this, Locale.CHINA);
		} else if(getResources().getString(R.string.language).equals("th")) {
            Locale lc = new Locale("th", "TH");
            mGeocoder = new Geocoder(this, lc);
        } else {
			mGeocoder = new Geocoder(this, Locale.ENGLISH);
		}

		mMap.setInfoWindowAdapter(this);
		mMap.getUiSettings().setZoomControlsEnabled(false);
		mMap.setMyLocationEnabled(true);
		mMap.setOnMarkerClickListener(this);
		mMap.setTrafficEnabled(false);
	}

	/**
	 * Returning false lets the map also run its default marker click handling.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		txt_address
				.setText(getResources().getString(R.string.map_address_loading));
		// An empty snippet means no address is cached yet, so it is geocoded; a set snippet is
		// shown at once.
		if (TextUtils.isEmpty(marker.getSnippet())) {
			new GeocodeAsyncTask(marker.getPosition(), marker)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			txt_address.setText(marker.getSnippet());
		}
		updateToNewLocation(marker.getPosition(), 12);
		marker.showInfoWindow();
		return false;
	}

	public Marker addMarkersToMap(LatLng lat, String title, String address,
			int drawableId) {
		BitmapDescriptor bd = BitmapDescriptorFactory
				.fromResource(drawableId);
		return mMap.addMarker(new MarkerOptions().position(lat)
				.title(title).snippet(address).icon(bd));
	}
	
	/**
	 * The time is joined to the title with a newline, so getInfoContents shows it on a second
	 * line.
	 */
	public Marker addMarkersToMap(LatLng lat, String title, String address,
			int drawableId, String time) {
		BitmapDescriptor bd = BitmapDescriptorFactory
				.fromResource(drawableId);
		return mMap.addMarker(new MarkerOptions().position(lat)
				.title(title + "\n" + time).snippet(address).icon(bd));
	}

	public void updateToNewLocation(LatLng latLng, float zoom) {
		// A fixed bearing of 0 and tilt of 30 keep the view north-up with a slight tilt.
		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(latLng).zoom(zoom).bearing(0).tilt(30).build();
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}

	public void addCarMarker(double lat, double lng, String time) {
		// Does nothing before setUpMapIfNeeded has obtained a map.
		if (mMap == null) {
			return;
		}
		LatLng carLatLng = new LatLng(lat, lng);
		// Only one car marker is kept: the old one is removed before the new one is added.
		if (carNavMarker != null) {
			carNavMarker.remove();
		}

		carNavMarker = addMarkersToMap(carLatLng,
				getResources().getString(R.string.map_car_address), "",
				R.drawable.map_mark_car, time);
		updateToNewLocation(new LatLng(lat, lng), 12);
		new GeocodeAsyncTask(carLatLng, carNavMarker)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * One TextView is reused for every info window and given the marker title, which may hold two
	 * lines.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		if (infoView == null) {
			infoView = new TextView(this);
		}
		infoView.setText(marker.getTitle());
		infoView.setGravity(Gravity.LEFT);
		return infoView;
	}

	/**
	 * Returning null keeps the default window frame and fills it from getInfoContents.
	 */
	@Override
	public View getInfoWindow(Marker arg0) {
		return null;
	}
	
	/**
	 * Stores the callback's result id as the count for the next command, and the event id when a
	 * bundle is given.
	 */
	@Override
    public void afterBLExecuted(int rId, Bundle bundle) {
		sendCount = rId;
		if (bundle != null) {
			eventId = bundle.getLong("eventId");
		}
    }

	/**
	 * Turns a position into an address line and caches it in the marker's snippet, so later clicks
	 * skip geocoding.
	 */
	public class GeocodeAsyncTask extends
			AsyncTask<String, Void, String> {
		private LatLng lat;
		private Marker marker;
		public GeocodeAsyncTask(LatLng lat, Marker marker) {
			this.lat = lat;
			this.marker = marker;
		}
	
		@Override
		protected String doInBackground(String... params) {
			// Address lines are joined with no separator.
			StringBuffer sb = new StringBuffer();
			sb.append("");
			try {
				List<Address> list = mGeocoder.getFromLocation(lat.latitude,
						lat.longitude, 1);
		
				// A null result, from no match or an IOException, makes onPostExecute show the
				// load failure text.
				if (list == null || list.size() == 0)
					return null;
				
				// getMaxAddressLineIndex returns the index of the last line, not the count
				for (int i = 0, max = list.get(0).getMaxAddressLineIndex(); i <= max; i++) {
					sb.append(list.get(0).getAddressLine(i));
				}
			} catch (IOException e) {
				return null;
			}
			return sb.toString();
		}
	
		/**
		 * Runs on the UI thread, so the marker and address view can be updated here.
		 */
		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				if (marker != null) {
					marker.setSnippet(result);
				}
				
				// After the address arrives, the camera recentres on the marker at zoom 12.
				updateToNewLocation(marker.getPosition(), 12);
				txt_address.setText(result);
			} else {
				txt_address.setText(getString(R.string.loaddata_fail));
			}
		}
	}
}
