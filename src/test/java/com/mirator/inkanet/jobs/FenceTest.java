/*
 * Tests the electronic fence on the map screen: choosing a centre by search or long press, a
 * radius drawn as a circle, alarm type, message and phone, sending it, loading it again from the
 * server and switching it off. radiusScreen accepts the offer to set a fence, typeRadius focuses
 * and fills the radius field, and circle takes the newest circle on the map. The map's elecFence
 * field shows whether a fence is in force. Input checks answer with toasts and leave elecFence
 * null.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.MapHomeActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The electronic fence around the car (5B6). */
@RunWith(RobolectricTestRunner.class)
public class FenceTest {

	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	@Test
	public void setAFenceSeeItAgainAndSwitchItOff() throws Exception {
		MainActivity main = NavigationTest.signIn("fenceuser361", "0823336101", "LSJA0000000036101", 1101);
		MapHomeActivity map = NavigationTest.openMap(main);
		Screens.locate(map, NavigationTest.LAT, NavigationTest.LNG);
		// The setup screen must be open so that the search below sets the fence centre.
		radiusScreen(map);

		// The centre: a place found by name.
		Screens.click(map.findViewById(R.id.lv_search));
		TextView box = (TextView) map.findViewById(R.id.edtTxt_search);
		Screens.type(box, "fuel");
		// Releasing Enter in the search box runs the search.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		final ListView places = (ListView) map.findViewById(R.id.lsv_result);
		// Results come back asynchronously, so the test waits for a non-empty adapter.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return places.getAdapter().getCount() > 0;
			}
		});
		assertEquals("Rama IV Fuel Station", ((TextView) places.getChildAt(0).findViewById(R.id.name_textview)).getText().toString());
		places.performItemClick(places.getChildAt(0), 0, 0);
		Screens.idle();
		typeRadius(map, "2000");
		// The circle is centred on the chosen place's coordinates.
		assertEquals(new LatLng(13.7236, 100.5532), circle(map).getCenter());
		assertEquals(2000, circle(map).getRadius(), 0);

		Screens.click(map.findViewById(R.id.confirm));
		// Confirm shows a summary of centre, radius and the account's phone.
		assertTrue(Screens.text(map).contains("Centre | Rama IV Fuel Station | Radius (m) | 2000M | Alert mobile | 0823336101"));
		// Picks an alarm type and a message before sending.
		Screens.click(map.findViewById(R.id.cb_driveIn));
		Screens.type((TextView) map.findViewById(R.id.edt_notification), "Left the car park");
		Screens.click(map.findViewById(R.id.issue));
		Screens.awaitToast("Sent to the car");
		assertTrue(Screens.text(map).contains("Centre: Rama IV Fuel Station | Radius: 2000 m | Mobile: 0823336101"));

		// The map opened again asks the server for the fence.
		map.finish();
		final MapHomeActivity again = NavigationTest.openMap(main);
		// Waits for the fence loaded from the server.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return again.elecFence != null;
			}
		});
		Screens.click(again.findViewById(R.id.btn_fence));
		assertTrue(Screens.text(again).contains("Centre: Rama IV Fuel Station | Radius: 2000 m | Mobile: 0823336101"));
		assertTrue(circle(again).isVisible());
		assertEquals(2000, circle(again).getRadius(), 0);

		Screens.click(again.findViewById(R.id.txt_set));
		// The stored message comes back with the fence.
		assertEquals("Left the car park", Screens.text(again, R.id.edt_notification));
		// Switching off clears elecFence, hides the circle and the fence info.
		Screens.click(again.findViewById(R.id.sbtn_setting));
		Screens.awaitToast("Geo-fence turned off");
		assertNull(again.elecFence);
		assertFalse(circle(again).isVisible());
		assertEquals(View.GONE, again.findViewById(R.id.ll_fence_info).getVisibility());
	}

	@Test
	public void theFenceNeedsAPlaceACentreADirectionAndAPhone() throws Exception {
		MapHomeActivity map = NavigationTest.openMap(NavigationTest.signIn("fenceuser362", "0823336201", "LSJA0000000036201", 1101));
		radiusScreen(map);
		// Confirming with no centre chosen is refused.
		Screens.click(map.findViewById(R.id.confirm));
		assertEquals("Please set the geo-fence first", ShadowToast.getTextOfLatestToast());

		Screens.locate(map, NavigationTest.LAT, NavigationTest.LNG);
		// A long press picks the centre; its address is still being looked up.
		Screens.mapFragment(map).getView().performLongClick();
		// Clicked directly, before Screens.idle below, so the address lookup is still pending when
		// the toast is read.
		map.findViewById(R.id.confirm).performClick();
		assertEquals("Loading address…", ShadowToast.getTextOfLatestToast());
		Screens.idle();
		typeRadius(map, "20000");
		// 20000 is capped to 10000 in both the field and the circle.
		assertEquals("10000", Screens.text(map, R.id.edt_radius));
		assertEquals(10000, circle(map).getRadius(), 0);

		Screens.click(map.findViewById(R.id.confirm));
		Screens.click(map.findViewById(R.id.issue));
		// Sending needs an alarm type.
		assertEquals("Please choose an alarm type", ShadowToast.getTextOfLatestToast());
		Screens.click(map.findViewById(R.id.cb_driveOut));
		TextView phone = (TextView) map.findViewById(R.id.txt_phone);
		// An emptied phone field is refused next.
		Screens.type(phone, "");
		Screens.click(map.findViewById(R.id.issue));
		assertEquals("Please enter a mobile number", ShadowToast.getTextOfLatestToast());
		// Eight digits, against ten in the account phone, fail the length check.
		Screens.type(phone, "08233362");
		Screens.click(map.findViewById(R.id.issue));
		assertEquals("The mobile number has the wrong length", ShadowToast.getTextOfLatestToast());
		// None of these attempts set a fence.
		assertNull(map.elecFence);
	}

	@Test
	public void theRadiusScreenOpenedAgainStartsFrom500() throws Exception {
		MapHomeActivity map = NavigationTest.openMap(NavigationTest.signIn("fenceuser363", "0823336301", "LSJA0000000036301", 1101));
		Screens.locate(map, NavigationTest.LAT, NavigationTest.LNG);
		radiusScreen(map);
		Screens.mapFragment(map).getView().performLongClick();
		Screens.idle();
		typeRadius(map, "2000");
		// Back discards the unconfirmed radius of 2000.
		map.onBackPressed();
		Screens.idle();

		radiusScreen(map);
		assertEquals("500", Screens.text(map, R.id.edt_radius));
		Screens.click(map.findViewById(R.id.confirm));
		// The screen text is the failure message, to show what was there instead.
		assertTrue(Screens.text(map), Screens.text(map).contains("Radius (m) | 500M"));
	}

	/** Taps the fence button of a car without a fence and takes the offer to set one up. */
	private static void radiusScreen(MapHomeActivity map) throws Exception {
		Screens.click(map.findViewById(R.id.btn_fence));
		// Takes the offer, shown to a car with no fence, to set one up.
		Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
		assertTrue(map.findViewById(R.id.edt_radius).isShown());
	}

	private static void typeRadius(MapHomeActivity map, String metres) {
		TextView radius = (TextView) map.findViewById(R.id.edt_radius);
		radius.requestFocus();
		Screens.type(radius, metres);
	}

	private static Circle circle(MapHomeActivity map) {
		List<Circle> circles = Screens.mapFragment(map).getMap().getCircles();
		// The last circle in the list is the newest one drawn.
		return circles.get(circles.size() - 1);
	}
}
