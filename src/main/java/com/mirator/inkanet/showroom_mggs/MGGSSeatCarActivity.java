/*
 * Seat screen that shows a fixed layout full screen with the title bar in its white theme, and has
 * no listeners or state of its own.
 */
package com.mirator.inkanet.showroom_mggs;

import android.os.Bundle;
import android.view.WindowManager;

import com.mirator.inkanet.R;
import com.mirator.inkanet.showroom_v2.SRBaseActivity;

public class MGGSSeatCarActivity extends SRBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mggs_activity_seat_car);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		mTitleView.setWhiteTheme();
	}
	
}
