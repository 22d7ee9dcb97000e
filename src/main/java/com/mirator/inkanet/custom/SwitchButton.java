/*
 * Draws a rounded track with a white knob, sized 51x31 dp unless the parent forces a size. The
 * checked state picks the track colour and the knob side. Clicks toggle the state through
 * CompoundButton, and every setChecked redraws.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track, grey with the knob left when checked (off, as its callers use
 * it) and green with the knob right when not. A click toggles it and reports through
 * OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF track = new RectF();

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// CompoundButton's click toggle goes through setChecked, so this override redraws after
		// clicks as well as after calls from code.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
				resolveSize((int) (31 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The track is at most half as tall as it is wide, so the ends stay round: at density 2
		// the view is 102x62 px, the track 51 px tall, and top 5.5 px.
		float height = Math.min(getHeight(), getWidth() / 2f);
		float top = (getHeight() - height) / 2;
		float radius = height / 2;
		track.set(0, top, getWidth(), top + height);
		paint.setColor(isChecked() ? Color.rgb(0xCC, 0xCC, 0xCC) : Color.rgb(0x4C, 0xD9, 0x64));
		canvas.drawRoundRect(track, radius, radius, paint);
		paint.setColor(Color.WHITE);
		float cx = isChecked() ? radius : getWidth() - radius;
		// The knob is 2 px smaller than the track radius, leaving a rim of track colour around it.
		canvas.drawCircle(cx, top + radius, radius - 2, paint);
	}
}
