/*
 * Inflates the title layout into this LinearLayout and fills its title, right text and left
 * background from three platform attributes in the layout XML. The setters afterwards change those
 * texts, the left background and the right text colour. Click listeners are attached to the outer
 * lv_left and lv_right containers, so the whole area of each side is tappable.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.R;

/**
 * Title bar: title in the middle, a left button (lv_left, a text whose background is the
 * back icon) and a right button (lv_right, text tv_right). Click listeners go on lv_left and
 * lv_right themselves, so handlers can switch on those ids.
 */
public class TitleWidget extends LinearLayout
{
	/**
	 * Layout attributes read: android:label (right text), android:text (title) and
	 * android:drawableLeft (left background), in ascending attribute id order as
	 * obtainStyledAttributes needs.
	 */
	private static final int[] ATTRS = { android.R.attr.label, android.R.attr.text,
			android.R.attr.drawableLeft };

	private LinearLayout leftLayout;

	private LinearLayout rightLayout;

	private TextView leftText;

	private TextView titleText;

	private TextView rightText;

	public TitleWidget(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// attachToRoot true puts the inflated views under this widget, which the findViewById
		// calls just after depend on.
		LayoutInflater.from(context).inflate(R.layout.custom_title_layout, this, true);
		leftLayout = (LinearLayout) findViewById(R.id.lv_left);
		leftText = (TextView) findViewById(R.id.tv_left);
		titleText = (TextView) findViewById(R.id.tv_center);
		rightLayout = (LinearLayout) findViewById(R.id.lv_right);
		rightText = (TextView) findViewById(R.id.tv_right);

		// Indices 0-2 follow the order of ATTRS. A missing attribute yields null, which leaves
		// that text empty or the left side without a background.
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		rightText.setText(a.getText(0));
		titleText.setText(a.getText(1));
		leftText.setBackgroundDrawable(a.getDrawable(2));
		// recycle must come after the last read, since the TypedArray cannot be used once
		// returned.
		a.recycle();
	}

	public void setText(int resid)
	{
		titleText.setText(resid);
	}

	public void setText(String text)
	{
		titleText.setText(text);
	}

	public void setLeftText(int resid)
	{
		leftText.setText(resid);
	}

	public void setLeftText(String text)
	{
		leftText.setText(text);
	}

	/**
	 * 0 removes the left background.
	 */
	public void setLeftBackgroundResource(int resid)
	{
		leftText.setBackgroundResource(resid);
	}

	/**
	 * null removes the left background.
	 */
	public void setLeftBackgroundResource(Drawable drawable)
	{
		leftText.setBackgroundDrawable(drawable);
	}

	public void setRightText(int resid)
	{
		rightText.setText(resid);
	}

	public void setRightText(String text)
	{
		rightText.setText(text);
	}

	public void setRightTextColor(int color)
	{
		rightText.setTextColor(color);
	}

	public void setOnLeftClickListner(OnClickListener l)
	{
		// The listener sees the lv_left container as its view, not tv_left.
		leftLayout.setOnClickListener(l);
	}

	public void setOnRightClickListner(OnClickListener l)
	{
		rightLayout.setOnClickListener(l);
	}
}
