/*
 * Tests the app's start under Robolectric. StartActivity shows a launch image for two seconds,
 * then either shows a four-page guide or, when has_see_guide is already saved, goes straight to
 * MainActivity. From the guide's last page, the go button saves the flag and leads to
 * SwitchVehicleActivity. There the tapped carousel item is saved as vehicle_selected, and
 * MainActivity then opens on the my-car tab with that name.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.StartActivity;
import com.mirator.inkanet.activity.SwitchVehicleActivity;
import com.mirator.inkanet.custom.ViewFlow;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide, the model picker, and the start that follows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void servers() throws Exception {
		Screens.startServers();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	@Test
	public void firstRunGuideLeadsThroughTheModelPickerToMyCar() throws Exception {
		StartActivity start = Screens.launch(StartActivity.class);
		assertTrue(start.findViewById(R.id.img_launch).isShown());
		// The launch image gives way to the guide only after 2000 ms of simulated time.
		Screens.pass(2000);
		ViewFlow guide = (ViewFlow) start.findViewById(R.id.viewflow);
		assertTrue(guide.isShown());
		assertEquals(4, guide.getAdapter().getCount());
		// The go button is tapped on index 3, the last of the four guide pages.
		guide.setSelection(3);
		Screens.idle();
		Screens.click(start.findViewById(R.id.btn_go));
		assertTrue(start.isFinishing());
		assertTrue(new SharedPreferencesUtil(start).getBooleanValue("has_see_guide"));

		SwitchVehicleActivity picker = Screens.followTo(SwitchVehicleActivity.class);
		AdapterView<?> models = (AdapterView<?>) picker.findViewById(R.id.fancyCoverFlow);
		// The carousel starts at position 100, which folds to index 1 (MG5); one further is MG GS.
		models.setSelection(101);
		// A click on the selected position stands for tapping the centred car.
		models.performItemClick(models.getSelectedView(), models.getSelectedItemPosition(), 0);
		assertEquals("MG GS", new SharedPreferencesUtil(picker).getStringValue("vehicle_selected"));

		MainActivity main = Screens.followTo(MainActivity.class);
		assertTrue(((CheckBox) main.findViewById(R.id.cb_mycar)).isChecked());
		assertEquals("MG GS", ((TextView) main.findViewById(R.id.txt_name)).getText().toString());
	}

	@Test
	public void aSeenGuideGoesStraightToMain() throws Exception {
		StartActivity start = Screens.launch(StartActivity.class);
		// Written after launch but before the delay passes, and the guide still stays hidden, so
		// the saved flag takes effect at the end of the delay.
		new SharedPreferencesUtil(start).putValue("has_see_guide", true);
		Screens.pass(2000);
		assertEquals(View.GONE, start.findViewById(R.id.fl_guide).getVisibility());
		Screens.followTo(MainActivity.class);
	}
}
