/*
 * Appends an all-caps filter to the field's filters and keeps the public flag input true exactly
 * while the field is non-empty.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Field for VIN and engine codes: typed letters become capitals, and input tells whether the
 * field holds any text. Its own watcher comes first, so watchers added later see input up to date.
 */
public class EditTextToUpperCase extends EditText {

	public boolean input;

	public EditTextToUpperCase(Context context, AttributeSet attrs) {
		super(context, attrs);
		InputFilter[] filters = getFilters();
		InputFilter[] upper = new InputFilter[filters.length + 1];
		// Filters set earlier, such as a max length from the layout, are copied first so they keep
		// working, and AllCaps runs after them.
		System.arraycopy(filters, 0, upper, 0, filters.length);
		upper[filters.length] = new InputFilter.AllCaps();
		setFilters(upper);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// afterTextChanged fires for typing and for setText alike, so the flag also tracks
				// text set from code.
				input = s.length() > 0;
			}
		});
	}
}
