/*
 * Two-level bitmap cache keyed by Integer. A byte-bounded LruCache sits in front, and behind it an
 * access-ordered map holds soft references to up to 15 bitmaps that have left the LRU. A lookup
 * tries the LRU first, then the soft map, and moves a soft hit back into the LRU. The soft map is
 * static, so all instances share it and each constructor replaces it.
 */
package com.mirator.inkanet.showroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapCacheManager {

	/** 软连接主要是为了在紧张情况下,让图片可以被快速回收 用来提高命中率 **/
	private static LinkedHashMap<Integer, SoftReference<Bitmap>> mSoftCache;

	/** 最大内存限制 4m **/
	private static final int MEM_MAX_SIZE = 1024 * 1024 * 4;

	/** 使用软连接可缓存的图片数量 **/
	private static final int SOFT_CACHE_COUNT = 15;

	private LruCache<Integer, Bitmap> mMemoryCache = null;

	public BitmapCacheManager(Context context) {

		mMemoryCache = new LruCache<Integer, Bitmap>(MEM_MAX_SIZE) {
			@Override
			protected int sizeOf(Integer key, Bitmap value) {
				// Entry cost in bytes. A 100×100 RGB_565 bitmap has 200-byte rows, so it counts 20
				// 000 of the 4 194 304 bytes allowed.
				return value.getRowBytes() * value.getHeight();
			}

			@Override
			protected void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
				super.entryRemoved(evicted, key, oldValue, newValue);
				if (oldValue!=null){
					// Fires on eviction, explicit removal and replacement alike, so any bitmap
					// leaving the LRU lands in the soft map.
					mSoftCache.put(key, new SoftReference<Bitmap>(oldValue));
				}
			}
		};
		mSoftCache = new LinkedHashMap<Integer, SoftReference<Bitmap>>(SOFT_CACHE_COUNT, .75f, true) {
			private static final long serialVersionUID = 6040103833179403725L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<Integer, SoftReference<Bitmap>> eldest) {

				// With access order on, the 16th entry pushes out the least recently used one.
				return size() > SOFT_CACHE_COUNT;
			}
		};
	}

	public Bitmap getBitmap(Integer key) {
		Bitmap bmp = null;
		if (key == null) {
			return null;
		}

		synchronized (mMemoryCache) {
			bmp = mMemoryCache.get(key);
			if (bmp != null && !bmp.isRecycled()) {
				return bmp;
			}
		}

		synchronized (mSoftCache) {
			SoftReference<Bitmap> softRef = mSoftCache.get(key);
			if (softRef != null) {
				bmp = softRef.get();
				if (bmp != null) {
					mMemoryCache.put(key, bmp);
					mSoftCache.remove(key);
					return bmp;
				} else {
					mSoftCache.remove(key);
				}
			}
		}
		return null;
	}

	public void addBitmap(Integer key, Bitmap bmp) {
		if (bmp != null) {
			synchronized (mMemoryCache) {
				Bitmap bitmap = mMemoryCache.get(key);
				if (bitmap == null || bitmap.isRecycled()) {
					mMemoryCache.put(key, bmp);
				}
			}
		}
	}

	public void removeBitmap(Integer key) {
		if (key != null) {
			synchronized (mMemoryCache) {
				mMemoryCache.remove(key);
			}
			// Must come after the LRU removal, because that removal copies the bitmap into the
			// soft map through entryRemoved.
			synchronized (mSoftCache) {
				mSoftCache.remove(key);
			}
		}

	}

	public void release() {
		mMemoryCache.evictAll();
		mMemoryCache = null;
		mSoftCache.clear();
		mSoftCache = null;
	}

}
