/*
 * Shows a bitmap as a circle filling the shorter side of the view, scaled to cover it and centred.
 * Cached images arrive through the BitmapCallback: the callback hops to the main thread and sets
 * the bitmap only if its key still matches the last setUUID. Drawables that are not bitmaps, and
 * empty bitmaps, fall back to normal ImageView drawing.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mirator.inkanet.imagebitmap_chachehelper.BitmapCallback;

/**
 * ImageView that draws its bitmap cropped to a centred circle. For images from the bitmap cache,
 * setUUID names the image the view waits for and getBitmapCallback shows it when it arrives; a
 * bitmap for any other key (the view was reused meanwhile) is ignored.
 */
public class RoundImageView extends ImageView {

	private String uuid;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Matrix matrix = new Matrix();
	private Handler handler = new Handler(Looper.getMainLooper());

	/** Held here because the cache keeps its callbacks only softly. */
	private BitmapCallback bitmapCallback = new BitmapCallback() {
		@Override
		public void onReady(final String key, final Bitmap bitmap) {
			// Posting to a main-looper handler means setImageBitmap always runs on the UI thread,
			// whichever thread calls onReady.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// The key is compared when the post runs, not when onReady is called, so a
					// setUUID made in between still wins. A null uuid never matches.
					if (bitmap != null && key.equals(uuid)) {
						setImageBitmap(bitmap);
					}
				}
			});
		}
	};

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUUID(String uuid) {
		this.uuid = uuid;
	}

	public BitmapCallback getBitmapCallback() {
		return bitmapCallback;
	}

	/** The bitmap shown now, or null when the view shows no bitmap. */
	public Bitmap getImageBitmap() {
		Drawable drawable = getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getImageBitmap();
		if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			super.onDraw(canvas);
			return;
		}
		float size = Math.min(getWidth(), getHeight());
		// The larger ratio makes the bitmap cover the circle on both axes: a 200x100 bitmap in a
		// 100x100 view gets scale 1 and is shifted 50 px left, so its middle square shows.
		float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
				(getHeight() - bitmap.getHeight() * scale) / 2);
		// A new shader is built on each draw, so a changed bitmap or view size is picked up. CLAMP
		// only matters at edges the circle never reaches.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2, paint);
	}
}
