/*
 * Holds process-wide shared objects in static fields: the Application instance, the activity
 * manager, the login info entity, a bitmap cache and one shared Bitmap. onCreate starts the
 * crash-reporting and Facebook SDKs, installs the global exception handler, records the instance
 * for instance(), and then copies server and phone settings from a properties reader into
 * UrlUtil's static fields. Each lazy getter creates its object on the first call and returns the
 * same one afterwards. getGsmInfo relies on initUrlUtil having set PHONE_PREFFIX first.
 */
package com.mirator.inkanet;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.imagebitmap_chachehelper.BitmapCacheManager;
import com.mirator.inkanet.util.ReadPropertiesUtil;
import com.mirator.inkanet.util.UrlUtil;

import im.fir.sdk.FIR;

public class InkanetApplication extends Application{

	private static InkanetApplication mInkanetApplication;

	private static InkanetActManager mActManager;

	private static LoginInfoEntity mLoginInfoEntity;

	private static BitmapCacheManager mBitmapCacheManager;

	private static Bitmap bitmap;

	private String simInfo;

	public static Bitmap getBitmap() {
		return bitmap;
	}

	public static void setBitmap(Bitmap bitmap) {
		InkanetApplication.bitmap = bitmap;
	}

	@Override
	public void onCreate() {
		FIR.init(this);

		super.onCreate();
		FacebookSdk.sdkInitialize(getApplicationContext());
		handleException();
		mInkanetApplication = this;
		// The prefix picks which keyed entries are read, so with "thai_" the URI key becomes
		// "thai_URI".
		initUrlUtil("thai_");
	}

	private void initUrlUtil(String conditionPreffix) {
		UrlUtil.URI = ReadPropertiesUtil.readProperty(this, conditionPreffix+"URI");
		UrlUtil.URL = ReadPropertiesUtil.readProperty(this, conditionPreffix+"URL");
		UrlUtil.PHONE_PREFFIX = ReadPropertiesUtil.readProperty(this, conditionPreffix+"PHONE_PREFFIX");
		// Integer.parseInt throws NumberFormatException if the value read is null or not a whole
		// number, which would stop onCreate here.
		UrlUtil.PHONE_MAX_LENGTH = Integer.parseInt(ReadPropertiesUtil.readProperty(this, conditionPreffix+"PHONE_MAX_LENGTH"));
		// The last three keys are read without the prefix, so every prefix choice shares them.
		UrlUtil.CUSTOM_PHONE= ReadPropertiesUtil.readProperty(this, "CUSTOM_PHONE");
		UrlUtil.TEST_DRIVING_PHONE= ReadPropertiesUtil.readProperty(this, "TEST_DRIVING_PHONE");
		UrlUtil.GOOGLE_URL = ReadPropertiesUtil.readProperty(this, "GOOGLE_URL");
	}
	/** 判断是否是Debug版 */
	private Boolean isApkDebug() {
		Boolean isDebug = true;
		try {
			ApplicationInfo info = getApplicationInfo();
			// True when FLAG_DEBUGGABLE is set in the application flags; if reading the flags
			// throws, the initial value true is returned.
			isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), e.getMessage());
		}
		return isDebug;
	}

	public static InkanetApplication instance(){
        return mInkanetApplication;
    }
	
	/*
	 * 全局异常处理
	 */
	public void handleException(){
			UncaughtExcepHandler uncaughtExceptionHandler = UncaughtExcepHandler.getInstance();
			uncaughtExceptionHandler.init(getApplicationContext());	
	}

	public static InkanetApplication getInkanetApplication(){
		 if(mInkanetApplication == null)
			 synchronized(InkanetApplication.class){
				 mInkanetApplication = new InkanetApplication();
			 }
		return mInkanetApplication;
	}

	public synchronized InkanetActManager getActManager(){
		if(mActManager == null)
			 synchronized(InkanetActManager.class)
			 {mActManager = InkanetActManager.getActManager();}
		return mActManager;
	}

	public synchronized LoginInfoEntity getLoginInfoEntity(){
		if(mLoginInfoEntity == null)
			synchronized(LoginInfoEntity.class)
			{mLoginInfoEntity = LoginInfoEntity.getLoginInfoEntity();}
		return mLoginInfoEntity;
	}

	public synchronized BitmapCacheManager getBitmapCacheManager(){
		if(mBitmapCacheManager == null)
			synchronized(BitmapCacheManager.class){
				// Created with this Application as its context on first use; later calls return
				// the same cache.
				mBitmapCacheManager = new BitmapCacheManager(this);
		}
		return mBitmapCacheManager;
	}
	
	public void exitApp( Boolean isBackground){
			mActManager.AppExit(this, isBackground);		
	}
	
	public String getGsmInfo(){
		// The prefix is joined to simInfo, so prefix "66" with simInfo "812345678" gives
		// "66812345678", and a null simInfo gives "66null".
		return String.format(UrlUtil.PHONE_PREFFIX+"%s",simInfo);
	}

	public void setSimInfo(String simInfo) {
		this.simInfo = simInfo;
	}

	
}
