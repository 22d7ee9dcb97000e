/*
 * Loads Bitmaps from a file path or from an app resource. The resource path first decodes only the
 * image bounds to pick a sampling factor and the RGB_565 format, then decodes the pixels with
 * those options. Caught exceptions are printed and the method returns null.
 */
package com.mirator.inkanet.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
	
	/**
	 * 加載圖片文件
	 * @param	path 圖片文件路徑
	 */
	public static Bitmap getDrawable(String path) {
		Bitmap bitmap = null;
		File file = new File(path);
		// A missing file returns null without opening a stream.
		if (!file.exists()) {
			return bitmap;
		}
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			// decodeStream also returns null when the file is not a decodable image.
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the file handle whether decoding succeeded or threw.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;

	}

	/**
	 * 建立與原圖同尺寸的空白圖，目前總是回傳 null
	 * @param	bitmap 要處理的圖片
	 */
	public static Bitmap getBoundBitmap(Bitmap bitmap) {
		if (null != bitmap) {
			int bitWidth = bitmap.getWidth();
			int bitHeight = bitmap.getHeight();
			Bitmap.createBitmap(bitWidth, bitHeight,
					Bitmap.Config.ARGB_8888);
		}
		return null;
	}

	/****
	 * 根據傳入的圖片資源進行取得圖片，以及圖片優化
	 * @param res			圖片資源地址
	 * @param resId			圖片ID
	 * @return				圖片Bitmap
	 */
	public static Bitmap getBitmapDrawable(Resources res, int resId) {
		Bitmap bMap = null;
		try {

			// The 800x480 target is fixed; the resource is parsed twice, once for bounds in
			// setBitmapOption and once here for pixels.
			BitmapFactory.Options options = setBitmapOption(res, resId, 800, 480);
			bMap = BitmapFactory.decodeResource(res, resId, options);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bMap;
	}

	/***
	 * 根據傳入的圖片資源，設定圖片屬性
	 */
	private static BitmapFactory.Options setBitmapOption(Resources res,
			int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		//向 Bitmap 索取只有 Bound 不會佔內存的資訊 
		options.inJustDecodeBounds = true;
		//若有指定 BitmapFactory.Options.inJustDecodeBounds = true，decodeResource() 將不會回傳實際的 Bitmap 物件，不會佔內存，但是解析原始圖檔資料，將圖檔高、寬、MimeType 資訊設定到 BitmapFactory.Options 中
		BitmapFactory.decodeResource(res, resId, options);

		int w = options.outWidth;
		int h = options.outHeight;
		options.inDither = false;
		//預設使用ARGB8888，改成565可省一半記憶體
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		//抽樣
		options.inSampleSize = 1;
		if (w == 0 || h == 0 || width == 0 || height == 0) {
			options.inSampleSize = 1;
		} else {
			// The integer ratios are averaged. A 2400x480 image gives 3 and 1, so inSampleSize is
			// 2. A 400x240 image gives 0, which BitmapFactory treats like 1.
			int widthRatio = w / width;
			int heightRatio = h / height;
			//有可能使用者輸入的值超過預期，肯定不是等比例縮放的話
			options.inSampleSize = ((widthRatio + heightRatio) / 2);
		}
		// This must be reset, or the decode in getBitmapDrawable would return null instead of a
		// Bitmap.
		options.inJustDecodeBounds = false;
		return options;
	}
	
}
