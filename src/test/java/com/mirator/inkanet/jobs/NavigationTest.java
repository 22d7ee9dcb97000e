/*
 * Checks navigation from the map and address screens: a walking route to the located car, sending
 * a destination to a maps app through the app's chooser, the search history, and home and work
 * addresses kept in shared preferences. signIn makes an account with a bound car, and openMap
 * reaches the map through the My car tab. mapsApp registers a maps activity with the shadow
 * package manager so the chooser has exactly one entry, and chooseMapsApp picks it and returns the
 * intent that was started. row waits for a pull-to-refresh list to fill and finds the row by its
 * address name. The servers stop once after the class.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.AddressActivity;
import com.mirator.inkanet.activity.MapHomeActivity;
import com.mirator.inkanet.custom.ChooseDialog;
import com.mirator.inkanet.sqlite.FavoriteSqlite;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** A walking route, navigation in the maps app, home and work addresses. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/** Democracy Monument, Bangkok: where the phone is. */
	static final double LAT = 13.7563, LNG = 100.5018;

	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	@Test
	public void walkingRouteToTheCarAndNavigationThere() throws Exception {
		final MapHomeActivity map = openMap(signIn("navuser331", "0823333101", "LSJA0000000033101", 1101));
		// The maps app must be registered before any navigation, or the chooser would have nothing
		// to offer.
		mapsApp(map);
		Screens.locate(map, LAT, LNG);
		Screens.click(map.findViewById(R.id.btn_car_location));
		Screens.waitForCarTasks(new Callable<Boolean>() {
			public Boolean call() {
				return map.carMarker != null;
			}
		});
		// The camera is on the car: a tap on it opens its card.
		Screens.click(Screens.mapFragment(map).getView());
		// The car's card offers a route row only once the car has been located.
		assertTrue(map.findViewById(R.id.lv_route).isShown());
		Screens.click(map.findViewById(R.id.lv_route));
		// The route is drawn after a background request, so the test waits for the first polyline.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !Screens.mapFragment(map).getMap().getPolylines().isEmpty();
			}
		});
		Polyline route = Screens.mapFragment(map).getMap().getPolylines().get(0);
		assertEquals(Color.BLUE, route.getColor());
		// The route runs from the phone south to the car's latitude and then east to the car:
		// three points, with a turn at (13.7465, 100.5018).
		assertEquals(Arrays.asList(new LatLng(LAT, LNG), new LatLng(13.7465, LNG), new LatLng(13.7465, 100.5348)),
				route.getPoints());

		Screens.click(map.findViewById(R.id.lv_other_operation));
		Screens.click(map.findViewById(R.id.lv_map_navigation_car));
		// saddr is the phone's position and daddr is the car's position.
		assertEquals("http://maps.google.com/maps?saddr=13.7563,100.5018&daddr=13.7465,100.5348",
				chooseMapsApp().getData().toString());
	}

	@Test
	public void navigateToASearchedPlaceThenAgainFromTheHistory() throws Exception {
		MapHomeActivity map = openMap(signIn("navuser341", "0823334101", "LSJA0000000034101", 1101));
		mapsApp(map);
		Screens.locate(map, LAT, LNG);
		Screens.click(map.findViewById(R.id.lv_other_operation));
		Screens.click(map.findViewById(R.id.lv_input_address));
		Screens.type((TextView) map.findViewById(R.id.edtTxt_search), "fuel");
		// The same operation button runs the search once the search box holds text.
		Screens.click(map.findViewById(R.id.lv_other_operation));
		Screens.click(row(map, R.id.lVi_destination, "Rama IV Fuel Station"));
		assertEquals("Rama IV Rd, Khlong Toei, Bangkok",
				Screens.text(map, R.id.txt_navigation_address));

		Screens.click(map.findViewById(R.id.lv_navigation));
		Intent route = chooseMapsApp();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		assertEquals(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"),
				route.getComponent());
		// daddr holds the coordinates of the picked search result.
		assertEquals("http://maps.google.com/maps?saddr=13.7563,100.5018&daddr=13.7236,100.5532",
				route.getData().toString());

		// The destination is kept in navigation.sqlite and listed under the choices.
		ListView history = (ListView) map.findViewById(R.id.lVi_search_list);
		// The finished navigation adds its destination to the history list below the fixed
		// choices.
		assertTrue(Screens.text(map).contains("Favourites | Rama IV Rd, Khlong Toei, Bangkok"));
		history.performItemClick(history.getChildAt(0), 0, 0);
		Screens.idle();
		// Picking the history row sends the same destination again.
		assertEquals(route.getData(), chooseMapsApp().getData());
		// Go again after the history pick: the same destination, and the history row keeps it.
		Screens.click(map.findViewById(R.id.lv_navigation));
		assertEquals(route.getData(), chooseMapsApp().getData());
		history.performItemClick(history.getChildAt(0), 0, 0);
		Screens.idle();
		assertEquals(route.getData(), chooseMapsApp().getData());
	}

	@Test
	public void navigationNeedsADestinationALocatedCarAndAPosition() throws Exception {
		MapHomeActivity map = openMap(signIn("navuser342", "0823334201", "LSJA0000000034201", 1101));
		Screens.click(map.findViewById(R.id.lv_other_operation));
		Screens.click(map.findViewById(R.id.lv_navigation));
		// With no destination entered, Go only shows a toast.
		assertEquals("Enter a destination", ShadowToast.getTextOfLatestToast());
		Screens.click(map.findViewById(R.id.lv_map_navigation_car));
		// The car shortcut needs a car that has been located, and this test never locates it.
		assertEquals("Please locate your car first", ShadowToast.getTextOfLatestToast());

		Screens.click(map.findViewById(R.id.lv_input_address));
		Screens.type((TextView) map.findViewById(R.id.edtTxt_search), "fuel");
		Screens.click(map.findViewById(R.id.lv_other_operation));
		// The search runs without a fix on the phone, because this test never calls locate.
		assertEquals("Failed to get your location", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void goAfterTheCarShortcutWithoutAFixKeepsOneCarRowInTheHistory() throws Exception {
		final MapHomeActivity map = openMap(signIn("navuser361", "0823336101", "LSJA0000000036101", 1101));
		Screens.click(map.findViewById(R.id.btn_car_location));
		Screens.waitForCarTasks(new Callable<Boolean>() {
			public Boolean call() {
				return map.carMarker != null;
			}
		});
		Screens.click(map.findViewById(R.id.lv_other_operation));
		Screens.click(map.findViewById(R.id.lv_map_navigation_car));
		Screens.click(map.findViewById(R.id.lv_navigation));
		ListView history = (ListView) map.findViewById(R.id.lVi_search_list);
		// Choosing the car and then pressing Go without a fix leaves exactly one history row, the
		// car.
		assertEquals(1, history.getAdapter().getCount());
		assertTrue(Screens.text(map).contains("Favourites | My car | Clear history"));
	}

	@Test
	public void homeFromTheProfileAndWorkFromTheMap() throws Exception {
		MainActivity main = signIn("navuser351", "0823335101", "LSJA0000000035101", 1101);
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.sw_ordinary_address));
		AddressActivity addresses = Screens.followTo(AddressActivity.class);
		Screens.locate(addresses, LAT, LNG);
		Screens.click(addresses.findViewById(R.id.lv_map_address_home));
		Screens.type((TextView) addresses.findViewById(R.id.edtTxt_search), "fuel");
		Screens.click(addresses.findViewById(R.id.lv_other_operation));
		Screens.click(row(addresses, R.id.lVi_destination, "Rama IV Fuel Station"));
		// Screens.text joins the visible texts with " | ", so this checks that home is set and
		// work is still empty.
		assertTrue(Screens.text(addresses).contains("Home | Rama IV Rd, Khlong Toei, Bangkok | Delete | Work | Not set"));
		SharedPreferencesUtil sp = new SharedPreferencesUtil(addresses);
		// Coordinates are kept as strings, written as the search result gives them.
		assertEquals("13.7236", sp.getStringValue("homeLat"));
		assertEquals("100.5532", sp.getStringValue("homeLng"));
		Screens.click(addresses.findViewById(R.id.lv_left));
		assertTrue(addresses.isFinishing());

		// A favourite saved on the map before becomes the work address.
		new FavoriteSqlite(main).insert("Sathon Rd, Sathon, Bangkok", "Sathon Coffee", "13.721", "100.53", null);
		// Opening the map from the same main screen reuses the home address saved above.
		MapHomeActivity map = openMap(main);
		mapsApp(map);
		Screens.locate(map, LAT, LNG);
		Screens.click(map.findViewById(R.id.lv_other_operation));
		Screens.click(map.findViewById(R.id.lv_map_navigation_company));
		Screens.click(map.findViewById(R.id.lv_map_address_company));
		// Work is picked from the saved favourites list instead of a search.
		Screens.click(map.findViewById(R.id.lv_map_navigation_search_collection));
		ListView favourites = (ListView) map.findViewById(R.id.lVi_map_collection);
		favourites.performItemClick(favourites.getChildAt(0), 0, 0);
		Screens.idle();
		assertEquals("Sathon Rd, Sathon, Bangkok", Screens.text(map, R.id.txt_map_address_company));
		// Picking a favourite stores its latitude string unchanged as the work latitude.
		assertEquals("13.721", sp.getStringValue("companyLat"));

		Screens.click(map.findViewById(R.id.lv_left));
		// Back returns to the navigation choices, which now show home, the car and work.
		assertTrue(Screens.text(map).contains("Home | Rama IV Rd, Khlong Toei, Bangkok | My car | Car location | Work | Sathon Rd, Sathon, Bangkok"));
		Screens.click(map.findViewById(R.id.lv_map_navigation_home));
		// The home shortcut navigates to the coordinates saved from the profile.
		assertEquals("http://maps.google.com/maps?saddr=13.7563,100.5018&daddr=13.7236,100.5532",
				chooseMapsApp().getData().toString());
	}

	@Test
	public void theAddressScreenTurnedKeepsOneMapAndBackStillCloses() throws Exception {
		MainActivity main = signIn("navuser352", "0823335201", "LSJA0000000035201", 1101);
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.sw_ordinary_address));
		ActivityController<AddressActivity> screen = Robolectric.buildActivity(AddressActivity.class, Screens.nextStarted()).setup();
		// Recreating the activity simulates a configuration change such as turning the phone.
		screen.recreate();
		Screens.idle();
		AddressActivity addresses = screen.get();
		// After the recreate the content frame holds a single child, so the map was not added
		// twice.
		assertEquals(1, ((ViewGroup) addresses.findViewById(R.id.fl_address_content)).getChildCount());
		Screens.click(addresses.findViewById(R.id.lv_left));
		assertTrue(addresses.isFinishing());
	}

	/** Signs in an account with a bound car of the model (models.txt) and lands on My car. */
	static MainActivity signIn(String user, String phone, String vin, long modelId) throws Exception {
		// Every account gets the same password and no further option.
		Screens.account(user, phone, "Secret123", vin, modelId, null);
		return Screens.signInToMain(user, "Secret123");
	}

	/** Opens the map from My car (the MG5 screen has a button of its own). */
	static MapHomeActivity openMap(MainActivity main) throws Exception {
		Screens.click(main.findViewById(R.id.cb_mycar));
		// The MG5 screen has a map button of its own, and the other screens use btn_map_as21.
		if (main.findViewById(R.id.btn_map_service) != null) {
			Screens.click(main.findViewById(R.id.btn_map_service));
		} else {
			Screens.click(main.findViewById(R.id.btn_map_as21));
		}
		return Screens.followTo(MapHomeActivity.class);
	}

	/** Waits for a list's rows and gives the one that shows the text. */
	static View row(final Activity screen, final int listId, String text) throws Exception {
		// The wait needs the list to exist and to hold more than one child; a list with a single
		// child keeps waiting.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				View list = screen.findViewById(listId);
				return list != null && ((PullToRefreshListView) list).getRefreshableView().getChildCount() > 1;
			}
		});
		ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Children without an address name view are skipped, as are rows whose name differs.
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.txt_address_name);
			if (name != null && text.equals(name.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		// Fails the test with the missing name when no row matches.
		throw new AssertionError(text + " is not listed");
	}

	/** Google Maps is installed on the phone: it opens maps.google.com links. */
	private static void mapsApp(Activity screen) {
		ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
		ShadowPackageManager packages = shadowOf(screen.getPackageManager());
		// Registers the maps activity only if it is missing, so calling this twice does no harm.
		packages.addActivityIfNotPresent(maps);
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addDataScheme("http");
		// A null port accepts maps.google.com on any port, for http links only.
		links.addDataAuthority("maps.google.com", null);
		packages.addIntentFilterForActivity(maps, links);
	}

	/** Picks the maps app in the app's chooser; the intent it started. */
	private static Intent chooseMapsApp() {
		// The latest dialog must be the app's ChooseDialog, or the cast fails.
		ListView apps = ((ChooseDialog) ShadowDialog.getLatestDialog()).getListView();
		// Exactly one app can handle the link: the maps activity registered by mapsApp.
		assertEquals(1, apps.getAdapter().getCount());
		apps.performItemClick(apps.getChildAt(0), 0, 0);
		return Screens.nextStarted();
	}
}
