/*
 * Sets the shared seat layout and the full-screen flag before calling the base onCreate, and only
 * afterwards switches the base class's title view to its white theme.
 */
package com.mirator.inkanet.showroom_mg5;

import android.os.Bundle;
import android.view.WindowManager;

import com.mirator.inkanet.R;
import com.mirator.inkanet.showroom_v2.SRBaseActivity;

/**
 * Static MG5 seat screen, the counterpart of MGGSSeatCarActivity, whose layout it shares; back,
 * home and notice are handled by SRBaseActivity.
 */
public class MG5SeatCarActivity extends SRBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mggs_activity_seat_car);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		mTitleView.setWhiteTheme();
	}

}
