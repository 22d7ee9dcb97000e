/*
 * Shows a fixed layout and closes itself when the title bar's left button is tapped; it keeps no
 * other state.
 */
package com.mirator.inkanet.activity;

import android.os.Bundle;
import android.view.View;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.TitleWidget;

/**
 * Shows the terms of use and the privacy text. Opened from the about screen and from the
 * register screen's agreement link.
 */
public class AgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		TitleWidget title = (TitleWidget) findViewById(R.id.tw_agreement);
		// The left button only finishes this screen, which returns the user to whichever screen
		// opened it.
		title.setOnLeftClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
