/*
 * Full-screen MG6 page that opens ShowRoomActivity when its root linear layout is tapped. The
 * index screen embeds it as one of its swipeable pages, so the tap also works from inside the
 * pager.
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

public class SRMG6MainActivity extends Activity{
	
	
	private LinearLayout ll_sr_mg6_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sr_mg6_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		ll_sr_mg6_index = (LinearLayout) findViewById(R.id.ll_sr_mg6_index);
		// Each tap starts a fresh ShowRoomActivity with an intent that carries no extras.
		ll_sr_mg6_index.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(SRMG6MainActivity.this,ShowRoomActivity.class);
				startActivity(i);
			}
		});
	}

}
