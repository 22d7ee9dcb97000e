/*
 * Uploads the user's saved favorite addresses and hands the list the server returns to the hosting
 * activity. The constructor takes the activity from the fragment and casts it to
 * IFavoriteListener, so that activity must implement the interface. doInBackground converts the
 * Favorite items into PoiFavorite objects in setData, sends them with code "559" over the http
 * inherited from BaseAsyncTask, then calls the superclass. onPostExecute decodes
 * SyncFavoritePOIResp on result 0 and passes its list to iFavorite.update; for any other result it
 * gives the reply to CancelUtil.result.
 */
package com.mirator.inkanet.asynctask;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;
import com.welreria.telematics.adapter.entity.mp.SyncFavoritePOIReq;
import com.welreria.telematics.adapter.entity.mp.SyncFavoritePOIResp;
import com.welreria.telematics.adapter.entity.mp.Timestamp;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.mirator.inkanet.IFavoriteListener;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Setting;
import com.mirator.inkanet.entity.Favorite;
import com.mirator.inkanet.util.CancelUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 名称： MyFavoriteAsyncTask.java
 * 描述：同步常用地址
 */
@SuppressLint("SimpleDateFormat")
public class MyFavoriteAsyncTask extends BaseAsyncTask {
	protected static final String TAG = MyFavoriteAsyncTask.class.getSimpleName();
	private IFavoriteListener iFavorite;
	/**
	 * This is the pattern for Favorite.getTime: day/month/year with 24-hour time. Text that does
	 * not match throws ParseException in setData and cancels the whole upload.
	 */
	private SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");// 设置日期格式
	private List<Favorite> myFavorites;
	private SyncFavoritePOIReq request = new SyncFavoritePOIReq();
	private OTARequest otaRequest;
	private SyncFavoritePOIResp resp;
	private List<PoiFavorite> poiFavorites = new ArrayList<PoiFavorite>();
	public MyFavoriteAsyncTask(Fragment fragment, List<Favorite> myFavorites) {
		this.activity = fragment.getActivity();
		this.myFavorites =myFavorites;
		iFavorite = (IFavoriteListener)activity;
	}
	@Override
	protected String doInBackground(String... params) {
		try {
			setData();
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "UnsupportedEncodingException", e);
			// When conversion fails, no request is sent. The non-null result makes onPostExecute
			// show the network-error toast.
			return "exception";
		}catch (ParseException e) {
			Log.e(TAG, "ParseException", e);
			return "exception";
		}
		request.setPoiFavoriteList(poiFavorites);
		otaRequest = http.request(request,"559");
		super.doInBackground(params);
		return null;
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A non-null result only comes from a setData failure. The value returned by
		// super.doInBackground is ignored and null is returned.
		if(result!=null){
			ToastUtil.show(activity, activity.getString(R.string.network_exception));
		}else{
			try {
				if (otaRequest != null) {
					if (otaRequest.getDispatcherBody().getResult() == 0) {// 请求正常
						resp = (SyncFavoritePOIResp) http.response(otaRequest).decode(SyncFavoritePOIResp.class);
						iFavorite.update(resp.getPoiFavoriteList());
						
					} else {
						CancelUtil.result(activity, otaRequest);
					}
				} else {// 网络异常
					ToastUtil.show(activity, activity.getString(R.string.network_exception));
				}
			} catch (AdapterException e) {
				Log.e(TAG, "AdapterException", e);
				ToastUtil.show(activity, activity.getString(R.string.network_exception));
			}
		}
		
	}
	/**
	 * 设置发送数据
	 * @throws ParseException 
	 * @throws UnsupportedEncodingException 
	 */
	private void setData() throws UnsupportedEncodingException, ParseException {
		// The list is rebuilt from myFavorites on each call.
		poiFavorites.clear();
		for (Favorite favorite : myFavorites) {
			PoiFavorite poiFavorite =new com.welreria.telematics.adapter.entity.mp.PoiFavorite();
			if(favorite.getId()!=null){
				poiFavorite.setPoiFavoriteID(Long.valueOf(favorite.getId()));
			}
			POI poi = new POI();
			if(favorite.getAddress()!=null){
				poi.setAddress(favorite.getAddress().getBytes("UTF-8"));
			}
			if(favorite.getAddressName()!=null){
				poi.setAddressName(favorite.getAddressName().getBytes("UTF-8"));
			}
			poi.setPhone(favorite.getPhone());
			BasicPosition bp = new BasicPosition();
			if(favorite.getLat()!=null){
				double d =Double.valueOf(favorite.getLat());
				// Each coordinate is scaled by Setting.GOOGLE_MAP_TRANSFORMATION and then
				// truncated toward zero by the int cast. A scaled 123.9 becomes 123, and -123.9
				// becomes -123. A missing coordinate leaves that field unset.
				d = d*Setting.GOOGLE_MAP_TRANSFORMATION;
				int lat = (int)d;
				bp.setLatitude(lat);
			}
			if(favorite.getLng()!=null){
				double l = Double.valueOf(favorite.getLng());
				l = l*Setting.GOOGLE_MAP_TRANSFORMATION;
				int lng = (int) l;
				bp.setLongitude(lng);
			}
			poi.setBasicPosition(bp);
			poiFavorite.setPoi(poi);
			Timestamp tt = new Timestamp();
			if(favorite.getTime()!=null){
				// Milliseconds are converted to whole seconds. Only favorites that have a time are
				// added to the list; the rest are built and then discarded.
				tt.setSeconds(df.parse(favorite.getTime()).getTime() / 1000);
				poiFavorite.setCreatTime(tt);
				poiFavorite.setSource(4);
				poiFavorites.add(poiFavorite);
			}
		}
	}
}
