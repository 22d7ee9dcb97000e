/*
 * Lazily built singleton that decodes raw bitmap resources and caches them by resource id through
 * a static BitmapCacheManager. Both readBitMap variants check the cache and, on a miss, decode
 * with purgeable options and store the result, all under the class lock. release drops the cache
 * and the singleton, so the next getInstance starts fresh.
 */
package com.mirator.inkanet.showroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ReadBitmapUtil {

	private static ReadBitmapUtil readBitmapUtil;

	private static BitmapCacheManager manager;

	private Context context;

	public ReadBitmapUtil(Context context) {
		this.context = context;
		// Each construction replaces the static cache and discards bitmaps cached by an earlier
		// instance.
		manager = new BitmapCacheManager(context);
	}

	public static ReadBitmapUtil getInstance(Context context) {
		synchronized (ReadBitmapUtil.class) {
			if (readBitmapUtil == null) {
				readBitmapUtil = new ReadBitmapUtil(context);
			}
			return readBitmapUtil;
		}
	}

	public Bitmap readBitMap(int resId) {
		synchronized (ReadBitmapUtil.class) {
			Bitmap bitmap;
			if (manager != null) {
				bitmap = manager.getBitmap(resId);
				if (bitmap != null) {
					return bitmap;
				}
			}
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// RGB_565 takes 2 bytes per pixel instead of the 4 of ARGB_8888, which halves the cost
			// counted against the 4 MB cache.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			// 获取资源图片
			InputStream is = context.getResources().openRawResource(resId);
			bitmap = BitmapFactory.decodeStream(is, null, opt);
			manager.addBitmap(resId, bitmap);
			return bitmap;
		}
	}

	public Bitmap readBitMap(int resId, Bitmap.Config make) {
		synchronized (ReadBitmapUtil.class) {
			Bitmap bitmap;
			if (manager != null) {
				bitmap = manager.getBitmap(resId);
				if (bitmap != null) {
					return bitmap;
				}
			}
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = make;
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			// 获取资源图片
			InputStream is = context.getResources().openRawResource(resId);
			bitmap = BitmapFactory.decodeStream(is, null, opt);
			manager.addBitmap(resId, bitmap);
			return bitmap;
		}
	}
	
	public void remove(Integer key){
		// The lookup may first pull the bitmap back from the soft map. recycle runs only after the
		// bitmap has left both cache levels.
		Bitmap  bitmap=manager.getBitmap(key);
		if (bitmap!=null && !bitmap.isRecycled()){
			manager.removeBitmap(key);
			bitmap.recycle();
		}
	}

	public static void release() {
		manager.release();
		manager = null;
		readBitmapUtil = null;
	}

}
