/*
 * Builds a search bar from custom_search_layout with a left button area, an editable field that
 * can be swapped for a plain text label, a clear button and a right action area. The constructor
 * applies XML attributes and records whether each side received any; a side left empty gets the
 * nulls colour as its background. Callers attach click, key, focus and text listeners through the
 * wrapper methods and read the trimmed query with getText. showDelete shows or hides the clear
 * button together with the right area.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirator.inkanet.R;

/**
 * 搜索自定义控件
 */
public class SearchWidget extends LinearLayout
{

	private LinearLayout leftLayout;

	private LinearLayout rightLayout;

	private EditText search;

	private TextView searchText;

	private TextView leftText;

	private TextView rightText;

	/**
	 * Stay true unless an XML attribute supplies content for that side; they are read only in the
	 * constructor.
	 */
	private boolean isNoleft = true;

	private boolean isNoRight = true;

	private  Button closeButton;

	private RelativeLayout relativeLayout;

	public SearchWidget(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(
				R.layout.custom_search_layout, this, true);
		leftLayout = (LinearLayout) findViewById(R.id.lv_back);
		leftText = (TextView) findViewById(R.id.txt_back);
		search = (EditText) findViewById(R.id.edtTxt_search);
		searchText = (TextView) findViewById(R.id.txt_search);
		relativeLayout = (RelativeLayout)findViewById(R.id.lv_search);
		rightLayout = (LinearLayout) findViewById(R.id.lv_other_operation);
		rightText = (TextView) findViewById(R.id.txt_other_operation);
		closeButton = (Button)findViewById(R.id.btn_custom_close);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.SearchWidget);
		// Indices follow the order of the SearchWidget styleable array: 0 left background, 1 hint,
		// 2 right background, 3 right text; the default 0 means the attribute is absent.
		int leftBackgroundID = a.getResourceId(0, 0);
		if (leftBackgroundID != 0)
		{
			isNoleft = false;
			leftText.setBackgroundResource(leftBackgroundID);
		}

		int rightBackgroundID = a.getResourceId(2, 0);
		if (rightBackgroundID != 0)
		{
			isNoRight = false;
			rightText.setBackgroundResource(rightBackgroundID);
		}

		// Either a right background or right text counts as content for the right side.
		int rightTextID = a.getResourceId(3, 0);
		if (rightTextID != 0)
		{
			isNoRight = false;
			rightText.setText(rightTextID);
		}

		if (isNoleft)
		{
			leftLayout.setBackgroundResource(R.color.nulls);
		}
		if (isNoRight)
		{
			rightLayout.setBackgroundResource(R.color.nulls);
		}
		int hintID = a.getResourceId(1, 0);
		if (hintID != 0)
		{
			search.setHint(hintID);
		}

		// Released after the last read; the TypedArray must not be used past this point.
		a.recycle();

		// Clearing only empties the field; watchers added through addTextChangedListener still see
		// the change.
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				search.setText("");
			}
		});
	}

	public void setLeftBackgroundResource(int resid)
	{
		leftText.setBackgroundResource(resid);
	}

	public void setLeftBackgroundResource(Drawable drawable)
	{
		leftText.setBackgroundDrawable(drawable);
	}

	public void setLeftText(int resid)
	{
		leftText.setText(resid);
	}

	public void setLeftText(CharSequence text)
	{
		leftText.setText(text);
	}

	public void setHint(int resid)
	{
		search.setHint(resid);
	}

	public void setHint(CharSequence text)
	{
		search.setHint(text);
	}

	public void setText(int resid)
	{
		// Sets the read-only label shown while the widget is disabled, not the editable field.
		searchText.setText(resid);
	}

	public void setText(CharSequence text)
	{
		searchText.setText(text);
	}

	public void setEditText(int resid)
	{
		search.setText(resid);
	}

	public void setEditText(CharSequence text)
	{
		search.setText(text);
	}

	public void setRightBackgroundResource(int resid)
	{
		rightText.setBackgroundResource(resid);
	}

	public void setRightBackgroundResource(Drawable drawable)
	{
		rightText.setBackgroundDrawable(drawable);
	}

	public void setRightText(int resid)
	{
		rightText.setText(resid);
	}

	public void setRightText(CharSequence text)
	{
		rightText.setText(text);
	}

	public void setOnLeftClickListner(OnClickListener l)
	{
		leftLayout.setOnClickListener(l);
	}

	public void setOnRightClickListner(OnClickListener l)
	{
		rightLayout.setOnClickListener(l);
	}

	public void setOnSearchClickListner(OnClickListener l)
	{
		relativeLayout.setOnClickListener(l);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		// Only swaps which view is visible: disabled shows searchText in place of the field, and
		// enabled shows the field again.
		if (!enabled)
		{
			search.setVisibility(GONE);
			searchText.setVisibility(VISIBLE);
		}
		else
		{
			search.setVisibility(VISIBLE);
			searchText.setVisibility(GONE);
		}
	}

	/**
	 * Each call adds another watcher; textChangedListener does the same, so registering one
	 * watcher through both runs it twice.
	 */
	public void addTextChangedListener(TextWatcher textWatcher)
	{
		search.addTextChangedListener(textWatcher);
	}

	@Override
	public void setFocusable(boolean isFocusable)
	{
		// Focus is requested before the flags change, so it depends on the field's previous
		// focusability.
		search.requestFocus();
		search.setFocusable(isFocusable);
		search.setFocusableInTouchMode(isFocusable);
	}

	public String getText()
	{
		// Always returns a non-null, trimmed string.
		return (search.getText() == null ? "" : search.getText().toString()
				.trim());
	}

	public void onKeyListener(OnKeyListener keyListener)
	{
		search.setOnKeyListener(keyListener);
	}

	public void textChangedListener(TextWatcher keyListener)
	{
		search.addTextChangedListener(keyListener);
	}

	public void onFocusChangeListener(OnFocusChangeListener focusChangeListener)
	{
		search.setOnFocusChangeListener(focusChangeListener);
	}

	public void showDelete(boolean b)
	{
		// The clear button and the right text appear and disappear together; hiding also resets
		// the right area's background to the nulls colour.
		if (!b)
		{
			closeButton.setVisibility(GONE);
			rightLayout.setBackgroundResource(R.color.nulls);
            rightText.setVisibility(GONE);
		}
		else
		{
			closeButton.setVisibility(VISIBLE);
			rightLayout.setBackgroundResource(R.drawable.title_button_click_style);
			rightText.setVisibility(VISIBLE);
		}
	}

}
