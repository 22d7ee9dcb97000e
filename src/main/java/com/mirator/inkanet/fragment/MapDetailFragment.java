/*
 * Shows the detail card for one map point: name, distance, address, an optional phone row, a
 * static map image, and actions to navigate, search around, share, favorite, call and send the
 * point to the car. showDetailData fills the card and starts background work whose results come
 * back through updateView (phone) and afterBLExecuted (share link). The point's lat, lng and
 * addressName strings are shared state: they key the favorite rows in SQLite, are passed to the
 * share task, and are parsed back to doubles for navigation and the issue request. isBack, set
 * through setObject, decides whether the detail lookup runs again.
 */
package com.mirator.inkanet.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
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
import com.mirator.inkanet.IBaseUI;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Setting;
import com.mirator.inkanet.asynctask.ConverseShareUrlAysncTask;
import com.mirator.inkanet.asynctask.PoiDetailAsyncTask;
import com.mirator.inkanet.asynctask.PoiIssueAsyncTask;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.sqlite.FavoriteSqlite;
import com.mirator.inkanet.util.CarAPSeriesDistinguishUtil;
import com.mirator.inkanet.util.CarASSeriesDistinguishUtil;
import com.mirator.inkanet.util.PhoneCallUtil;
import com.mirator.inkanet.util.RoundUtil;
import com.mirator.inkanet.util.ToastUtil;

/**
 * *********************************
 * GPS界面---------地图界面---------详情
 * 
 */

public class MapDetailFragment extends MapBaseFragment implements
		View.OnClickListener, IBaseUI {
	private static final String TAG = "MapDetailFragment.class";
	private TextView nameTextView,distanceTextView,addressTextView,collectionTextView,phoneTextView;
	private LinearLayout toHereLayout,searchLayout,shareLayout,collectionLayout,phoneLayout;
	private ImageView map_img_collection;
	private WebView webView;
	private MyWebViewClient myWebViewClient;
	
	/**
	 * Coordinates are kept as strings because they go straight into selection arguments and task
	 * parameters; onClick and postIssuePoiTask parse them back with Double.parseDouble.
	 */
	private String lat, lng, address, addressName,phone;
	private FavoriteSqlite favoriteSqlite;
	/**
	 * Matches a favorite by the exact coordinate strings and the name, so every lookup, insert and
	 * update must build these strings the same way.
	 */
	private String selection = "lat=? and lng=? and addressName=?";
	private Cursor cur;
	/**
	 * Screen width in dp, not pixels, once onAttach has run; used as the width of the static map
	 * image.
	 */
	private int width;
	
	/**
	 * When true, showDetailData skips the detail lookup and reuses the stored phone; it is reset
	 * to false whenever the user leaves for the home view.
	 */
	private boolean isBack;
	private Button btn_issue;
	
	private CarAPSeriesDistinguishUtil aPUtil = new CarAPSeriesDistinguishUtil();
	private CarASSeriesDistinguishUtil aSUtil = new CarASSeriesDistinguishUtil();
	
	private float density;//屏幕密度
	private int densityDpi;
	private DisplayMetrics metric = new DisplayMetrics();
	
	/**
	 * Share link from ConverseShareUrlAysncTask; null or empty means it must be fetched before the
	 * share dialog can open.
	 */
	private String shareUrl = null;
	
	private LoginInfoEntity mLogin;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		favoriteSqlite = new FavoriteSqlite(activity);
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);  
		width = metric.widthPixels;  // 屏幕宽度（像素）
		density = metric.density;  // 屏幕密度
		densityDpi = metric.densityDpi;  // 屏幕密度DPI
		// Converts the pixel width to dp: for example, 1080 px at density 3.0 gives 360, which
		// later becomes the 360x200 map size.
		width = (int) (width/density);
		Log.i("density", density+"");
		Log.i("densityDpi", densityDpi+"");
		myWebViewClient = new MyWebViewClient();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map_detail, container,
				false);
		mLogin = ((BaseActivity)getActivity()).getLoginInfoEntity();
		// Views are bound before the listener is notified, since showDetailData and updateView
		// write straight into them.
		initViews(view);
		mListener.showDetailData();
		className = classNameDetail;
		return view;
	}
	
	

	private void initViews(View view) {
		webView = (WebView) view.findViewById(R.id.wv_detail);
		toHereLayout = (LinearLayout) view.findViewById(R.id.lv_detail_tohere);
		nameTextView = (TextView) view.findViewById(R.id.txt_map_detail_name);
		distanceTextView = (TextView) view.findViewById(R.id.txt_map_detail_distance);
		addressTextView = (TextView) view.findViewById(R.id.txt_map_detail_address);
		searchLayout = (LinearLayout) view.findViewById(R.id.lv_map_detail_search);
		collectionTextView = (TextView) view.findViewById(R.id.txt_map_detail_collection);
		map_img_collection = (ImageView) view.findViewById(R.id.map_img_collection);
		shareLayout = (LinearLayout) view.findViewById(R.id.lv_map_detail_share);
		collectionLayout = (LinearLayout)view.findViewById(R.id.lv_map_detail_collection);
		phoneLayout = (LinearLayout)view.findViewById(R.id.lv_phone);
		phoneTextView = (TextView)view.findViewById(R.id.txt_phone);
		btn_issue = (Button)view.findViewById(R.id.btn_poi_issue);
		
		toHereLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		collectionLayout.setOnClickListener(this);
		webView.setOnClickListener(this);
		btn_issue.setOnClickListener(this);
		titleWidget1 = (TitleWidget) view.findViewById(R.id.tw_map_detail);
		
		// The issue button shows only for a car series recognized by either util, and the check
		// below hides it again when nobody is logged in, so both conditions must hold.
		if(aPUtil.contain(mActivity.getCarseries())){//AP车系
			btn_issue.setVisibility(View.VISIBLE);
		}else if(aSUtil.contain(mActivity.getCarseries())){//AS车系
			btn_issue.setVisibility(View.VISIBLE);
		}else{
			btn_issue.setVisibility(View.GONE);
		}
		
		if(mLogin==null || !LoginInfoEntity.getIsLogin()){
			btn_issue.setVisibility(View.GONE);
		}
		
	}

	/*
	* 填充详细信息
	*/
	public void showDetailData(String addressName, String distance,
			String address, double lat, double lng,String reference) {
		// A reference starts a background detail fetch, and the phone row stays hidden until a
		// phone arrives through updateView. When isBack is set, the fetch is skipped.
		if(reference!=null && !isBack){
			phoneLayout.setVisibility(View.GONE);
			new PoiDetailAsyncTask(MapDetailFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, reference);
		}else{
			// On return the row stays hidden, and the tag takes back the phone kept by updateView.
			// A point without a reference has no phone.
			phoneLayout.setVisibility(View.GONE);
			if(reference==null) phone = null;
			phoneTextView.setTag(phone);
		}
		nameTextView.setText(addressName);
		distanceTextView.setText(distance);
		addressTextView.setText(address);
		this.addressName = addressName;
		this.address = address;
		// Coordinates pass through RoundUtil.round with 6 before becoming strings; these same
		// strings key the favorites and the share request.
		this.lat = String.valueOf(RoundUtil.round(lat, 6));//保留6位小数点
		this.lng = String.valueOf(RoundUtil.round(lng,6));
		// Prefetches the share link with the flag false, so the result is only stored and no
		// dialog opens.
		new ConverseShareUrlAysncTask(MapDetailFragment.this,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.lat,this.lng);
		
		if(this.lat!=null&&this.lng!=null&&this.addressName!=null){
			cur = favoriteSqlite.query(
					"favorite",
					null,
					selection,
					new String[] {this.lat, this.lng,this.addressName }, null, null, null);
		}
		String state = null;
		if (cur != null
				&& cur.getCount() > 0) {
			cur.moveToFirst();
			// Only the last matching row's state counts. The state "delete" means the favorite was
			// removed, so the point shows as not collected.
			while (!cur.isAfterLast()) {
				state = cur.getString(cur
						.getColumnIndex("state"));
				cur.moveToNext();
			}
			if(state.equals("delete")){
				collectionTextView.setText(getResources().getString(R.string.map_detail_collection));
				map_img_collection.setImageResource(R.drawable.map_service_collection);
			}else{
				collectionTextView.setText(getResources().getString(R.string.map_detail_have_collection));
				map_img_collection.setImageResource(R.drawable.map_service_collection_heighlight);
			}
		} else {
			collectionTextView.setText(getResources().getString(R.string.map_detail_collection));
			map_img_collection.setImageResource(R.drawable.map_service_collection);
		}
		
		// Builds a Google Static Maps request centred on the raw coordinates at zoom 14, sized as
		// dp width by 200, with one red marker labelled S and the language taken from resources.
		StringBuffer sb = new StringBuffer();
		sb.append("http://maps.googleapis.com/maps/api/staticmap");
		sb.append("?center=");
		sb.append(lat);
		sb.append(",");
		sb.append(lng);
		sb.append("&zoom=14");
		sb.append("&size=");
		sb.append(width);
		sb.append("x200");
		sb.append("&markers=color:red%7Clabel:S%7C");
		sb.append(lat);
		sb.append(",");
		sb.append(lng);
		sb.append("&sensor=false");
		sb.append("&language=");
		sb.append(getResources().getString(R.string.language));
		webView.loadUrl(sb.toString());
		webView.setWebViewClient(myWebViewClient);

	}
	

	/**
	 * Stores the phone so a later return with isBack can restore it. The number is also kept in
	 * the tag, which the call, favorite and issue actions read instead of the displayed text.
	 */
	public void updateView(String phone) {
		this.phone = phone;
		//有电话号码时显示电话栏
		if(phone!=null){
			phoneLayout.setVisibility(View.VISIBLE);
			phoneTextView.setTag(phone);
		}else{
			phoneLayout.setVisibility(View.GONE);
			phoneTextView.setTag(phone);
		}
	}


	/**
	 * Consumes every key by returning true. Only Back acts: it clears isBack and hides the phone
	 * row before going to the home view.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("MapDetailFragment_KEYCODE_BACK", "MapDetailFragment_KEYCODE_BACK");
			isBack=false;
			phoneLayout.setVisibility(View.GONE);
			gotoNextWithParam(getActivity(), mapContentView, className,
					classNameHome, null);
		}
		return true;
	}

	private void showShareDialog() {
		// With no link yet, fetches one with the flag true and returns; afterBLExecuted calls this
		// method again once a link arrives.
		if(shareUrl ==null || "".equals(shareUrl)){
			new ConverseShareUrlAysncTask(MapDetailFragment.this,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, lat,lng);
			return;
		}
		Log.i("shareUrl",shareUrl +"");
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();
		Log.i("addressName:", addressName);
		// sharing title
		oks.setTitle(addressName);
		// app url or content url
		oks.setTitleUrl(shareUrl);
		// shareContent
		oks.setText("Around '" + address + "' \n" + shareUrl);
		oks.setUrl(shareUrl);
		// sharing site
		oks.setSite(getString(R.string.app_name));
		// site url
		oks.setSiteUrl(shareUrl);
		oks.setSilent(false);
		// Picture URL
		oks.setImageUrl("https://share-host.example/web/share_POI.png");
		// launch sharing interface
		oks.show(getActivity());
	}

	/**
	 * obj[0] must be a Boolean; it becomes isBack.
	 */
	@Override
	public void setObject(Object[] obj) {
		if(obj!=null){
			isBack = (boolean) obj[0];
		}
	}


	@Override
	public void leftClick() {
		isBack=false;
		phoneLayout.setVisibility(View.GONE);
		gotoNextWithParam(getActivity(), mapContentView, className,
				classNameHome, null);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Navigation receives the address and the coordinates parsed back to doubles.
		case R.id.lv_detail_tohere:
			/*
			 * 去这里navigation界面
			 */
			Object[] obj = new Object[] { 
					address ,
					Double.parseDouble(lat),
					Double.parseDouble(lng) };
			gotoNextWithParam(getActivity(), mapContentView, className,
					classNameNavigation, obj);
			
			break;
		// Around search gets the string coordinates unchanged, and the listener is told to reset
		// results and markers and to enter around search.
		case R.id.lv_map_detail_search:
			/*
			 * 在此搜索
			 */
			Object[] obj1 = new Object[]{address,lat,lng};
			gotoNextWithParam(getActivity(), mapContentView, className, classNameAround, obj1);
			mListener.resetResultAndMarkers();
			mListener.setAroundSearch(true);
			break;
		case R.id.lv_map_detail_share:
			/*
			 * 分享
			 */
			showShareDialog();
			break;
		case R.id.lv_map_detail_collection:
			// Refuses to store a point whose address is empty or still shows the loading or error
			// text.
			if(address==null || (address!=null && address.equals("")) || (address!=null && address.equals(getResources().getString(R.string.map_address_loading))) || (address!=null && address.equals(getResources().getString(R.string.map_address_error)))){
				ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.map_detail_no_address));
				return;
			}
			// 数据库操作
			cur = favoriteSqlite.query(
					"favorite",
					null,
					selection,
					new String[] {lat, lng,addressName }, null, null, null);
			// Toggles using the last matching row: with no _id the rows are deleted, state
			// "delete" is restored to "notDelete", and any other state is set to "delete".
			if (cur.getCount() > 0) {
				String id = null;
				String state = null;
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					id = cur.getString(cur
							.getColumnIndex("_id"));
					state = cur.getString(cur
							.getColumnIndex("state"));
					cur.moveToNext();
				}
				
				if(id==null){
					favoriteSqlite.delete(lat, lng,addressName);
					collectionTextView.setText(getResources().getString(R.string.map_detail_collection));
					map_img_collection.setImageResource(R.drawable.map_service_collection);
				}else{
					if(state.equals("delete")){
						favoriteSqlite.update(lat, lng,addressName, "notDelete");
						collectionTextView.setText(getResources().getString(R.string.map_detail_have_collection));
						map_img_collection.setImageResource(R.drawable.map_service_collection_heighlight);	
					}else{
						favoriteSqlite.update(lat, lng,addressName, "delete");
						collectionTextView.setText(getResources().getString(R.string.map_detail_collection));
						map_img_collection.setImageResource(R.drawable.map_service_collection);
					}
				}
			} else {
				//判断是否有电话号码
				String phone = null;
				// The phone is saved only when the phone row is visible and its tag holds a
				// non-empty number; otherwise null is stored.
				if (phoneLayout.isShown()
						&& !TextUtils.isEmpty((String) phoneTextView
								.getTag())) {
					phone = phoneTextView.getTag().toString();
				}
				if(TextUtils.isEmpty(phone)){
					phone = null;
				}
				// 插入，添加收藏
				favoriteSqlite.insert(address, addressName, lat, lng,phone);
				collectionTextView.setText(getResources().getString(R.string.map_detail_have_collection));
				map_img_collection.setImageResource(R.drawable.map_service_collection_heighlight);
			}
			break;
		case R.id.lv_phone:
			// Dials the number kept in the tag, not the displayed text.
			if(!TextUtils.isEmpty((String) phoneTextView.getTag()))
				PhoneCallUtil.call(getActivity(), phoneTextView.getTag().toString());
			break;
		case R.id.btn_poi_issue:
			postIssuePoiTask();
			break;
		default:
			break;
		}
	}

	private void postIssuePoiTask(){
		// Sending needs a bound car with a VIN; otherwise a not-bound message is shown and nothing
		// is sent.
		if(mActivity.getCarInfoEntity()==null || TextUtils.isEmpty(mActivity.getCarInfoEntity().getVin())){
			ToastUtil.show(mActivity, R.string.mymsg_msg_not_bind);
			return;
		}
		PoiSend tp = new PoiSend();

		POI poi = new POI();
		// Address and name are sent as byte arrays from String.getBytes, which uses the platform
		// default charset.
		if(!TextUtils.isEmpty(address))
			poi.setAddress(address.getBytes());
		if(!TextUtils.isEmpty(addressName))
			poi.setAddressName(addressName.getBytes());
		if(phoneTextView.getTag()!=null && !TextUtils.isEmpty(phoneTextView.getTag().toString()))
			poi.setPhone(phoneTextView.getTag().toString());
		BasicPosition bp = new BasicPosition();
		// Coordinates are multiplied by Setting.GOOGLE_MAP_TRANSFORMATION and truncated to int.
		bp.setLatitude((int) (Double.parseDouble(lat)*Setting.GOOGLE_MAP_TRANSFORMATION));
		bp.setLongitude((int) (Double.parseDouble(lng)*Setting.GOOGLE_MAP_TRANSFORMATION));
		poi.setBasicPosition(bp);
		tp.setPoi(poi);
		new PoiIssueAsyncTask(mActivity,tp).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void afterBLExecuted(int rId, Bundle bundle) {
		// A null bundle leaves no link, so the next share request fetches one again.
		if(bundle==null){
			shareUrl=null;
		}else{
		boolean isShowLoadingDialog = bundle.getBoolean("isShowLoadingDialog");
		shareUrl = bundle.getString("shareUrl");
		// When the result asks for it, the share dialog is reopened now that shareUrl is set.
		if(isShowLoadingDialog){
			showShareDialog();
		}
		}
	}
	
	/**
	 * Keeps the map page hidden while it loads or after an error, and shows it once a page
	 * finishes. Links open inside the same WebView.
	 */
	private class MyWebViewClient extends WebViewClient {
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
			view.setVisibility(View.GONE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			if (errorCode != 200) {
				view.setVisibility(View.GONE);
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
}
