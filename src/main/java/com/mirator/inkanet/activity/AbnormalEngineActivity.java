/*
 * Shows the engine warning screen from its layout; the only behaviour wired up is the title bar's
 * left button, which closes the screen.
 */
package com.mirator.inkanet.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.TitleWidget;

public class AbnormalEngineActivity extends BaseActivity {

	private TitleWidget tw_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_engine_warning);
		tw_title = (TitleWidget) findViewById(R.id.tw_title);
		tw_title.setOnLeftClickListner(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
