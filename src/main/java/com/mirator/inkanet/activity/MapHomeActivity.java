/*
 * Runs the map screen: it shows a Google map, follows the phone's position, and swaps fragments in
 * and out over the map. onCreate adds the home fragment and loads search and navigation history
 * from SQLite into lists of at most 10 entries. onResume sets up the map and connects the
 * LocationClient. onConnected then asks for location updates, and onPause disconnects. The
 * overridden listener methods (searchPoi, addMarkers, insertNavigationData and others) start POI
 * searches, draw person, car, point and POI markers, fence circles and routes, and record history.
 * GeocodeAsyncTask turns coordinates into address text off the main thread and writes it back into
 * shared fields and any visible fragment. The coordinates selectLat, centerLat and aroundLat use 0
 * to mean "not set".
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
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
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.welreria.telematics.adapter.entity.mp.ElecFence;
import com.welreria.telematics.adapter.entity.mp.Vin;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IMapListener;
import com.mirator.inkanet.R;
import com.mirator.inkanet.adapter.NavigationSearchAdapter;
import com.mirator.inkanet.adapter.PoiSearchHistoryAdapter;
import com.mirator.inkanet.asynctask.PoiSearchAsyncTask;
import com.mirator.inkanet.entity.GooglePoi;
import com.mirator.inkanet.entity.NavigationSearch;
import com.mirator.inkanet.fragment.MapAroundFragment;
import com.mirator.inkanet.fragment.MapBaseFragment;
import com.mirator.inkanet.fragment.MapDetailFragment;
import com.mirator.inkanet.fragment.MapDetailToNavigationFragment;
import com.mirator.inkanet.fragment.MapFencePreviewFragment;
import com.mirator.inkanet.fragment.MapFenceRadiusFragment;
import com.mirator.inkanet.fragment.MapHomeFragment;
import com.mirator.inkanet.fragment.MapMarkersFragment;
import com.mirator.inkanet.fragment.MapNavigaitonSelectDestinationFragment;
import com.mirator.inkanet.fragment.MapNavigationFragment;
import com.mirator.inkanet.fragment.MapResultFragment;
import com.mirator.inkanet.fragment.MapSearchFragment;
import com.mirator.inkanet.fragment.MapSelectPointFragment;
import com.mirator.inkanet.listeners.OnShowFenceInfoListener;
import com.mirator.inkanet.sqlite.NavigationSearchSqlite;
import com.mirator.inkanet.sqlite.PoiSearchSqlite;
import com.mirator.inkanet.util.ConstanceUtil;
import com.mirator.inkanet.util.NetworkUtil;
import com.mirator.inkanet.util.RoundUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapHomeActivity extends BaseActivity implements
		OnShowFenceInfoListener, IMapListener,
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener, LocationListener,
		GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
		GoogleMap.OnMapLongClickListener, GoogleMap.OnCameraChangeListener,
		BaseFragment.BackHandledInterface,
		GoogleMap.OnMyLocationButtonClickListener {
	/**
	 * One shared request object, used both when the client connects (onConnected) and when
	 * locationUpdate asks again before any position is known.
	 */
	private static final LocationRequest REQUEST = LocationRequest.create()
			.setInterval(5000) // 5 seconds
			.setFastestInterval(16) // 16ms = 60fps高速显示最新位置
			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

	private GoogleMap mMap;
	private LocationClient mLocationClient;
	/**
	 * Both stay null until the first location fix or the first addCarMarker call, and each is
	 * removed and re-added rather than moved. Code here therefore checks them for null before
	 * reading a position.
	 */
	public Marker carMarker, personMarker;
	private Marker longClickMarker, navigationMarker;
	private PoiSearchSqlite poiSqlite;
	private NavigationSearchSqlite navigationSqlite;
	private UiSettings mUiSettings;
	private CameraPosition cameraPosition;
	public ElecFence elecFence;
	private Polyline line;
	private SharedPreferencesUtil sp;
	/**
	 * These record which marker was last clicked on the home screen.
	 * GeocodeAsyncTask.onPostExecute reads them later to decide which marker snippet gets the
	 * geocoded address.
	 */
	private boolean isClickPerson = false;
	private boolean isClickCar = false;
	private PoiSearchHistoryAdapter historyAdapter;
	private NavigationSearchAdapter navigationAdapter;
	/**
	 * Newest first, capped at 10 entries, and mirrored in the poi table. The same list object
	 * backs historyAdapter, so it is changed in place and then notifyDataSetChanged is called.
	 */
	private List<String> searchHistoryList = new ArrayList<String>();
	private List<NavigationSearch> navigationList = new ArrayList<NavigationSearch>();
	private List<GooglePoi> pois = new ArrayList<GooglePoi>();
	/**
	 * Kept in the same order as pois, because onMarkerClick uses a marker's index to fetch its POI
	 * reference. The list is emptied only by clearMarkers.
	 */
	private List<Marker> markers = new ArrayList<Marker>();
	/**
	 * keywords and types keep the last search terms, so the refresh form of searchPoi can repeat
	 * that search with a new page token.
	 */
	private String keywords, types, addressName, distance, reference;
	private String address = "";
	/**
	 * A value of 0 means "not set". aroundLat is non-zero only after setAroundSearch(true), and
	 * selectLat is reset to 0 by setPoiData so that addMarkers highlights the first POI.
	 */
	private double aroundLat, aroundLng, selectLat, selectLng;
	private double centerLat, centerLng;
	private Geocoder geocoder;
	private String locationAddress = "";
	/**
	 * One-shot flag. locationUpdate sets it, and the next onCameraChange reads it, shows the
	 * "selected" position icon once, and clears it.
	 */
	private boolean isDrag;
	private Circle circle;
	/**
	 * Result buffer shared by both getDistance overloads. Location.distanceBetween writes the
	 * distance in metres to [0] and bearings to [1] and [2], and only [0] is read.
	 */
	private float[] dis = new float[3];
	public String fenceAddress;
	public LatLng fenceLatLng;
	public int fenceRadius;
	public String fenceMobile = "";
	public LatLng locationLatLng;
	public String fenceIssueTime = "";
	public Boolean showCircle = false;
	private List<Vin> vinList;

	/**
	 * The fragment fields are caches. Most callbacks look their fragment up again by its
	 * class-name tag before using it, because the fragment shown can change between calls.
	 */
	private FragmentManager fragmentManager;
	private MapHomeFragment mapHomeFragment;
	private MapSearchFragment mapSearchFragment;
	private MapAroundFragment mapAroundFragment;
	private MapDetailFragment mapDetailFragment;
	private MapResultFragment mapResultFragment;
	private MapMarkersFragment mapMarkersFragment;
	private MapNavigationFragment mapNavigationFragment;
	private MapFencePreviewFragment mapFencePreviewFragment;
	private MapSelectPointFragment mapSelectPointFragment;
	private MapNavigaitonSelectDestinationFragment mapNavigationSearchFragment;
	private MapDetailToNavigationFragment mapDetailToNavigationFragment;
	private MapFenceRadiusFragment mapFenceRadiusFragment;

	/*
	 * Called when the activity is starting
	 * 
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The home fragment is added only when no fragment with its tag exists, so a recreated
		// activity reuses the restored one instead of stacking a second copy.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		mapHomeFragment = (MapHomeFragment) fragmentManager
				.findFragmentByTag(MapHomeFragment.class.getName());
		if (mapHomeFragment == null) {
			mapHomeFragment = new MapHomeFragment();
			transaction.add(mapHomeFragment.mapContentView, mapHomeFragment,
					MapHomeFragment.class.getName());
			transaction.commit();
		}

		// Both loaders create the adapters, and insertSearchHistory, insertNavigation, clearData
		// and showHistory need those adapters. They must therefore run before any of those
		// callbacks can arrive.
		getSearchHistory();
		getNavigationSearch();

		sp = new SharedPreferencesUtil(this);
	}

	/**
	 * Sets the global ConstanceUtil.inBind flag: true when the logged-in user's vin list has at
	 * least one entry, false when it is null or empty.
	 */
	private void initVinList() {
		vinList = getInkanetApplication().getLoginInfoEntity()
				.getUserInfoEntity().getList();
		if (vinList != null && !vinList.isEmpty()) {
			ConstanceUtil.inBind = true;
		} else {
			ConstanceUtil.inBind = false;
		}
	}

	/*
	 * Called when the Activity becomes visible.
	 * 
	 * @see android.support.v4.app.FragmentActivity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// If Play Services are missing, none of the setup runs, so mMap and mLocationClient keep
		// their earlier values, which may be null. The client has to be created before connect()
		// is called, which is why the set-up call comes first. mUiSettings is assigned only inside
		// setUpMap, so the UI settings are changed only when a map exists.
		if (isGooglePlayServicesAvailable()) {
			setUpMapIfNeeded();
			setUpLocationClientIfNeeded();
			mLocationClient.connect();

			if (mMap != null) {
				mUiSettings.setZoomControlsEnabled(false);
				mUiSettings.setCompassEnabled(false);
				mUiSettings.setMyLocationButtonEnabled(false);
			}
		}
	}

	/**
	 * 判断google play service
	 * 
	 * @return true可用false不可用
	 */
	private boolean isGooglePlayServicesAvailable() {
		// Any status other than SUCCESS, such as an update being required, shows a toast and makes
		// onResume skip map and location setup.
		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (status == ConnectionResult.SUCCESS) {
			// 在googlePlayServices有效
			return true;
		} else {
			// 提示google play service不可用
			ToastUtil.show(this, "Google Play Services is not Available");
			return false;
		}
	}

	/**
	 * 暂停时断开定位连接
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Each onResume connects again and onPause disconnects, so location updates stop while the
		// screen is hidden. onConnected requests them again after reconnecting.
		if (mLocationClient != null) {
			mLocationClient.disconnect();
		}
	}

	/**
	 * 往历史搜索数据库插入数据并更新UI
	 * 
	 * @param keywords
	 *            历史的搜索词
	 */
	public void insertSearchHistory(String keywords) {
		// The keyword must not be null; an empty keyword is ignored. A keyword already in the list
		// is moved to the front and its row updated; a new one is inserted in both the table and
		// the front of the list.
		boolean insert = true;
		if (!keywords.equals("")) {
			for (String history : searchHistoryList) {
				// 同一搜索记录中不相同，则记录
				if (history.equals(keywords)) {
					insert = false;
					break;
				}
			}
			if (insert) {
				poiSqlite.insert(keywords);
				searchHistoryList.add(0, keywords);
			} else {
				poiSqlite.update(keywords);
				searchHistoryList.remove(keywords);
				searchHistoryList.add(0, keywords);
			}
			// The list holds at most 10 items before the insert, so it can only reach 11, and
			// removing index 10 drops the oldest entry. For example, adding "cafe" to 10 entries
			// gives 11, and the last one is removed.
			if (searchHistoryList.size() >= 11) {
				searchHistoryList.remove(10);
			}

			historyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取历史搜索缓存数据
	 * 
	 */
	private void getSearchHistory() {
		// Rows come newest first (uid holds the search time, sorted by year, month, day and time).
		// Only the first 10 are kept, though the cursor is walked to the end. An empty table leaves
		// the cursor after-last, so the loop body never runs.
		poiSqlite = new PoiSearchSqlite(this);
		Cursor cur = poiSqlite.query("poi", null, null, null, null, null,
				"substr(uid,7,4)||substr(uid,4,2)||substr(uid,1,2)||substr(uid,12,8) desc");
		cur.moveToFirst();

		int i = 0;
		while (!cur.isAfterLast()) {
			int nameColumnIndex = cur.getColumnIndex("content");
			if (i < 10) {
				searchHistoryList.add(cur.getString(nameColumnIndex));
			}
			i++;
			cur.moveToNext();
		}
		historyAdapter = new PoiSearchHistoryAdapter(this, searchHistoryList);
	}

	/**
	 * 获取近期历史缓存数据
	 * 
	 */
	private void getNavigationSearch() {
		// Rows come newest first (by year, month, day and time), and only the first 10 are kept for
		// the adapter.
		navigationSqlite = new NavigationSearchSqlite(this);
		Cursor cur = navigationSqlite.query("navigation", null, null, null,
				null, null, "substr(time,7,4)||substr(time,4,2)||substr(time,1,2)||substr(time,12,8) desc");
		cur.moveToFirst();

		int i = 0;
		while (!cur.isAfterLast()) {
			NavigationSearch nav = new NavigationSearch();
			nav.setAddress(cur.getString(cur.getColumnIndex("address")));
			nav.setLat(cur.getString(cur.getColumnIndex("lat")));
			nav.setLng(cur.getString(cur.getColumnIndex("lng")));
			nav.setSort(cur.getString(cur.getColumnIndex("sort")));
			if (i < 10) {
				navigationList.add(nav);
			}
			i++;
			cur.moveToNext();
		}
		navigationAdapter = new NavigationSearchAdapter(this, navigationList);
	}

	/**
	 * 往历史近期数据库插入数据并修改UI
	 * 
	 */
	public void insertNavigation(String address, String lat, String lng,
			String sort) {
		// An entry counts as a repeat if its latitude string or its address equals the new one.
		// The loop removes only the first such entry and breaks straight away, so the list is not
		// iterated again after being changed.
		boolean insert = true;
		for (NavigationSearch nav : navigationList) {
			// 同一搜索记录中不相同，则记录
			if (nav.getLat().equals(lat) || nav.getAddress().equals(address)) {
				insert = false;
				navigationList.remove(nav);
				break;
			}
		}

		NavigationSearch nav = new NavigationSearch();
		nav.setAddress(address);
		nav.setLat(lat);
		nav.setLng(lng);
		nav.setSort(sort);

		if (insert) {
			navigationSqlite.insert(address, lat, lng, sort);
		} else {
			// Rows that already exist are updated by latitude only. The new entry is still built
			// from all four arguments and placed at the front of the list.
			navigationSqlite.update(lat);
		}
		navigationList.add(0, nav);
		// Same 10-entry cap as the search history: the single add can only make the list size 11.
		if (navigationList.size() >= 11) {
			navigationList.remove(10);
		}

		navigationAdapter.notifyDataSetChanged();
	}

	/**
	 * 设置定位管理器
	 */
	private void setUpLocationClientIfNeeded() {
		// The client is created once and reused across pause and resume. The activity registers
		// itself for connection, failure and location callbacks.
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(getApplicationContext(), this,
					this);
		}
	}

	/**
	 * 添加Markers
	 * 
	 * @param lat
	 *            经纬度
	 * @param title
	 *            名称
	 * @param address
	 *            地址
	 * @param drawableId
	 *            图片
	 * @return 返回当前Mark
	 */
	public Marker addMarkersToMap(LatLng lat, String title, String address,
			int drawableId) {
		// 根据资源创建Marker图标
		BitmapDescriptor bd = BitmapDescriptorFactory
				.fromResource(drawableId);
		// Needs mMap to be non-null. The title and snippet are shown in the marker's info window,
		// and the snippet is later overwritten with geocoded text.
		return mMap
				.addMarker(new MarkerOptions().position(lat).title(title)
						.snippet(address).icon(bd));
	}

	/**
	 * 在显示google play的情况下实例化
	 */
	private void setUpMapIfNeeded() {
		// getMap can return null when the map is not ready. mMap then stays null and the setup is
		// tried again on the next onResume.
		if (mMap == null) {
			mMap = ((SupportMapFragment) fragmentManager.findFragmentById(
					R.id.map)).getMap();

			if (mMap != null) {
				setUpMap();
			}
		}
	}

	/**
	 * 初始化FenceInfo
	 * 
	 * @param marker
	 */
	public void initFenceInfo(Marker marker) {
		// Takes the fence centre and address from the marker and sets the default radius to 500
		// metres. A null marker leaves the fence fields unchanged.
		if (marker != null) {
			this.fenceAddress = marker.getSnippet();
			this.fenceLatLng = marker.getPosition();
			this.fenceRadius = 500;
		}
	}

	/**
	 * Called after each person geocode, so locationLatLng follows the latest person marker
	 * position.
	 */
	public void ResetFenceInfo(Marker marker) {
		if (marker != null) {
			this.locationLatLng = marker.getPosition();
		}
	}

	/**
	 * 根据手机的语言环境设置地图及监听器
	 */
	private void setUpMap() {
		// The geocoder language follows the R.string.language resource: "zh-CN" uses Chinese, "th"
		// uses Thai (Thailand), and anything else uses English.
		if (getResources().getString(R.string.language).equals("zh-CN")) {
			geocoder = new Geocoder(MapHomeActivity.this, Locale.CHINA);
		} else if (getResources().getString(R.string.language).equals("th")) {
			Locale lc = new Locale("th", "TH");
			geocoder = new Geocoder(MapHomeActivity.this, lc);
		} else {
			geocoder = new Geocoder(MapHomeActivity.this, Locale.ENGLISH);
		}

		// 设置是否显示当前位置按钮
		mMap.setMyLocationEnabled(true);
		mUiSettings = mMap.getUiSettings();

		// The activity handles map clicks, marker clicks, long presses and camera changes. Traffic
		// starts off and is switched by setTraffic.
		mMap.setOnMapClickListener(this);
		mMap.setOnMarkerClickListener(this);
		mMap.setOnMapLongClickListener(this);
		mMap.setOnCameraChangeListener(this);
		mMap.setTrafficEnabled(false);
	}

	/**
	 * 更新到当前的新位置
	 * 
	 * @param latLng
	 *            经纬度
	 * @param zoom
	 *            大小
	 */
	public void updateToNewLocation(LatLng latLng, float zoom) {
		// The camera always faces north with a 30-degree tilt. The move is animated, and
		// cameraPosition keeps the last target that was requested.
		cameraPosition = new CameraPosition.Builder().target(latLng)
				.zoom(zoom).bearing(0).tilt(30).build();
		mMap.animateCamera(CameraUpdateFactory
				.newCameraPosition(cameraPosition));
	}

	/**
	 * 初始化搜索的中心点
	 * 
	 * @return 中心点
	 */
	private double[] initSearchCerterPosition() {
		// Chooses the centre in this order: an around-search point, then the last clicked centre,
		// then the person marker, and returns null when none exists. For example, with aroundLat
		// 0, centerLat 0 and a person at (13.7, 100.5), it returns {13.7, 100.5} and also stores
		// that point as the centre.
		double[] dbl = new double[2];
		if (aroundLat == 0) { // 上次点击的是非查看周边的搜索按钮
			if (centerLat == 0) {
				if(personMarker == null){
					return null;
				} else{
					centerLat = personMarker.getPosition().latitude;
					centerLng = personMarker.getPosition().longitude;
					dbl[0] = centerLat;
					dbl[1] = centerLng;
				}
			} else { // 上次点击的是查看按钮
				dbl[0] = centerLat;
				dbl[1] = centerLng;
			}
		} else { // 上次点击的是查看周边的搜索按钮
			dbl[0] = aroundLat;
			dbl[1] = aroundLng;
		}
		return dbl;
	}

	/**
	 * 计算手机到选中点的距离
	 * 
	 * @param selectLat
	 *            选中点的纬度
	 * @param selectLng
	 *            选中点的经度
	 * @return
	 */
	private String getDistance(double selectLat, double selectLng) {
		String dis_str;

		// With no around-search point, the distance is measured from centerLat/centerLng, and the
		// person marker is only checked for existence. With an around-search point set, that point
		// is the origin.
		if (aroundLat == 0) {
			if (personMarker == null) {
				return "";
			} else {
				Location.distanceBetween(centerLat, centerLng, selectLat,
						selectLng, dis);
			}
		} else {
			// 上次点击的是查看周边的搜索按钮，则该点为中心点
			Location.distanceBetween(aroundLat, aroundLng, selectLat,
					selectLng, dis);
		}
		// Distances over 1000 m become kilometres through RoundUtil.round with one digit, and
		// shorter ones become whole metres. For example, 1534 m gives RoundUtil.round(1.534, 1)
		// followed by "km", and 850.7 m gives "850m".
		if (dis[0] > 1000) {
			dis_str = RoundUtil.round(dis[0] / 1000.0, 1) + "km";
		} else {
			dis_str = (int) dis[0] + "m";
		}
		return dis_str;
	}

	private String getDistance(double startLat, double startLng,
			double endLat, double endLng) {
		String dis_str = "";
		// A start latitude of 0 counts as "no start" and gives "". Short distances are printed as
		// the raw float, so 850.7 m gives "850.7m".
		if (startLat == 0) {
			return dis_str;
		} else {
			Location.distanceBetween(startLat, startLng, endLat, endLng, dis);

			if (dis[0] > 1000) {
				dis_str = RoundUtil.round(dis[0] / 1000.0, 1) + "km";
			} else {
				dis_str = dis[0] + "m";
			}
		}
		return dis_str;
	}

	/**
	 * 当前的坐标变换时的回调
	 * 
	 * @param location
	 */
	@Override
	public void onLocationChanged(Location location) {
		// The person marker is removed and added again on each fix rather than moved. Only the
		// first fix, when no marker exists yet, moves the camera (zoom 12).
		BitmapDescriptor bd = BitmapDescriptorFactory
				.fromResource(R.drawable.map_landmark);
		final LatLng latLng = new LatLng(location.getLatitude(),
				location.getLongitude());
		if (personMarker != null) {
			personMarker.remove();
		} else {
			// 没有个人位置，第一次移动到当前位置
			updateToNewLocation(latLng, 12f);
		}
		if (mMap != null) {
			personMarker = mMap.addMarker(new MarkerOptions()
					.position(latLng)
					.title(getResources().getString(R.string.map_person_address))
					.icon(bd));
			GeocodeAsyncTask geoPerson = new GeocodeAsyncTask(
						personMarker.getPosition(), false);
			geoPerson.setPerson(true);
			geoPerson.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		// The three fragments are looked up again here, but mapMarkersFragment is used as last
		// stored by another callback.
		mapDetailFragment = (MapDetailFragment) fragmentManager
				.findFragmentByTag(MapDetailFragment.class.getName());
		mapAroundFragment = (MapAroundFragment) fragmentManager
				.findFragmentByTag(MapAroundFragment.class.getName());

		mapHomeFragment = (MapHomeFragment) fragmentManager
				.findFragmentByTag(MapHomeFragment.class.getName());
		// 没有显示地址信息框时才更新个人位置的地址
		if ((mapDetailFragment == null || !mapDetailFragment.isVisible())
				&& (mapAroundFragment == null || !mapAroundFragment.isVisible())
				&& (mapHomeFragment == null || !mapHomeFragment.isVisible()
					|| mapHomeFragment.getAddressWidget().getVisibility() != View.VISIBLE)
				&& (mapMarkersFragment == null || !mapMarkersFragment.isVisible()
					|| mapMarkersFragment.getAddressWidget().getVisibility() != View.VISIBLE)) {
			// A second geocode for the same point runs only when no detail, around, home-address
			// or marker-address box is showing, so an open box is not overwritten with the
			// person's address.
			GeocodeAsyncTask asyncTask = new GeocodeAsyncTask(
					latLng, false);
			asyncTask.setPerson(true);
			asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		Log.i("Location", "Location");
	}

	/**
	 * 连接回调
	 * 
	 * @param connectionHint
	 *            连接的消息文本
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		// Updates start only after the client reports it is connected; requesting them before that
		// point is not allowed by LocationClient.
		mLocationClient.requestLocationUpdates(REQUEST, this); // LocationListener
	}

	@Override
	public void onDisconnected() {
	}
	

	/**
	 * 捕获一个连接错误
	 * 
	 * @param result
	 *            连接时的结果
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Any connection failure shows the same network-exception toast, and nothing retries the
		// connection.
		ToastUtil.show(this, R.string.network_exception);
	}

	/**
	 * markers的点击回调事件
	 * 
	 * @param marker
	 *            当前的marker
	 * @return 返回布尔值
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// reference is cleared first, so only a POI marker found in the markers loop below can set
		// it. Clicks on the person, car or point marker therefore carry no POI reference.
		reference = null;

		selectLat = marker.getPosition().latitude;
		selectLng = marker.getPosition().longitude;

		mapHomeFragment = (MapHomeFragment) fragmentManager
				.findFragmentByTag(MapHomeFragment.class.getName());
		
		isClickPerson = false;
		isClickCar = false;

		// Each branch sets the centre, the title, the starting address text and the distance, and
		// starts a geocode. The task's onPostExecute runs on the main thread after this method
		// returns, so the loading text shown here is replaced later.
		if (mapHomeFragment != null && mapHomeFragment.isVisible()) {
			// 刷新咨询页面地址信息框的位置和内容
			if (marker.equals(personMarker)) { // 点中个人
				centerLat = personMarker.getPosition().latitude;
				centerLng = personMarker.getPosition().longitude;
				isClickPerson = true;
				isClickCar = false;
				addressName = personMarker.getTitle();
				address = getResources().getString(R.string.map_address_loading);
				locationAddress = address;
				
				new GeocodeAsyncTask(marker.getPosition(), false)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				
				// This measures the person marker against itself, so the distance is always 0,
				// formatted as "0.0m".
				if(null != personMarker) {
					distance = getDistance(personMarker.getPosition().latitude,
							personMarker.getPosition().longitude,
							personMarker.getPosition().latitude,
							personMarker.getPosition().longitude);
				}
			} else if (marker.equals(carMarker)) { // 点中车
				try {
					isClickPerson = false;
					isClickCar = true;
					centerLat = carMarker.getPosition().latitude;
					centerLng = carMarker.getPosition().longitude;
					addressName = carMarker.getTitle();
					address = carMarker.getSnippet();
	
					new GeocodeAsyncTask(marker.getPosition(), false)
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					
					if(null != personMarker && null != personMarker.getPosition()) {
						mapHomeFragment.setPersonLat(personMarker.getPosition().latitude);
						mapHomeFragment.setPersonlng(personMarker.getPosition().longitude);
						distance = getDistance(personMarker.getPosition().latitude,
								personMarker.getPosition().longitude,
								carMarker.getPosition().latitude, carMarker
										.getPosition().longitude);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else if (marker.equals(longClickMarker)) {
				isClickCar = false;
				isClickPerson = false;
				centerLat = marker.getPosition().latitude;
				centerLng = marker.getPosition().longitude;
				addressName = marker.getTitle();
				address = getResources()
						.getString(R.string.map_address_loading);
				
				new GeocodeAsyncTask(marker.getPosition(), false)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				
				if(null != personMarker) {
					distance = getDistance(personMarker.getPosition().latitude,
							personMarker.getPosition().longitude,
							longClickMarker.getPosition().latitude,
							longClickMarker.getPosition().longitude);
				}
			}

			// If the clicked marker is none of the person, car or long-press markers, addressName
			// and address keep their values from earlier calls.
			mapHomeFragment.setAddressName(addressName);
			mapHomeFragment.setAddress(address);
			mapHomeFragment.setLat(marker.getPosition().latitude);
			mapHomeFragment.setLng(marker.getPosition().longitude);
			
			mapHomeFragment.showAddressInfoView(isClickPerson, isClickCar,
					addressName, address);
			mapHomeFragment.setShowAddress(true);
			mapHomeFragment.hideFenceInfo();
			MapHomeFragment.isShowFence = false;
			// For the person marker, locationAddress was set to the loading text above, so the box
			// shows that text until the geocode result arrives and replaces locationAddress.
			if (marker.equals(personMarker)) {
				mapHomeFragment.setAddress(locationAddress);
				mapHomeFragment.showAddressInfoView(isClickPerson, isClickCar,
						addressName, locationAddress);
			}
		}

		mapMarkersFragment = (MapMarkersFragment) fragmentManager
				.findFragmentByTag(MapMarkersFragment.class.getName());
		if (mapMarkersFragment != null && mapMarkersFragment.isVisible()) {
			BitmapDescriptor bd;
			int i = 0;
			// The index i pairs each marker with pois.get(i), so this relies on markers and pois
			// being in the same order. The clicked marker gets icon_1 and all others get icon_2.
			for (Marker m : markers) {
				if (m.equals(marker)) {
					reference = pois.get(i).getReference();
					addressName = m.getTitle();
					address = m.getSnippet();

					mapMarkersFragment.setAddress(address);
					mapMarkersFragment.setLat(m.getPosition().latitude);
					mapMarkersFragment.setLng(m.getPosition().longitude);

					bd = BitmapDescriptorFactory
							.fromResource(R.drawable.icon_1);
					m.setIcon(bd);
				} else {
					bd = BitmapDescriptorFactory
							.fromResource(R.drawable.icon_2);
					m.setIcon(bd);
				}
				i++;
			}
			
			// POI markers show the address box, while the person and car markers hide it instead.
			if (!marker.equals(personMarker) && !marker.equals(carMarker)) {
				mapMarkersFragment.showAddressInfoView(false, false, addressName, address);
			}
			if (marker.equals(personMarker) || marker.equals(carMarker)) {
				mapMarkersFragment.getAddressWidget().setVisibility(View.GONE);
			}
			distance = getDistance(selectLat, selectLng);
		}
		// Returning false lets the map run its default marker behaviour of showing the info window
		// and centring on the marker.
		return false;
	}

	/**
	 * 手机定位的回调函数
	 * 
	 * @return
	 */
	@Override
	public boolean onMyLocationButtonClick() {
		// onMapClick does not read its argument, so passing null just clears the selection as a
		// plain map tap would.
		onMapClick(null);
		Log.d("map", "onMyLocationButtonClick()--");
		return false;
	}

	/**
	 * 地图的点击回调
	 * 
	 * @param arg0
	 *            当前位置
	 */
	@Override
	public void onMapClick(LatLng arg0) { 
		// The long-press marker survives a tap while either fence fragment is visible, because
		// there it marks the fence centre.
		if(null != longClickMarker) {
			mapFencePreviewFragment = (MapFencePreviewFragment) fragmentManager
					.findFragmentByTag(MapFencePreviewFragment.class.getName());
			mapFenceRadiusFragment = (MapFenceRadiusFragment) fragmentManager
					.findFragmentByTag(MapFenceRadiusFragment.class.getName());
			if ((mapFencePreviewFragment == null || !mapFencePreviewFragment.isVisible()) 
					&& (mapFenceRadiusFragment == null || !mapFenceRadiusFragment.isVisible())) {
				longClickMarker.remove();
			}
		}
		isClickPerson = false;
		isClickCar = false;

		mapHomeFragment = (MapHomeFragment) fragmentManager
				.findFragmentByTag(MapHomeFragment.class.getName());
		// On the home screen a tap closes the address box, hides the fence circle and fence info,
		// and unchecks the fence button.
		if (mapHomeFragment != null && mapHomeFragment.isVisible()) {
			mapHomeFragment.dismissAddressInfoView();
			mapHomeFragment.setShowAddress(false);
			MapHomeFragment.isShowFence = false;
			hideCircle();
			mapHomeFragment.hideFenceInfo();
			mapHomeFragment.fenceButton.setChecked(false);
		}
	}

	/**
	 * 地图的长按回调
	 * 
	 * @param latLng
	 *            当前的经纬度
	 */
	@Override
	public void onMapLongClick(LatLng latLng) {
		// While the fence preview is visible, long presses are ignored. Otherwise the previous
		// point and navigation markers are removed first, so at most one of each is on the map.
		mapFencePreviewFragment = (MapFencePreviewFragment) fragmentManager
				.findFragmentByTag(MapFencePreviewFragment.class.getName());
		if (mapFencePreviewFragment != null && mapFencePreviewFragment.isVisible()) {
		} else {
			if (longClickMarker != null) {
				longClickMarker.remove();
			}
			if (navigationMarker != null) {
				navigationMarker.remove();
			}
			isClickPerson = false;
			isClickCar = false;
			// A long-pressed point has no POI: the previous POI reference must not reach its details.
			reference = null;

			mapHomeFragment = (MapHomeFragment) fragmentManager
					.findFragmentByTag(MapHomeFragment.class.getName());
			mapFenceRadiusFragment = (MapFenceRadiusFragment) fragmentManager
					.findFragmentByTag(MapFenceRadiusFragment.class.getName());
			// The home screen gets a new point marker, loading text, a distance from the person
			// when one is known, and a hidden fence circle. The geocode result then fills in the
			// address.
			if (mapHomeFragment != null && mapHomeFragment.isVisible()) {
				selectLat = latLng.latitude;
				selectLng = latLng.longitude;
				addressName = getResources().getString(R.string.map_point);
				address = getResources().getString(R.string.map_address_loading);
				longClickMarker = addMarkersToMap(latLng, getResources()
						.getString(R.string.map_point), "", R.drawable.icon_1);
				new GeocodeAsyncTask(latLng, false)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				if(null != personMarker) {
					distance = getDistance(personMarker.getPosition().latitude,
							personMarker.getPosition().longitude,
							longClickMarker.getPosition().latitude,
							longClickMarker.getPosition().longitude);
				}

				mapHomeFragment.setAddress(address);
				mapHomeFragment.setLat(latLng.latitude);
				mapHomeFragment.setLng(latLng.longitude);
				mapHomeFragment.setAddressName(addressName);
				mapHomeFragment.showAddressInfoView(isClickPerson, isClickCar,
						addressName, address);
				mapHomeFragment.setShowAddress(true);
				if (null != circle) {
					circle.setVisible(false);
				}
				mapHomeFragment.hideFenceInfo();
				MapHomeFragment.isShowFence = false;
			} else if (mapFenceRadiusFragment != null && mapFenceRadiusFragment.isVisible()) {
				// In fence-radius mode, a long press moves the fence to the pressed point with the
				// default 500 m radius. fenceAddress holds the loading text until onPostExecute
				// replaces it and calls showFenceAddress.
				selectLat = latLng.latitude;
				selectLng = latLng.longitude;
				String address = getResources().getString(R.string.map_address_loading);
				showCircle(latLng, 500, false);
				new GeocodeAsyncTask(latLng, false)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				this.fenceAddress = address;
				this.fenceIssueTime = "";
				this.fenceLatLng = latLng;
				this.fenceRadius = 500;
				mapFenceRadiusFragment.init();
			}

			mapSelectPointFragment = (MapSelectPointFragment) fragmentManager
					.findFragmentByTag(MapSelectPointFragment.class.getName());
			// This check is separate from the branches above, so a visible point-picker also gets
			// the loading text, a geocode and its own navigation marker.
			if (mapSelectPointFragment != null
					&& mapSelectPointFragment.isVisible()) {
				address = getResources().getString(
						R.string.map_address_loading);
				mapSelectPointFragment.updateView(address, latLng.latitude,
						latLng.longitude);
				new GeocodeAsyncTask(latLng, false)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

				navigationMarker = addMarkersToMap(latLng, getResources()
						.getString(R.string.map_person_address), "",
						R.drawable.icon_1);
			}
		}
	}

	/**
	 * 经纬度保留六位小数
	 * 
	 * @param ll
	 *            经纬度
	 * @return 返回保留小数点的六位数
	 */
	private LatLng keepSix(LatLng ll) {
		// Each coordinate is rounded half-up to six decimals through BigDecimal. For example,
		// 31.2304567 becomes 31.230457, and 121.4737001 becomes 121.4737.
		double lat = ll.latitude;
		double lng = ll.longitude;

		BigDecimal bigDecimalLat;
		bigDecimalLat = new BigDecimal(lat);
		lat = bigDecimalLat.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
		BigDecimal bigDecimalLng;
		bigDecimalLng = new BigDecimal(lng);
		lng = bigDecimalLng.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
		LatLng ll1 = new LatLng(lat, lng);
		return ll1;
	}

	/**
	 * 地图坐标变更的回调函数
	 * 
	 * @param position
	 *            当前位置
	 */
	@Override
	public void onCameraChange(CameraPosition position) {
		// On the home screen the car button turns "selected" only when the camera target, rounded
		// to six decimals, exactly equals the car marker position.
		mapHomeFragment = (MapHomeFragment) fragmentManager
				.findFragmentByTag(MapHomeFragment.class.getName());
		if (mapHomeFragment != null && mapHomeFragment.isVisible()) {
			// 刷新咨询页面地址信息框的位置和内容
			Log.i("onCameraChange position === ", position.target.latitude
					+ "," + position.target.longitude);
			if (carMarker != null) {
				Log.i("onCameraChange carmarker === ", carMarker.getPosition().latitude
						+ "," + carMarker.getPosition().longitude);
				LatLng ll = keepSix(position.target);
				if (ll.equals(carMarker.getPosition())) {
					mapHomeFragment.updateCarBg(R.drawable.map_car_selected);
				} else {
					mapHomeFragment.updateCarBg(R.drawable.map_car_select);
				}
			}
			// The isDrag flag is used up here: after locationUpdate the icon shows "selected"
			// once, and any later camera move shows the plain icon.
			if (isDrag) {
				isDrag = false;
				mapHomeFragment.updateView(R.drawable.map_position_selected);
			} else {
				mapHomeFragment.updateView(R.drawable.map_position_select);
			}
		} else {
			if (mapMarkersFragment != null && mapMarkersFragment.isVisible()) {
				Log.i("onCameraChange position === ", position.target.latitude
						+ "," + position.target.longitude);
				if (isDrag) {
					isDrag = false;
					mapMarkersFragment
							.updateView(R.drawable.map_position_selected);
				} else {
					mapMarkersFragment
							.updateView(R.drawable.map_position_select);
				}
			}
		}
	}

	/**
	 * 重写接口
	 */
	@Override
	public void insertData(String keywords) {
		insertSearchHistory(keywords);
	}

	/**
	 * 插入路线
	 * 
	 * @param address
	 *            地址
	 * @param lat
	 *            纬度
	 * @param lng
	 *            经度
	 * @param sort
	 *            分类
	 */
	@Override
	public void insertNavigationData(String address, String lat, String lng,
			String sort) {
		// A visible navigation fragment is sent the person marker and the destination. A visible
		// detail-to-navigation fragment instead starts a directions intent, which needs a non-null
		// person marker.
		mapNavigationFragment = (MapNavigationFragment) fragmentManager
				.findFragmentByTag(MapNavigationFragment.class.getName());
		mapDetailToNavigationFragment = (MapDetailToNavigationFragment) fragmentManager
				.findFragmentByTag(MapDetailToNavigationFragment.class.getName());
		if (mapNavigationFragment != null && mapNavigationFragment.isVisible()) {
			mapNavigationFragment.updateView(personMarker, address, lat, lng);
		}
		
		if (mapDetailToNavigationFragment != null && mapDetailToNavigationFragment.isVisible()) {
			// The URL carries the start and destination as "lat,lng" pairs. For example, a start
			// of 13.75,100.5 and a destination of "13.8","100.6" give
			// saddr=13.75,100.5&daddr=13.8,100.6. The intent targets the Google Maps activity
			// class directly.
			double startLat = personMarker.getPosition().latitude; 
			double startLng = personMarker.getPosition().longitude;
			// 导航的方法
			Intent navigation = new Intent(Intent.ACTION_VIEW); 
			StringBuffer sb = new StringBuffer(); 
			sb.append("http://maps.google.com/maps?saddr=");
			sb.append(String.valueOf(startLat));
			sb.append(",");
			sb.append(String.valueOf(startLng));
			sb.append("&daddr=");
			sb.append(lat);
			sb.append(",");
			sb.append(lng);
			
			navigation.setData(Uri.parse(sb.toString())); 
			
			navigation.setClassName("com.google.android.apps.maps",   
		    "com.google.android.maps.MapsActivity");   
			
			startActivity(navigation); 
		}
		
		// The destination is recorded in navigation history in every case, even when neither
		// fragment is visible.
		insertNavigation(address, lat, lng, sort);
	}

	@Override
	public void insertNavigationData(int position) {
		// position indexes navigationList as it is now. All four values are read before
		// insertNavigation moves that entry to the front.
		mapNavigationFragment = (MapNavigationFragment) fragmentManager
				.findFragmentByTag(MapNavigationFragment.class.getName());
		if (mapNavigationFragment != null) {
			mapNavigationFragment.updateView(personMarker, navigationList.get(
					position).getAddress(), navigationList.get(position)
					.getLat(), navigationList.get(position).getLng());
		}

		insertNavigation(navigationList.get(position).getAddress(),
				navigationList.get(position).getLat(), navigationList.get(
						position).getLng(), navigationList.get(position)
						.getSort());
	}

	@Override
	public void clearData() {
		// The visible fragment decides what is deleted. The search screen and the destination
		// picker share the poi history, and the navigation screen owns the navigation history.
		// Both the table and the in-memory list are cleared.
		mapSearchFragment = (MapSearchFragment) fragmentManager
				.findFragmentByTag(MapSearchFragment.class.getName());
		if (mapSearchFragment != null && mapSearchFragment.isVisible()) {
			poiSqlite.deleteAll();
			searchHistoryList.clear();
			historyAdapter.notifyDataSetChanged();
		}

		mapNavigationFragment = (MapNavigationFragment) fragmentManager
				.findFragmentByTag(MapNavigationFragment.class.getName());
		if (mapNavigationFragment != null && mapNavigationFragment.isVisible()) {
			navigationSqlite.deleteAll();
			navigationList.clear();
			navigationAdapter.notifyDataSetChanged();
		}
		
		mapNavigationSearchFragment = (MapNavigaitonSelectDestinationFragment) fragmentManager
				.findFragmentByTag(MapNavigaitonSelectDestinationFragment.class.getName());
		if (mapNavigationSearchFragment != null && mapNavigationSearchFragment.isVisible()) {
			poiSqlite.deleteAll();
			searchHistoryList.clear();
			historyAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * showHistory中首次点击历史记录中查询按钮的UI更新
	 */
	@Override
	public void showHistory() {
		// Each visible fragment gets its list size and shared adapter. The search screen and the
		// destination picker both use the poi search history.
		mapSearchFragment = (MapSearchFragment) fragmentManager
				.findFragmentByTag(MapSearchFragment.class.getName());
		if (mapSearchFragment != null && mapSearchFragment.isVisible()) {
			mapSearchFragment.showHistoryView(searchHistoryList.size(),
					historyAdapter);
		}

		mapNavigationFragment = (MapNavigationFragment) fragmentManager
				.findFragmentByTag(MapNavigationFragment.class.getName());
		if (mapNavigationFragment != null && mapNavigationFragment.isVisible()) {
			mapNavigationFragment.showHistoryView(navigationList.size(),
					navigationAdapter);
		}
		
		mapNavigationSearchFragment = (MapNavigaitonSelectDestinationFragment) fragmentManager
				.findFragmentByTag(MapNavigaitonSelectDestinationFragment.class.getName());
		if (mapNavigationSearchFragment != null && mapNavigationSearchFragment.isVisible()) {
			mapNavigationSearchFragment.showHistoryView(searchHistoryList.size(),
					historyAdapter);
		}
	}

	/**
	 * 重写接口
	 */
	@Override
	public void setPoiData(List<GooglePoi> pois) {
		// Resetting selectLat to 0 makes the next addMarkers highlight and select the first POI.
		this.pois = pois;
		selectLat = 0;
		selectLng = 0;
	}
	
	@Override
	public void addCarMarker(double lat, double lng) {
		// Any route line and the old car marker are removed before the new one is added. The
		// camera moves to the car at zoom 12, and a car geocode fills in the address.
		final LatLng carLatLng = new LatLng(lat, lng);
		if (line != null) {
			line.remove();
		}
		if (null != carMarker) {
			carMarker.remove();
		}
		carMarker = addMarkersToMap(carLatLng, getResources().getString(R.string.map_car_address), "",
				R.drawable.map_mark_car);
		updateToNewLocation(carLatLng, 12f);
		new GeocodeAsyncTask(carLatLng, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void addMarkers() {
		// New markers are appended to markers without clearing it, so clearMarkers has to run
		// between result sets to keep markers and pois in the same order.
		if (null != longClickMarker) {
			longClickMarker.remove();
		}
		if (null != navigationMarker) {
			navigationMarker.remove();
		}
		LatLng lat;
		int i = 0;
		for (GooglePoi poi : pois) {
			lat = new LatLng(poi.getGeometry().getLocation().getLat(), 
					poi.getGeometry().getLocation().getLng());

			// With no selection, the first POI gets icon_1 and the rest get icon_2.
			if (selectLat == 0) {
				if (i == 0) {
					markers.add(addMarkersToMap(lat, poi.getName(), poi
							.getVicinity(), R.drawable.icon_1));
				} else {
					markers.add(addMarkersToMap(lat, poi.getName(), poi
							.getVicinity(), R.drawable.icon_2));
				}
			} else {
				// With a selection, only the POI whose coordinates exactly equal the selection
				// rounded to six decimals gets icon_1. If none matches, every marker gets icon_2.
				if (RoundUtil.round(selectLat, 6) == poi.getGeometry()
						.getLocation().getLat()
						&& RoundUtil.round(selectLng, 6) == poi.getGeometry()
								.getLocation().getLng()) {
					markers.add(addMarkersToMap(lat, poi.getName(), poi
							.getVicinity(), R.drawable.icon_1));
				} else {
					markers.add(addMarkersToMap(lat, poi.getName(), poi
							.getVicinity(), R.drawable.icon_2));
				}
			}

			i++;
		}
		mapMarkersFragment = (MapMarkersFragment) fragmentManager
				.findFragmentByTag(MapMarkersFragment.class.getName());
		// With no selection, the first POI becomes the selection, including its distance and
		// reference. The address box and camera then move to the selected point.
		if (mapMarkersFragment != null && pois.size() > 0) {
			if (selectLat == 0) {
				selectLat = pois.get(0).getGeometry().getLocation().getLat();
				selectLng = pois.get(0).getGeometry().getLocation().getLng();
				addressName = pois.get(0).getName();
				address = pois.get(0).getVicinity();
				reference = pois.get(0).getReference();
				distance = getDistance(pois.get(0).getGeometry().getLocation()
						.getLat(), pois.get(0).getGeometry().getLocation()
						.getLng());
			}

			mapMarkersFragment.setAddress(address);
			mapMarkersFragment.setLat(selectLat);
			mapMarkersFragment.setLng(selectLng);

			mapMarkersFragment.showAddressInfoView(false, false, addressName, address);

			updateToNewLocation(new LatLng(selectLat, selectLng), 12f);
		}
	}
	
	@Override
	public void clearMarkers() {
		// mMap.clear() removes every overlay, including the person and car markers. Their
		// positions are saved first so both can be added back afterwards.
		LatLng personLatLng = null;
		LatLng carLatLng = null;
		if(null != personMarker) {
			personLatLng = personMarker.getPosition();
		}
		if (null != carMarker) {
			carLatLng = carMarker.getPosition();
		}
		
		if (null != mMap) {
			// The home fragment is told that no address box is showing, since the markers it
			// referred to are gone.
			mMap.clear();
			if (null != mapHomeFragment) {
				mapHomeFragment.setShowAddress(false);
			}
		}
		if (null != markers) {
			markers.clear();
		}
		if (null != longClickMarker) {
			longClickMarker.remove();
		}
		if (null != line) {
			line.remove();
		}
		if(null != personLatLng) {
			personMarker = addMarkersToMap(personLatLng,
				getResources().getString(R.string.map_person_address), "",
				R.drawable.map_landmark);
		}
		
		if (null != carLatLng) {
			carMarker = addMarkersToMap(carLatLng, getResources().getString(R.string.map_car_address), "",
					R.drawable.map_mark_car);
		}
	}

	/**
	 * 第一次请求poi到google服务
	 */
	@Override
	public void searchPoi(MapBaseFragment fragment, String radius,
			String rankby, String keywords, String types, String pagetoken) {
		// mapHomeFragment must be non-null here. The location argument is "lat,lng", and it is
		// passed as the task's first parameter together with the paging token.
		mapHomeFragment.setShowAddress(false); // 清空查看详情
		this.keywords = keywords;
		this.types = types;
		
		// The destination-picker search always uses the person position as its centre. Other
		// screens use initSearchCerterPosition, and a missing centre only shows the
		// location-failure toast.
		if(fragment.className.equals(fragment.classNameNavigationSearch)) {
			if(personMarker == null) {
				ToastUtil.show(MapHomeActivity.this, getString(R.string.fail_to_get_location));
			} else {
				double[] dbl = {personMarker.getPosition().latitude, personMarker.getPosition().longitude};
				String location = personMarker.getPosition().latitude + "," + personMarker.getPosition().longitude;
				new PoiSearchAsyncTask(this, fragment, dbl).executeOnExecutor
					(AsyncTask.THREAD_POOL_EXECUTOR, location, radius, rankby, keywords, types, pagetoken);
			}
		} else {
			// dbl is null only when no around point, centre or person marker exists.
			double[] dbl = initSearchCerterPosition();
			if (null == dbl) {
				ToastUtil.show(MapHomeActivity.this, getString(R.string.fail_to_get_location));
			} else {
				String location = dbl[0] + "," + dbl[1];
				new PoiSearchAsyncTask(this, fragment, dbl).executeOnExecutor
					(AsyncTask.THREAD_POOL_EXECUTOR, location, radius, rankby, keywords, types, pagetoken);
			}
		}
	}

	/**
	 * 从历史记录中第一次请求poi到google服务
	 */
	@Override
	public void searchPoi(MapBaseFragment fragment, String radius,
			String rankby, int positon, String types, String pagetoken) {
		mapHomeFragment.setShowAddress(false); // 清除查看详情
		// The keyword comes from the history list at positon, so that index must be within the
		// at-most-10 current entries. The search title is updated only on the non-navigation path.
		this.keywords = searchHistoryList.get(positon);
		this.types = types;
		
		if(fragment.className.equals(fragment.classNameNavigationSearch)) {
			if(personMarker == null) {
				ToastUtil.show(MapHomeActivity.this, getString(R.string.fail_to_get_location));
			} else {
				double[] dbl = {personMarker.getPosition().latitude, personMarker.getPosition().longitude};
				String location = personMarker.getPosition().latitude + "," + personMarker.getPosition().longitude;
				new PoiSearchAsyncTask(this, fragment, dbl).executeOnExecutor
					(AsyncTask.THREAD_POOL_EXECUTOR, location, radius, rankby, keywords, types, pagetoken);
			}
		} else {
			double[] dbl = initSearchCerterPosition();
			if (null == dbl) {
				ToastUtil.show(MapHomeActivity.this, getString(R.string.fail_to_get_location));
			} else {
				String location = dbl[0] + "," + dbl[1];
				new PoiSearchAsyncTask(this, fragment, dbl).executeOnExecutor
					(AsyncTask.THREAD_POOL_EXECUTOR, location, radius, rankby, keywords, types, pagetoken);
				mapSearchFragment = (MapSearchFragment) fragmentManager
						.findFragmentByTag(MapSearchFragment.class.getName());
				if (mapSearchFragment != null && mapSearchFragment.isVisible()) {
					mapSearchFragment.updateTitleView(searchHistoryList
							.get(positon));
				}
			}
		}
	}

	/**
	 * 重新请求poi到google服务
	 */
	@Override
	public void searchPoi(MapBaseFragment fragment, String radius,
			String rankby, String pagetoken, boolean isRefresh) {
		// This repeats the last search with the stored keywords and types. The isRefresh flag is
		// passed on to the task.
		double[] dbl = initSearchCerterPosition();
		if (null == dbl) {
			ToastUtil.show(MapHomeActivity.this, getString(R.string.fail_to_get_location));
		} else {
			String location = dbl[0] + "," + dbl[1];
			new PoiSearchAsyncTask(this, fragment, dbl, isRefresh)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, location,
							radius, rankby, keywords, types, pagetoken);
		}
	}

	@Override
	public void setDetailData(double lat, double lng, String distance,
			String addressName, String address, String reference) {
		// Only stores the values. showDetailData later passes them to the detail fragment.
		selectLat = lat;
		selectLng = lng;
		this.addressName = addressName;
		this.address = address;
		this.distance = distance;
		this.reference = reference;
	}

	@Override
	public void showDetailData() {
		// Hands the values stored by setDetailData, or by marker clicks and addMarkers, to the
		// detail fragment if it exists.
		mapDetailFragment = (MapDetailFragment) fragmentManager
				.findFragmentByTag(MapDetailFragment.class.getName());
		if (mapDetailFragment != null) {
			mapDetailFragment.showDetailData(addressName, distance, address,
					selectLat, selectLng, reference);
		}
	}

	/**
	 * 选中有效值
	 * 
	 * @param setAround
	 *            真假值
	 */
	@Override
	public void setAroundSearch(boolean setAround) {
		// true makes the current selection the centre for later searches and distances; false
		// resets it to 0, so initSearchCerterPosition and getDistance use centerLat again.
		if (setAround) {
			aroundLat = selectLat;
			aroundLng = selectLng;
		} else {
			aroundLat = 0;
			aroundLng = 0;
		}
	}

	@Override
	public void resetMapResultCondition() {
		// Sets the result fragment's distance index to 2 and its order index to 0, if that
		// fragment exists.
		mapResultFragment = (MapResultFragment) fragmentManager
				.findFragmentByTag(MapResultFragment.class.getName());
		if (mapResultFragment != null) {
			mapResultFragment.setDistanceIndex(2);
			mapResultFragment.setOrderIndex(0);
		}
	}

	@Override
	public void resetResultAndMarkers() {
		// Sets classNameLast on the result and marker fragments to their home class name.
		mapResultFragment = (MapResultFragment) fragmentManager
				.findFragmentByTag(MapResultFragment.class.getName());
		mapMarkersFragment = (MapMarkersFragment) fragmentManager
				.findFragmentByTag(MapMarkersFragment.class.getName());
		if (mapResultFragment != null) {
			mapResultFragment.classNameLast = mapResultFragment.classNameHome;
		}
		if (mapMarkersFragment != null) {
			mapMarkersFragment.classNameLast = mapMarkersFragment.classNameHome;
		}
	}

	/**
	 * 当前位置的回调函数
	 */
	@Override
	public void locationUpdate() {
		// Nothing happens on a poor network apart from a toast. Otherwise any route line is
		// removed first.
		if (!NetworkUtil.isGoodNetwork(this)) {
			ToastUtil.show(this, getString(R.string.network_exception));
		} else {
			if (line != null) {
				line.remove();
			}
			// With no fix yet, updates are requested again, which relies on mLocationClient having
			// been created and connected.
			if (null == personMarker) {
				if (mapHomeFragment != null && mapHomeFragment.isVisible()
						&& mapHomeFragment.getAddressWidget().getVisibility() == View.VISIBLE) {
					mapHomeFragment.getAddressWidget().setVisibility(View.GONE);
				}
				mLocationClient.requestLocationUpdates(REQUEST, this);
			} else {
				if (mapHomeFragment != null && mapHomeFragment.isVisible()
						&& mapHomeFragment.getAddressWidget().getVisibility() == View.VISIBLE) {
					mapHomeFragment.getAddressWidget().setVisibility(View.GONE);
				} else if (mapMarkersFragment != null && mapMarkersFragment.isVisible()) {
					mapMarkersFragment.getAddressWidget().getVisibility();
				}
				// isDrag makes the next onCameraChange show the "selected" position icon as the
				// camera animates to the person.
				isDrag = true;
				updateToNewLocation(personMarker.getPosition(), 12f);
			}
		}
	}

	/**
	 * 设置地图是否显示路况
	 * 
	 * @param enable
	 */
	@Override
	public void setTraffic(boolean enable) {
		if (null != mMap) {
			mMap.setTrafficEnabled(enable);
		}
	}
	
	@Override
	public void route(List<LatLng> points) {
		// The route is drawn 8 pixels wide in blue. Keeping it in line lets addCarMarker,
		// locationUpdate and clearMarkers remove it.
		PolylineOptions lineOptions = new PolylineOptions();
		lineOptions.addAll(points);
		lineOptions.width(8);
		lineOptions.color(Color.BLUE);
		line = mMap.addPolyline(lineOptions);
	}

	@Override
	public void onBackPressed() {
		Log.i("onBackPressed", "onBackPressed"
				+ (currentFragment != null ? currentFragment.className : null));
		// Back from the home fragment, or with no fragment registered, clears the map and finishes
		// the activity. Setting mMap to null makes a later setUpMapIfNeeded fetch the map again.
		// Other fragments handle back through leftClick.
		if (currentFragment == null
				|| currentFragment instanceof MapHomeFragment) {
			if(null != mMap) {
	            mMap.clear();
				mMap = null;
			}
			finish();
		} else {
			currentFragment.leftClick();
		}
	}

	/**
	 * Set through current(); onBackPressed uses it to choose between finishing and delegating back
	 * to the fragment.
	 */
	private BaseFragment currentFragment;

	@Override
	public void current(BaseFragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public Marker getPersonMarker() {
		return this.personMarker;
	}
	
	public void showCircle(LatLng latLng, double radius, boolean showPerson) {
		// Zoom falls linearly with the radius, so 500 m gives 15 − 500·6/10000 = 14.7 and 1000 m
		// gives 14.4. The old circle is replaced, and CircleOptions takes the radius in metres.
		float f = mMap.getMaxZoomLevel() - mMap.getMinZoomLevel();
		float zoom = 15.0f - (float)radius * 6 / 10000;
		Log.i("zoom === ", zoom + "");
		if (null != latLng) {
			if (null != circle) {
				circle.remove();
			}
			if (null != latLng && null != mMap) {
				circle = mMap.addCircle(new CircleOptions()
						.center(latLng)
						.radius(radius)
						.strokeWidth(5)
						.strokeColor(Color.RED));
			}
			
			// A point marker marks the centre unless the centre exactly equals the person marker
			// position, in which case the person marker already shows it.
			if (null == personMarker) {
				if (null != longClickMarker) {
					longClickMarker.remove();
				}
				longClickMarker = addMarkersToMap(latLng, getResources().getString(R.string.map_point), "",
						R.drawable.icon_1);
			} else {
				// 圆心不是个人位置时才添加标记
				if (latLng.latitude != personMarker.getPosition().latitude ||
						latLng.longitude != personMarker.getPosition().longitude) {
					if (null != longClickMarker) {
						longClickMarker.remove();
					}
					longClickMarker = addMarkersToMap(latLng, getResources().getString(R.string.map_point), "",
							R.drawable.icon_1);
				}
			}
			circle.setVisible(true);
			updateToNewLocation(latLng, zoom);
		}
	}
	
	public void hideCircle() {
		// The point marker is removed only when a circle exists; with no circle this call does
		// nothing.
		if (null != circle) {
			circle.setVisible(false);
			if (null != longClickMarker) {
				longClickMarker.remove();
			}
		}
	}
	
	public void checkFenceBtn(Boolean checked) {
		// Uses the cached home fragment without looking it up again or checking that it is
		// visible.
		if(null != mapHomeFragment) {
			mapHomeFragment.fenceButton.setChecked(checked);
		}
	}

	@Override
	public void onShowFenceInfo(ElecFence elecFence) {
	}
	
	/**
	 * 获取当前经纬度的地址
	 * 
	 */
	public class GeocodeAsyncTask extends AsyncTask<String, Void, String> {
		/**
		 * Each task geocodes one point. isCar selects car handling; otherwise isPerson selects
		 * person handling, and with neither set it updates the shared address and visible
		 * fragments.
		 */
		private LatLng lat;
		private boolean isCar;
		private boolean isPerson;

		public GeocodeAsyncTask(LatLng lat, boolean isCar) {
			this.lat = lat;
			this.isCar = isCar;
		}
		
		/**
		 * Set by onLocationChanged only. Marker clicks use the generic path even for the person
		 * marker.
		 */
		public void setPerson(boolean isPerson) {
			this.isPerson = isPerson;
		}

		/**
		 * Only the first geocoder result is used. Its lines, up to and including
		 * getMaxAddressLineIndex(), are joined with no separator. When an address has no lines that
		 * index is -1, so the result is "". An empty result list or any exception returns null.
		 */
		@Override
		protected String doInBackground(String... params) {
			List<Address> list = null;
			StringBuffer sb = new StringBuffer();
			sb.append("");
			try {
				list = geocoder.getFromLocation(lat.latitude, lat.longitude, 1);
				if (list == null || list.size() == 0) {
					return null;
				}
				int max = list.get(0).getMaxAddressLineIndex();

				for (int i = 0; i <= max; ++i) {
					sb.append(list.get(0).getAddressLine(i));
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			if (sb != null) {
				Log.i(sb.toString(), sb.toString());
			}

			return sb.toString();
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the main thread, so it may touch markers and fragments. A null result, from
			// a failure or no match, is skipped for the car but stored as-is for the person.
			if (isCar) {
				if (result != null) {
					// The key is "carAddress" followed by the value saved under "<uid>_vin", where
					// uid is read from preferences too. For example, uid "42" looks up "42_vin";
					// if that holds "V1", the key is "carAddressV1".
					sp.putValue("carAddress" + sp.getStringValue(sp.getStringValue("uid") + "_" + "vin"), result);
					if(carMarker != null) {
						carMarker.setSnippet(result);
					}
					fenceAddress = result;
				}
			} else {
				// The person address is saved under "my_location" and as the marker snippet.
				// ResetFenceInfo then copies the person position into locationLatLng.
				if(isPerson) {
					if(personMarker != null) {
						locationAddress = result;
						sp.putValue("my_location", locationAddress);
						personMarker.setSnippet(locationAddress);
					}
					ResetFenceInfo(personMarker);
				} else {
					// Both empty and null results show the address-error text, so the box never
					// stays on the loading text.
					if (!TextUtils.isEmpty(result)) {
						address = result;
					} else {
						address = getResources().getString(R.string.map_address_error);
					}
					if (mapHomeFragment != null && mapHomeFragment.isVisible()) {
						mapHomeFragment.showAddressInfoView(isClickPerson,
								isClickCar, addressName, address);
						mapHomeFragment.setAddress(address);

						// Here the raw result, which may be null, goes into locationAddress and
						// the person snippet, while the box gets the error-substituted text. The
						// car snippet is set only on a car click, and the point marker snippet is
						// set otherwise.
						if (isClickPerson) {
							locationAddress = result;
							personMarker.setSnippet(locationAddress);
						}
						
						if (isClickCar) {
							carMarker.setSnippet(address);
						} else {
							if (longClickMarker != null) {
								longClickMarker.setSnippet(address);
							}
						}
					}

					// The point-picker gets the address with zero coordinates. Only when it is not
					// visible does the fence-radius fragment receive the address as fenceAddress.
					if (mapSelectPointFragment != null
							&& mapSelectPointFragment.isVisible()) {
						mapSelectPointFragment.updateView(address, 0, 0);
					} else {
						if (mapFenceRadiusFragment != null && mapFenceRadiusFragment.isVisible()) {
							fenceAddress = address;
							mapFenceRadiusFragment.showFenceAddress();
						}
					}
				}
			}
		}
	}
}
