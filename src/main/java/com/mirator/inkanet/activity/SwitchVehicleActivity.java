/*
 * Cover-flow picker of vehicle images. The up and down icons move the selection by sending right
 * and left D-pad key events to the flow. Tapping an item reduces its position modulo the adapter's
 * image count and stores the name for that remainder under vehicle_selected. It then returns to
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes. Pressing back stores the name used for
 * remainder 0.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.coverflow.FancyCoverFlow;
import com.mirator.inkanet.custom.coverflow.FancyCoverFlowSampleAdapter;
import com.mirator.inkanet.util.SharedPreferencesUtil;

public class SwitchVehicleActivity extends BaseActivity implements View.OnClickListener {

	private FancyCoverFlow fancyCoverFlow;
	private ImageView imgUp;
	private ImageView imgDown;
	private SharedPreferencesUtil sharedPreference;
	private FancyCoverFlowSampleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_vehicle);
		sharedPreference = new SharedPreferencesUtil(this);
		init();
	}

	private void init() {
		fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);
		imgUp = (ImageView) findViewById(R.id.img_select_vehiecle_image_icon_up);
		imgDown = (ImageView) findViewById(R.id.img_select_vehiecle_image_icon_down);

		imgUp.setOnClickListener(this);
		imgDown.setOnClickListener(this);

		adapter = new FancyCoverFlowSampleAdapter();
		fancyCoverFlow.setAdapter(adapter);
		// Unselected items stay fully opaque and unrotated, drawn at half size with spacing 25.
		fancyCoverFlow.setUnselectedAlpha(1.0f);
		fancyCoverFlow.setUnselectedScale(0.5f);
		fancyCoverFlow.setSpacing(25);
		fancyCoverFlow.setMaxRotation(0);
		fancyCoverFlow.setScaleDownGravity(0.2f);
		fancyCoverFlow.setActionDistance(Integer.MAX_VALUE);
		// Starts the flow at adapter position 100 rather than 0.
		fancyCoverFlow.setSelection(100);

		fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				int count = adapter.getImagesCount();
				// Positions repeat over the images: if getImagesCount returned 3, position 100
				// gives remainder 1 and the second name. Only remainders 0 to 2 are stored; any
				// other leaves the preference unchanged but still navigates.
				int sources = position % count;
				String vehicleName = "New MG6";
				if (sources == 0) {
					vehicleName = "New MG6";
					sharedPreference.putValue("vehicle_selected", vehicleName);
				} else if (sources == 1) {
					vehicleName = "MG5";
					sharedPreference.putValue("vehicle_selected", vehicleName);
				} else if (sources == 2) {
					vehicleName = "MG GS";
					sharedPreference.putValue("vehicle_selected", vehicleName);
				}
				Intent i = new Intent(SwitchVehicleActivity.this, MainActivity.class);
				// With CLEAR_TOP, activities above an existing MainActivity in the task are closed
				// instead of a new one being stacked over them.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});

	}

	@Override
	public void onClick(View v) {

		int position = fancyCoverFlow.getSelectedItemPosition() - 1 >= 0 ? fancyCoverFlow.getSelectedItemPosition() - 1
				: fancyCoverFlow.getSelectedItemPosition();
		position = fancyCoverFlow.getSelectedItemPosition() + 1;
		// Up moves the flow right and down moves it left; the null event goes straight to the
		// flow's key handler.
		switch (v.getId()) {
		case R.id.img_select_vehiecle_image_icon_up:
			fancyCoverFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			break;
		case R.id.img_select_vehiecle_image_icon_down:
			fancyCoverFlow.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Runs for every back key event, press and release alike, before super applies the normal
		// back handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			sharedPreference.putValue("vehicle_selected", "New MG6");
		}
		return super.dispatchKeyEvent(event);
	}

}
