/*
 * Full-screen MG6 page: a tap anywhere on the root linear layout opens ShowRoomActivity. It uses
 * the same layout and click handling as SRMG6MainActivity.
 */
package com.mirator.inkanet.showroom_v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mirator.inkanet.R;
import com.mirator.inkanet.showroom.ShowRoomActivity;

public class SRMG6MCEMainActivity extends Activity{
	
	
	private LinearLayout ll_sr_mg6_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sr_mg6_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		ll_sr_mg6_index = (LinearLayout) findViewById(R.id.ll_sr_mg6_index);
		// One listener covers the whole container, so the full page acts as a single button, and
		// each tap starts a new ShowRoomActivity.
		ll_sr_mg6_index.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SRMG6MCEMainActivity.this,ShowRoomActivity.class);
				startActivity(i);
			}
		});
	}

}
