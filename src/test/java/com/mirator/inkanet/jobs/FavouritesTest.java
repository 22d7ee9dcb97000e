/*
 * Tests sending a found place to the car and keeping favourites in a local SQLite store in step
 * with the server. Sign-in, map opening and search-row helpers come from NavigationTest, and the
 * destination a car received is read back from TelematicsServer by VIN. openFavourites walks from
 * the main screen to the list, sync taps Sync and waits for the latest dialog to close, and names
 * reads the visible row names. A missing login sends Sync to the login screen.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.MapHomeActivity;
import com.mirator.inkanet.activity.MyFavoriteActivity;
import com.mirator.inkanet.sqlite.FavoriteSqlite;
import com.welreria.telematics.adapter.entity.mp.POI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.telematics.TelematicsServer;

/** A place sent to the car (554), the favourites and their sync (559). */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	@Test
	public void sendAPlaceToTheCarFromItsDetailsAndFromFavourites() throws Exception {
		// The VIN is kept to look up afterwards what destination the car received.
		String vin = "LSJA0000000032101";
		MainActivity main = NavigationTest.signIn("favuser321", "0823332101", vin, 1201);
		final MapHomeActivity map = NavigationTest.openMap(main);
		Screens.locate(map, NavigationTest.LAT, NavigationTest.LNG);
		Screens.click(map.findViewById(R.id.lv_search));
		Screens.type((TextView) map.findViewById(R.id.edtTxt_search), "fuel");
		Screens.click(map.findViewById(R.id.lv_other_operation));
		Screens.click(NavigationTest.row(map, R.id.lVi_map_result, "Rama IV Fuel Station"));
		// Waits until the place's details have loaded, shown by the phone row becoming visible.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return map.findViewById(R.id.lv_phone).isShown();
			}
		});
		// Adds the place to favourites, which the second half sends from.
		Screens.click(map.findViewById(R.id.lv_map_detail_collection));
		Screens.click(map.findViewById(R.id.btn_poi_issue));
		Screens.awaitToast("Sent to the car");
		POI sent = TelematicsServer.destination(vin);
		// Name and address arrive as bytes and are decoded as UTF-8.
		assertEquals("Rama IV Fuel Station", new String(sent.getAddressName(), "UTF-8"));
		assertEquals("Rama IV Rd, Khlong Toei, Bangkok", new String(sent.getAddress(), "UTF-8"));
		assertEquals("02 000 0101", sent.getPhone());
		// Degrees times one million: 13.7236 becomes 13723600 and 100.5532 becomes 100553200.
		assertEquals(13723600, sent.getBasicPosition().getLatitude().intValue());
		assertEquals(100553200, sent.getBasicPosition().getLongitude().intValue());
		map.finish();

		MyFavoriteActivity favourites = openFavourites(main);
		ListView list = (ListView) favourites.findViewById(R.id.lVi_favorite);
		// Tapping the first favourite opens its details with a send button.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Screens.idle();
		// Clears the earlier toast, so the one awaited next comes from this send.
		ShadowToast.reset();
		Screens.click(favourites.findViewById(R.id.btn_poi_issue));
		Screens.awaitToast("Sent to the car");
		sent = TelematicsServer.destination(vin);
		assertEquals("Rama IV Fuel Station", new String(sent.getAddressName(), "UTF-8"));
		// The same place, in the same unit as from the details (1e-6 degrees).
		assertEquals(13723600, sent.getBasicPosition().getLatitude().intValue());
		assertEquals(100553200, sent.getBasicPosition().getLongitude().intValue());
	}

	@Test
	public void favouritesAreEditedAndSyncedWithTheServer() throws Exception {
		MainActivity main = NavigationTest.signIn("favuser371", "0823337101", null, 0);
		// Two places saved on the map before.
		FavoriteSqlite saved = new FavoriteSqlite(main);
		// Arguments are address, name, latitude, longitude and phone; the phone may be null.
		saved.insert("Sathon Rd, Sathon, Bangkok", "Sathon Coffee", "13.721", "100.53", "02 000 0701");
		saved.insert("Rama IV Rd, Khlong Toei, Bangkok", "Rama IV Fuel Station", "13.7236", "100.5532", null);
		MyFavoriteActivity favourites = openFavourites(main);
		List<String> both = names(favourites, R.id.lVi_favorite);
		// Sorted because the list's order is not part of what is checked.
		Collections.sort(both);
		assertEquals(Arrays.asList("Rama IV Fuel Station", "Sathon Coffee"), both);
		// This sync puts both places on the server.
		sync(favourites);

		Screens.click(favourites.findViewById(R.id.lv_favorite_edit));
		ListView rows = (ListView) favourites.findViewById(R.id.lVi_favorite_edit);
		// The row is found by name, as the list order is not fixed.
		int coffee = names(favourites, R.id.lVi_favorite_edit).indexOf("Sathon Coffee");
		rows.performItemClick(rows.getChildAt(coffee), coffee, coffee);
		Screens.click(favourites.findViewById(R.id.txt_favorite_edit_delete));
		assertEquals(Arrays.asList("Rama IV Fuel Station"), names(favourites, R.id.lVi_favorite_edit));
		Screens.click(favourites.findViewById(R.id.lv_right));
		// Leaving edit mode and syncing sends the deletion to the server, which the restore below
		// confirms.
		sync(favourites);
		assertEquals(Arrays.asList("Rama IV Fuel Station"), names(favourites, R.id.lVi_favorite));
		favourites.finish();

		// A phone without the saved places gets them back from the server.
		main.deleteDatabase("favorite.sqlite");
		favourites = openFavourites(main);
		// Deleting the database empties the list until the next sync.
		assertTrue(names(favourites, R.id.lVi_favorite).isEmpty());
		sync(favourites);
		assertEquals(Arrays.asList("Rama IV Fuel Station"), names(favourites, R.id.lVi_favorite));
	}

	@Test
	public void syncingNeedsALoginAndSaysWhenThereIsNothing() throws Exception {
		// Launched without signing in.
		MyFavoriteActivity favourites = openFavourites(Screens.launch(MainActivity.class));
		Screens.click(favourites.findViewById(R.id.lv_favorite_sync));
		Intent next = Screens.nextStarted();
		// Sync with no login starts the login screen instead.
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

		favourites = openFavourites(NavigationTest.signIn("favuser372", "0823337201", null, 0));
		sync(favourites);
		// An account with no favourites on the server gets this toast.
		assertEquals("No favourites yet", ShadowToast.getTextOfLatestToast());
	}

	/** Main -> My profile -> My favourites. */
	private static MyFavoriteActivity openFavourites(MainActivity main) throws Exception {
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.sw_my_favorite));
		return Screens.followTo(MyFavoriteActivity.class);
	}

	/** Taps Sync and waits for the server's list (the loading dialog closes). */
	private static void sync(MyFavoriteActivity favourites) throws Exception {
		Screens.click(favourites.findViewById(R.id.lv_favorite_sync));
		// Taken straight after the tap, while the loading dialog is the latest dialog.
		final Dialog loading = ShadowDialog.getLatestDialog();
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !loading.isShowing();
			}
		});
	}

	/** The names the list shows. */
	private static List<String> names(MyFavoriteActivity favourites, int listId) {
		ListView list = (ListView) favourites.findViewById(listId);
		List<String> names = new ArrayList<String>();
		// Counts only rows laid out as child views, not the adapter's full contents.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_favorite_name)).getText().toString());
		}
		return names;
	}
}
