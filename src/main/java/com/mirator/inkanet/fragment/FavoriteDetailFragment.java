/*
 * Shows one saved place, with its name, address, optional phone number and a static map image, and
 * offers navigation, sharing, favorite toggling, calling and publishing the place to the car.
 * setObject must supply the place's data before onCreateView, because initViews reads lat, lng,
 * name, address and phone straight away. The share link comes from ConverseShareUrlAysncTask. Only
 * showShareDialog starts that task with true, and afterBLExecuted opens the share dialog only when
 * the returned Bundle's isShowLoadingDialog is true. Favorite state lives in the favorite table of
 * FavoriteSqlite, keyed by latitude, longitude and name.
 */
package com.mirator.inkanet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.PoiSend;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.IFavoriteListener;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Setting;
import com.mirator.inkanet.activity.MyFavoriteActivity;
import com.mirator.inkanet.asynctask.ConverseShareUrlAysncTask;
import com.mirator.inkanet.asynctask.PoiIssueAsyncTask;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.sqlite.FavoriteSqlite;
import com.mirator.inkanet.util.CarAPSeriesDistinguishUtil;
import com.mirator.inkanet.util.PhoneCallUtil;
import com.mirator.inkanet.util.ToastUtil;

public class FavoriteDetailFragment extends BaseFragment implements
		View.OnClickListener, IBaseUI {
	private WebView webView;
	private TextView nameTextView, addressTextView, collectionTextView,
			phoneTextView;
	private LinearLayout shareLayout, collectionLayout, phoneLayout,
			toHereLayout;
	private ImageView img_favorite;
	private IFavoriteListener iFavorite;
	private FavoriteSqlite favoriteSqlite;
	private Cursor cur;
	/**
	 * Matches this place's row on all three keys; onClick binds the values from lat, lng and
	 * addressName.
	 */
	private String selection = "lat=? and lng=? and addressName=?";
	private MyWebViewClient myWebViewClient;
	private String lat;
	private String lng;
	private String addressName;
	private String address;
	private String phone;
	private int width;
	private float density;
	private int densityDpi;
	/**
	 * Stays null until afterBLExecuted stores a link; showShareDialog fetches one when this is
	 * null or empty.
	 */
	private String shareUrl = null;
	private DisplayMetrics metric = new DisplayMetrics();
	private Button btn_issue;
	private CarAPSeriesDistinguishUtil aPUtil = new CarAPSeriesDistinguishUtil();
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement IFavoriteListener; the rethrown exception puts the
			// activity's name in its message.
			iFavorite = (IFavoriteListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must iFavorite");
		}
		// 打开收藏数据库
		favoriteSqlite = new FavoriteSqlite(activity);
		// 获取分辨率
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels;
		density = metric.density;
		densityDpi = metric.densityDpi;
		// Converts the pixel width to dp for the map image size. For example, 1080 px at density
		// 3.0 gives 360, so the map request asks for a 360x200 image.
		width = (int) (width / density);// 屏幕宽度(dp)
		Log.i("density", density + "");
		Log.i("densityDpi", densityDpi + "");
		myWebViewClient = new MyWebViewClient();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_favorite_detail,
				container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		titleWidget1 = (TitleWidget) view
				.findViewById(R.id.tw_favorite_detail);
		webView = (WebView) view.findViewById(R.id.wv_favorite_detail);
		toHereLayout = (LinearLayout) view
				.findViewById(R.id.lv_favorite_detail_tohere);
		nameTextView = (TextView) view
				.findViewById(R.id.txt_favorite_detail_name);
		addressTextView = (TextView) view
				.findViewById(R.id.txt_favorite_detail_address);
		collectionTextView = (TextView) view
				.findViewById(R.id.txt_favorite_detail_collection);
		shareLayout = (LinearLayout) view
				.findViewById(R.id.lv_favorite_detail_share);
		collectionLayout = (LinearLayout) view
				.findViewById(R.id.lv_favorite_detail_collection);
		phoneLayout = (LinearLayout) view
				.findViewById(R.id.lv_favorite_phone);
		phoneTextView = (TextView) view
				.findViewById(R.id.txt_favorite_phone);
		img_favorite = (ImageView) view.findViewById(R.id.img_favorite);
		//在视图上添加POI发布按钮,并设置事件.
		btn_issue = (Button) view.findViewById(R.id.btn_poi_issue);
		btn_issue.setOnClickListener(this);
		
		toHereLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		webView.setOnClickListener(this);
		// Fetches the share link in the background without opening the share dialog, so a later
		// tap on share can use the stored link at once if it has arrived.
		new ConverseShareUrlAysncTask(this, false).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, lat, lng);
		nameTextView.setText(addressName);
		addressTextView.setText(address);
		// The phone number is kept as the view's tag; the favorite insert and the call action both
		// read it back from there.
		phoneTextView.setTag(phone);
		if (phone != null && !phone.equals("")) {
			phoneLayout.setVisibility(View.VISIBLE);
		} else {
			phoneLayout.setVisibility(View.GONE);
		}

		// Starts highlighted because the place is already a favorite when it is opened; the
		// collection click toggles it afterwards.
		img_favorite.setImageResource(R.drawable.map_service_collection_heighlight);

		StringBuffer sb = new StringBuffer();
		// Builds a static map request centred on the place at zoom 14, sized width-in-dp by 200,
		// with a red marker labelled S on the same point. %7C is the URL-encoded '|' that
		// separates the marker options.
		sb.append("http://maps.googleapis.com/maps/api/staticmap");
		sb.append("?center=");
		sb.append(lat);
		sb.append(",");
		sb.append(lng);
		sb.append("&zoom=" + 14);
		sb.append("&size=");
		sb.append(width);
		sb.append("x200");
		sb.append("&markers=color:red%7Clabel:S%7C");
		sb.append(lat);
		sb.append(",");
		sb.append(lng);
		sb.append("&sensor=false");
		sb.append("&language=" + getResources().getString(R.string.language));
		webView.loadUrl(sb.toString());
		// The client hides the WebView while the map page loads and shows it once loading
		// finishes.
		webView.setWebViewClient(myWebViewClient);
		// The publish button is shown only when CarAPSeriesDistinguishUtil accepts the car series
		// reported by the activity.
		if (aPUtil.contain(((BaseActivity)mActivity).getCarseries())) {
			btn_issue.setVisibility(View.VISIBLE);
		} else {
			btn_issue.setVisibility(View.GONE);
		}
	}
	private void showShareDialog(){
		// 还没有分享url时先异步获取，获取后再弹出分享窗口
		if (shareUrl == null || "".equals(shareUrl)) {
			// The task is started with true, so afterBLExecuted calls this method again once the
			// link has been stored.
			new ConverseShareUrlAysncTask(this, true).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, lat, lng);
		} else {
			Log.i("shareUrl", shareUrl);
			// 分享弹窗
			// 初始化SDK
			ShareSDK.initSDK(getActivity());
			// The same shareUrl serves as the title link, page link and site link, and is also
			// appended to the shared text after the address.
			OnekeyShare onekeyShare = new OnekeyShare();
			// title标题
			Log.i("addressName:",addressName);
			onekeyShare.setTitle(addressName);
			// titleUrl是标题的网络链接
			onekeyShare.setTitleUrl(shareUrl);
			// text是分享文本
			onekeyShare.setText("Around '" + address + "'\n" + shareUrl);
			onekeyShare.setUrl(shareUrl);
			// site是分享此内容的网站名称
			onekeyShare.setSite(getString(R.string.app_name));
			// siteUrl是分享此内容的网站地址
			onekeyShare.setSiteUrl(shareUrl);
			// 启动分享GUI
			onekeyShare.setSilent(false);
			// A fixed remote image is attached to each share made here.
			onekeyShare.setImageUrl("https://static.example/share_POI.png");
			onekeyShare.show(getActivity());
		}
	}

	/**
	 * 从收藏列表页传进来对象数组
	 */
	@Override
	public void setObject(Object[] obj) {
		// Expects at least five Strings in the order name, address, latitude, longitude, phone. A
		// shorter array throws ArrayIndexOutOfBoundsException, a non-String element throws
		// ClassCastException, and a null array leaves the previous values in place.
		if (obj != null) {
			addressName = (String) obj[0];
			address = (String) obj[1];
			lat = (String) obj[2];
			lng = (String) obj[3];
			phone = (String) obj[4];
		}
	}

	/**
	 * 返回
	 */
	@Override
	public void leftClick() {
		// Hides the phone row, asks the activity to reload its favorites, swaps FavoriteFragment
		// into the favorites container and clears the activity's isOpenDetail flag.
		phoneLayout.setVisibility(LinearLayout.GONE);
		iFavorite.getFavorites();
		gotoNext(
				getActivity(),
				R.id.fl_favorite_content,
				FavoriteFragment.class.getName());
		((MyFavoriteActivity) getActivity()).isOpenDetail = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_favorite_detail_tohere:
			// Opens directions with an empty start address and the place's coordinates as the
			// destination.
			Intent navigation = new Intent(
					android.content.Intent.ACTION_VIEW);
			StringBuffer sb = new StringBuffer();
			sb.append("http://maps.google.com/maps?saddr=");
			sb.append("&daddr=");
			sb.append(lat);
			sb.append(",");
			sb.append(lng);
			navigation.setData(Uri.parse(sb
					.toString()));
			// Targets the Google Maps activity by class name; if that app is not installed,
			// startActivity throws ActivityNotFoundException.
			navigation
					.setClassName("com.google.android.apps.maps",
							"com.google.android.maps.MapsActivity");
			startActivity(navigation);
			break;
		case R.id.lv_favorite_detail_share:
			showShareDialog();
			break;
		case R.id.lv_favorite_detail_collection:
			// Looks up the rows for this place; the loop below keeps the _id and state of the last
			// matching row.
			cur = favoriteSqlite.query("favorite", null, selection,
					new String[] { lat, lng, addressName }, null, null,
					null);
			String id = null;
			String state = null;
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				while (cur.isAfterLast() == false) {
					id = cur.getString(cur.getColumnIndex("_id"));
					state = cur.getString(cur.getColumnIndex("state"));
					cur.moveToNext();
				}
				if (id != null) {
					// A row marked delete is a soft-deleted favorite, and tapping restores it to
					// notDelete. Tapping a live favorite marks it delete rather than removing it,
					// so the row survives repeated toggles.
					if (state.equals("delete")) {
						favoriteSqlite.update(lat, lng, addressName,
								"notDelete");
						collectionTextView
								.setText(getResources()
										.getString(
												R.string.map_detail_have_collection));
						img_favorite
								.setImageResource(R.drawable.map_service_collection_heighlight);

					} else {
						favoriteSqlite.update(lat, lng, addressName,
								"delete");
						collectionTextView
								.setText(getResources()
										.getString(
												R.string.map_detail_collection));
						img_favorite
								.setImageResource(R.drawable.map_service_collection);
					}
				} else {
					// A matching row whose _id is null is removed outright.
					favoriteSqlite.delete(lat, lng, addressName);
					collectionTextView.setText(getResources().getString(
							R.string.map_detail_collection));
					img_favorite
							.setImageResource(R.drawable.map_service_collection);
				}
			} else {
				// No row exists yet, so a new favorite is inserted; the phone is stored only when
				// the phone row is visible and its tag holds a non-empty number.
				String phoneTag = null;
				if(phoneLayout.isShown() && !TextUtils.isEmpty((String) phoneTextView.getTag())){
					phoneTag = phoneTextView.getTag().toString();
				}
				favoriteSqlite.insert(address, addressName, lat, lng, phoneTag);
				collectionTextView
						.setText(getResources()
								.getString(
										R.string.map_detail_have_collection));
				img_favorite
						.setImageResource(R.drawable.map_service_collection_heighlight);
			}
			break;
		case R.id.lv_favorite_phone:
			// Places a call only when a number was stored as the tag.
			if (!TextUtils.isEmpty((String) phoneTextView.getTag())) {
				PhoneCallUtil.call(getActivity(), phoneTextView.getTag()
						.toString());
			}

			break;
			case R.id.btn_poi_issue://POI发布按钮.
				this.postIssuePoiTask();
				break;	
		default:
			break;
		}
	}

	/**
	 * 发布POI的task请求
	 */
	private void postIssuePoiTask(){
		// Publishing needs a bound car with a non-empty VIN from the activity; otherwise the
		// mymsg_msg_not_bind message is shown.
		if(((BaseActivity) mActivity).getCarInfoEntity() != null && !TextUtils.isEmpty(((BaseActivity) mActivity).getCarInfoEntity().getVin())){
			PoiSend poiSend = new PoiSend();
			POI poi = new POI();
			if (!TextUtils.isEmpty(this.address)) {
				// Name and address are sent as bytes in the platform default charset, and each is
				// left unset when empty.
				poi.setAddress(this.address.getBytes());
			}
			if (!TextUtils.isEmpty(this.addressName)) {
				poi.setAddressName(this.addressName.getBytes());
			}
			BasicPosition position = new BasicPosition();
			// Sends coordinates as integers in 1e-6 degrees, truncated toward zero. For example,
			// 13.756389 gives 13756389. parseDouble throws on a null or non-numeric lat or lng.
			position.setLatitude((int)(Double.parseDouble(this.lat) * Setting.GOOGLE_MAP_TRANSFORMATION));
			position.setLongitude((int)(Double.parseDouble(this.lng) * Setting.GOOGLE_MAP_TRANSFORMATION));
			poi.setBasicPosition(position);
			poiSend.setPoi(poi);
			PoiIssueAsyncTask task = new PoiIssueAsyncTask(this.mActivity, poiSend);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			ToastUtil.show(mActivity, R.string.mymsg_msg_not_bind);
		}
	}

	@Override
	public void afterBLExecuted(int rId, Bundle bundle) {
		// A null bundle clears the link, so the next share tap fetches it again; otherwise the
		// dialog opens only for a fetch started from showShareDialog.
		if (bundle == null) {
			shareUrl = null;
		} else {
			boolean isShowLoadingDialog = bundle
					.getBoolean("isShowLoadingDialog");
			shareUrl = bundle.getString("shareUrl");
			if (isShowLoadingDialog) {
				showShareDialog();
			}
		}

	}

	/**
	 * 加载静态地图方法
	 */
	private class MyWebViewClient extends WebViewClient {
		/**
		 * Loads each followed link inside this WebView and returns true, so no other app handles
		 * it.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);

			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			view.setVisibility(View.VISIBLE);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Hidden while loading so a blank or partial map is not shown; onPageFinished makes it
			// visible again.
			view.setVisibility(View.GONE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Hides the map when loading reports an error.
			if (errorCode != 200) {
				view.setVisibility(View.GONE);
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

}
