/*
 * Shows a Google map that tracks the user's position, and lets a long press pick a point whose
 * street address is looked up in the background. onResume sets up the map and the location client,
 * then connects the client. Once connected, onConnected requests updates, and each
 * onLocationChanged replaces the position marker. onPause disconnects, so updates arrive only
 * while the activity is in the foreground. A long press drops a marker and sends the loading text,
 * then the geocoded address, to MapSelectPointFragment while it is visible. searchPoi starts a
 * place search around the position marker.
 */
package com.mirator.inkanet.activity;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.IMapListener;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.PoiSearchAsyncTask;
import com.mirator.inkanet.entity.GooglePoi;
import com.mirator.inkanet.fragment.MapAddressFragment;
import com.mirator.inkanet.fragment.MapBaseFragment;
import com.mirator.inkanet.fragment.MapSelectPointFragment;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AddressActivity extends BaseActivity implements GoogleMap.OnMapLongClickListener,
        GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener,
        LocationListener, IMapListener {
    /**
     * Built in setUpMap with a locale chosen from R.string.language. GeocodeAsyncTask reads it on
     * a background thread, so it exists only after a map has been obtained.
     */
    private Geocoder geocoder;//正向或逆向查询
    public static final int ADDRESS_CONTENT_ID = R.id.fl_address_content;//地图页面布局
    private FragmentManager fragmentManager;
    private GoogleMap mMap;
    private UiSettings mUiSettings;
    private CameraPosition cameraPosition;
    private MapAddressFragment mapAddressFragment;//地图页面
    private Marker addressMarker;//地图选取的点
    private String address;//地图详细地址
    private MapSelectPointFragment mapSelectPointFragment;
    private LocationClient mLocationClient;
    /**
     * Shared by every instance: an update every 5000 ms, accepted as often as every 16 ms, at high
     * accuracy.
     */
    private static final LocationRequest REQUEST = LocationRequest.create().setInterval(5000).setFastestInterval(16)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    private Marker personMarker;//地图当前定位点

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment restored by the fragment manager is reused; a new one is added only when none
        // exists. The class-name tag lets the fragment be found later by tag.
        mapAddressFragment = (MapAddressFragment) fragmentManager.findFragmentByTag(MapAddressFragment.class.getName());
        if (mapAddressFragment == null) {
            mapAddressFragment = new MapAddressFragment();
            transaction.add(ADDRESS_CONTENT_ID, mapAddressFragment, MapAddressFragment.class.getName());
            transaction.commit();
        }
        mapAddressFragment.setMapContentView(ADDRESS_CONTENT_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map is set up first so that mUiSettings below can exist. The client must be created
        // before connect is called on it, and it reconnects on every resume because onPause
        // disconnects it.
        setUpMapIfNeeded();
        setUpLocationClientIfNeeded();
        mLocationClient.connect();
        // mUiSettings is assigned only in setUpMap, which runs only once a map was obtained, so
        // without this check a missing map would throw here.
        if (mMap != null) {
            mUiSettings.setZoomControlsEnabled(false);   //取消默认缩放比例尺
            mUiSettings.setCompassEnabled(false);   //取消指南针
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLocationClient != null) {
            mLocationClient.disconnect();
        }
    }

    //初始化LocationClient对象
    private void setUpLocationClientIfNeeded() {
        if (mLocationClient == null) {
            // The activity receives both the connection and the failure callbacks. The client is
            // created once and reused across pause and resume.
            mLocationClient = new LocationClient(getApplicationContext(), this,
                    this);
        }
    }

    /**
     * 处理详细地址GeocodeAsyncTask后的内容
     */
    public class GeocodeAsyncTask extends AsyncTask<String, Void, String> {
        private LatLng lat;

        public GeocodeAsyncTask(LatLng lat) {
            this.lat = lat;
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuffer sb = new StringBuffer();
            sb.append("");
            try {
                List<Address> list = geocoder.getFromLocation(lat.latitude, lat.longitude, 1);
                if (list == null || list.isEmpty()) {
                    return null;
                }
                // The maximum index is inclusive, hence the <= in the loop.
                int max = list.get(0).getMaxAddressLineIndex();
                for (int i = 0; i <= max; i++) {
                    sb.append(list.get(0).getAddressLine(i));
                }
            } catch (IOException e) {
                return null;
            }
            return sb.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread and stores the text in the shared address field, using the
            // error string when the lookup gave null. The fragment is updated only if it is still
            // visible when the result arrives, and this call passes 0d for both coordinates.
            if (result != null) {
                address = result;
            } else {
                address = getResources().getString(R.string.map_address_error);
            }
            if (mapSelectPointFragment != null && mapSelectPointFragment.isVisible()) {
                mapSelectPointFragment.updateView(address, 0d, 0d);
            }
        }
    }

    private void setUpMapIfNeeded() {
        if (mMap == null) {
            // getMap can return null, in which case mMap stays null and the lookup is tried again
            // on the next resume.
            mMap = ((SupportMapFragment) fragmentManager.findFragmentById(R.id.map)).getMap();
            if (mMap != null) {
                setUpMap();
            }
        }
    }

    private void setUpMap() {
        // The geocoder's locale follows the app's language string: Chinese, Thai, or English for
        // any other value.
        if (getResources().getString(R.string.language).equals("zh-CN")) {
            geocoder = new Geocoder(this, Locale.CHINA);
        } else if (getResources().getString(R.string.language).equals("th")) {
            Locale lc = new Locale("th", "TH");
            geocoder = new Geocoder(this, lc);
        } else {
            geocoder = new Geocoder(this, Locale.ENGLISH);
        }
        // Turns on the built-in my-location layer and keeps the settings object that onResume
        // adjusts. The long-press listener is what starts point selection.
        mMap.setMyLocationEnabled(true);
        mUiSettings = mMap.getUiSettings();
        mMap.setOnMapLongClickListener(this);
    }

    /**
     * Returns the marker so the caller can keep it and remove it before placing the next one.
     */
    private Marker addMarkersToMap(LatLng lat, String title, String address, int drawableId) {
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(drawableId);
        return mMap.addMarker(new MarkerOptions().position(lat).title(title).snippet(address).icon(bd));
    }

    private void updateToNewLocation(LatLng latLng) {
        // Zoom level 8, north up, tilted 30 degrees; the position is also kept in cameraPosition.
        cameraPosition = new CameraPosition.Builder().target(latLng).zoom(8).bearing(0).tilt(30).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // The previously picked point is removed on every long press, but a new one is placed only
        // when the selection fragment is visible. A press while the fragment is hidden therefore
        // just clears the marker.
        if (addressMarker != null) {
            addressMarker.remove();
        }
        // Looked up again on each press and stored in the field that
        // GeocodeAsyncTask.onPostExecute reads when its result comes back.
        mapSelectPointFragment = (MapSelectPointFragment) fragmentManager.findFragmentByTag(MapSelectPointFragment.class.getName());
        if (mapSelectPointFragment != null && mapSelectPointFragment.isVisible()) {
            // The loading text and the pressed coordinates are shown at once, and the geocoded
            // text replaces the text later.
            address = getResources().getString(R.string.map_address_loading);
            mapSelectPointFragment.updateView(address, latLng.latitude, latLng.longitude);
            new GeocodeAsyncTask(latLng).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            addressMarker = addMarkersToMap(latLng, getResources().getString(R.string.map_person_address), "", R.drawable.icon_1);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates can arrive before a map was obtained; they are dropped then.
        if (mMap == null) {
            return;
        }
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.map_landmark);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Only the first fix, when no marker exists yet, animates the camera. Later fixes move
        // only the marker.
        if (personMarker != null) {
            personMarker.remove();
        } else {
            updateToNewLocation(latLng);
        }
        personMarker = mMap.addMarker(new MarkerOptions().position(latLng)
                .title(getResources().getString(R.string.map_person_address))
                .icon(bd));
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Updates can be requested only after the client has connected, which is why this happens
        // here and not in onResume.
        mLocationClient.requestLocationUpdates(REQUEST, this);
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public void insertData(String keywords) {

    }

    @Override
    public void clearData() {

    }

    @Override
    public void showHistory() {

    }

    @Override
    public void insertNavigationData(String address, String lat, String lng, String sort) {

    }

    @Override
    public void insertNavigationData(int position) {

    }

    @Override
    public void setPoiData(List<GooglePoi> pois) {

    }

    @Override
    public void addMarkers() {

    }

    @Override
    public void clearMarkers() {

    }

    @Override
    public void searchPoi(MapBaseFragment fragment, String radius, String rankby, String keywords, String types, String pagetoken) {
        // Runs only for the navigation search fragment, and only after a first fix has placed
        // personMarker; otherwise nothing happens. The position is sent as "lat,lng", so 1.5 and
        // 2.25 become "1.5,2.25", followed by the other arguments in order.
        if (fragment.className.equals(fragment.classNameNavigationSearch) && personMarker != null) {
            double[] geos = {personMarker.getPosition().latitude, personMarker.getPosition().longitude};
            String loc = new StringBuilder(String.valueOf(personMarker.getPosition().latitude)).append(",").append(personMarker.getPosition().longitude).toString();
            new PoiSearchAsyncTask(this, fragment, geos).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, loc, radius, rankby, keywords, types, pagetoken);
        }
    }

    @Override
    public void searchPoi(MapBaseFragment fragment, String radius, String rankby, int positon, String types, String pagetoken) {

    }

    @Override
    public void searchPoi(MapBaseFragment fragment, String radius, String rankby, String pagetoken, boolean isRefresh) {

    }

    @Override
    public void showDetailData() {

    }

    @Override
    public void setDetailData(double lat, double lng, String distance, String addressName, String address, String reference) {

    }

    @Override
    public void setAroundSearch(boolean setAround) {

    }

    @Override
    public void addCarMarker(double lat, double lng) {

    }

    @Override
    public void setTraffic(boolean enable) {

    }

    @Override
    public void resetMapResultCondition() {

    }

    @Override
    public void resetResultAndMarkers() {

    }

    @Override
    public void locationUpdate() {

    }

    @Override
    public void route(List<LatLng> points) {

    }
}
