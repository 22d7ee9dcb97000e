/*
 * Entry screen for this model's showroom: a full-screen layout where tapping the index area opens
 * MG5ShowRoomActivity.
 */
package com.mirator.inkanet.showroom_mg5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mirator.inkanet.R;

public class MG5MainActivity extends Activity {

	private LinearLayout ll_sr_mg5_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_sr_mg5_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		// The lookup below works only because the layout was set at the top of onCreate.
		ll_sr_mg5_index = (LinearLayout) findViewById(R.id.ll_sr_mg5_index);
		ll_sr_mg5_index.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MG5MainActivity.this,
						MG5ShowRoomActivity.class);
				MG5MainActivity.this.startActivity(i);

			}
		});
	}
}
