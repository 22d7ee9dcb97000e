/*
 * Full-screen page with two car pictures, where one shared click listener opens the hatchback
 * screen or the Xross screen. It extends Activity directly, so it has no title bar handling.
 */
package com.mirator.inkanet.showroom_v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mirator.inkanet.R;

/**
 * The index screen also starts this page inside its LocalActivityManager, where its decor view
 * becomes one page of the index pager.
 */
public class SRMG3MainActivity extends Activity {

	private ImageView imgHatchback,imgXross;


	/**
	 * Dispatches on the tapped view's id; a tap on any other view does nothing.
	 */
	public View.OnClickListener onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imgHatchback:
				
				startActivity(new Intent(SRMG3MainActivity.this,SRMGHbActivity.class));
				break;
			case R.id.imgXross:
				
				startActivity(new Intent(SRMG3MainActivity.this,SRMGXrActivity.class));
				break;

			default:
				break;
			}
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sr_mg3_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		imgHatchback = (ImageView) findViewById(R.id.imgHatchback);
		imgXross = (ImageView) findViewById(R.id.imgXross);

		imgHatchback.setOnClickListener(onclick);
		imgXross.setOnClickListener(onclick);
	}
}
