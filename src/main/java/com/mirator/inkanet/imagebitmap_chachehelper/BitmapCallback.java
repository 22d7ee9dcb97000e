package com.mirator.inkanet.imagebitmap_chachehelper;

import android.graphics.Bitmap;

/**
 *描述： BitmapCacheManager用于回调图片的接口
 */
public interface BitmapCallback {
	/**
	 * 功能：图片加载完成后回调
	 * @param key
	 * @param bitmap
	 */
	public void onReady(String key, Bitmap bitmap);
}
