/*
 * Shows a fixed exception layout whose cancel button closes the screen.
 */
package com.mirator.inkanet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mirator.inkanet.R;

public class ExceptionActivity extends Activity implements View.OnClickListener {

	private TextView contentTextView;
	private Button submitButton, cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exception);
		contentTextView = (TextView) findViewById(R.id.exception_content_textview);
		cancelButton = (Button) findViewById(R.id.exception_cancel_button);
		// submitButton is never looked up, so guard against null
		if (submitButton != null) {
			submitButton.setOnClickListener(this);
		}
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The cancel button is the only id handled; it finishes this activity and returns to the
		// screen beneath it.
		case R.id.exception_cancel_button:
			finish();
			break;

		default:
			break;
		}
	}

}
