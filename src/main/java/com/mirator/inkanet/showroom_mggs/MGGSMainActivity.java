/*
 * Entry screen for the GS showroom. It runs full screen and opens the main showroom page when its
 * container view is tapped, without finishing itself, so Back from that page returns here.
 */
package com.mirator.inkanet.showroom_mggs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mirator.inkanet.R;

public class MGGSMainActivity extends Activity{
	private LinearLayout ll_sr_mggs_index;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sr_mggs_home);
		// The full-screen flags are applied before the base onCreate runs.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		
		ll_sr_mggs_index = (LinearLayout) findViewById(R.id.ll_sr_mggs_index);
		ll_sr_mggs_index.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MGGSMainActivity.this,MGGSShowRoomActivity.class);
				startActivity(i);
			}
			
		});
		
	}
}
