/*
 * A RadioGroup that inflates a three-button layout into itself and lets callers check one step by
 * a 1-based index.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mirator.inkanet.R;

public class BindCarProgressBar extends RadioGroup {

	private RadioButton rb_switch_input_1;
	private RadioButton rb_switch_input_2;
	private RadioButton rb_switch_input_3;

	/**
	 * Only this two-argument constructor exists, the one used for XML inflation.
	 */
	public BindCarProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context)
				.inflate(R.layout.bind_car_progress_bar, this, true);
		
		rb_switch_input_1 = (RadioButton) findViewById(R.id.rb_switch_input_1);
		rb_switch_input_2 = (RadioButton) findViewById(R.id.rb_switch_input_2);
		rb_switch_input_3 = (RadioButton) findViewById(R.id.rb_switch_input_3);
	}

	public void setChecked(int index) {
		// Indexes 1 to 3 check the matching button; any other value changes nothing.
		switch (index) {
		case 1:
			rb_switch_input_1.setChecked(true);
			break;
		case 2:
			rb_switch_input_2.setChecked(true);
			break;
		case 3:
			rb_switch_input_3.setChecked(true);
			break;
		}
	}
}
