/*
 * Checks the map screen: the person marker and its reverse-geocoded address, locating the car
 * through TelematicsServer, the address card for a tapped or long-pressed point, and the traffic
 * switch. openMap signs in a fresh account with a car and follows the main screen's map button.
 * geocoderAnswers reaches into the activity's private geocoder by reflection and sets the answer
 * its shadow gives for every point. Asynchronous results are awaited with Screens.waitUntil or
 * Screens.waitForCarTasks before any assertion. The servers stop once after the class.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.MapHomeActivity;
import com.mirator.inkanet.custom.MapAddressWidget;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import replacement.telematics.TelematicsServer;

/** My position and my car on the map, a point's address card and the traffic switch. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/**
	 * Kept as a constant because the shared preference keys the car position is cached under end
	 * with this VIN.
	 */
	private static final String VIN = "LSJA0000000002601";

	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	@Test
	public void myPositionAndMyCarOnTheMap() throws Exception {
		MapHomeActivity map = openMap("mapuser26", "0822226001", VIN);
		assertEquals(View.VISIBLE, map.findViewById(R.id.btn_car_location).getVisibility());
		// The geocoder answer must be in place before locate, because the person marker's snippet
		// is looked up from the new position.
		geocoderAnswers(map, "Rama I Rd, Pathum Wan, Bangkok 10330, Thailand");
		Screens.locate(map, 13.7563, 100.5018);
		final GoogleMap googleMap = Screens.mapFragment(map).getMap();
		Marker person = map.getPersonMarker();
		assertEquals("My position", person.getTitle());
		assertEquals(new LatLng(13.7563, 100.5018), person.getPosition());
		// Locating also moves the camera onto the person marker.
		assertEquals(person.getPosition(), googleMap.getCameraPosition().target);
		// The snippet is filled in later by a background lookup, so the assertion below waits for
		// it rather than reading it straight away.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return map.getPersonMarker().getSnippet() != null;
			}
		});
		assertEquals("Rama I Rd, Pathum Wan, Bangkok 10330, Thailand", person.getSnippet());

		Screens.click(map.findViewById(R.id.btn_car_location));
		// The car position comes back through the car tasks that Screens runs, so the wait goes
		// through them instead of a plain wait.
		Screens.waitForCarTasks(new Callable<Boolean>() {
			public Boolean call() {
				return map.carMarker != null;
			}
		});
		assertTrue(ShadowToast.showedToast("Locating the car…"));
		assertEquals("Car located", ShadowToast.getTextOfLatestToast());
		// These coordinates are the ones TelematicsServer reports for the car.
		assertEquals(new LatLng(13.7465, 100.5348), map.carMarker.getPosition());
		assertEquals(map.carMarker.getPosition(), googleMap.getCameraPosition().target);
		SharedPreferencesUtil sp = new SharedPreferencesUtil(map);
		// The latitude is cached as an int scaled by a million: 13.7465 × 1,000,000 = 13746500.
		assertEquals(13746500, sp.getIntValue("carLat" + VIN));
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return map.carMarker.getSnippet().length() > 0;
			}
		});
		// The car's address, once looked up, is cached under the key with the VIN as well.
		assertEquals("Rama I Rd, Pathum Wan, Bangkok 10330, Thailand", sp.getStringValue("carAddress" + VIN));

		// The position button brings the camera back from the car to the person marker.
		Screens.click(map.findViewById(R.id.btn_position));
		assertEquals(person.getPosition(), googleMap.getCameraPosition().target);
	}

	@Test
	public void myPositionNeedsANetworkAndTheCarGivesUpAfterThreeTries() throws Exception {
		final MapHomeActivity map = openMap("mapuser27", "0822226002", "LSJA0000000002602");
		Screens.locate(map, 13.7563, 100.5018);
		ConnectivityManager connectivity = (ConnectivityManager) map.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network info makes the device look offline, so the position button only
		// shows a network toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Screens.click(map.findViewById(R.id.btn_position));
		// The locate call above had already worked, so this toast comes only from the later button
		// press.
		assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());

		Screens.click(map.findViewById(R.id.btn_car_location));
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("Locating the car…");
			}
		});
		// The car's answer never comes: the service is gone.
		TelematicsServer.stop();
		// The request is started while the server is up and the server is stopped before an answer
		// arrives, so the activity's retries all fail and end in this toast.
		Screens.waitForCarTasks(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("Car location request failed");
			}
		});
		// A failed locate never creates the car marker.
		assertNull(map.carMarker);
	}

	@Test
	public void aPointsAddressCardAndTheTrafficSwitch() throws Exception {
		MapHomeActivity map = openMap("mapuser28", "0822226003", "LSJA0000000002603");
		geocoderAnswers(map, "Rama I Rd, Pathum Wan, Bangkok 10330, Thailand");
		Screens.locate(map, 13.7563, 100.5018);
		MapAddressWidget card = (MapAddressWidget) map.findViewById(R.id.maw_map_home);
		View mapView = Screens.mapFragment(map).getView();

		// A tap on my position's marker.
		Screens.click(mapView);
		// A tap on the map view lands on my position's marker, so the card fills in with the
		// person's address.
		awaitAddress(card);
		assertEquals("My position", card.getAddressName());
		assertEquals("Rama I Rd, Pathum Wan, Bangkok 10330, Thailand", card.getAddress());
		// The go-here row is hidden when the card shows my own position.
		assertEquals(View.GONE, card.findViewById(R.id.lv_go_here).getVisibility());

		// A long press elsewhere marks that point.
		Screens.mapFragment(map).getMap().animateCamera(CameraUpdateFactory.newCameraPosition(
				new CameraPosition(new LatLng(13.7450, 100.5340), 12, 0, 0)));
		// The geocoder answer is swapped before the long press, so the new point gets a different
		// address from my position.
		geocoderAnswers(map, "Siam Square, Pathum Wan, Bangkok 10330, Thailand");
		mapView.performLongClick();
		// Until the lookup is done the card shows a placeholder and its detail row cannot be
		// pressed.
		assertEquals("Loading address…", card.getAddress());
		assertFalse(card.findViewById(R.id.lv_map_home_detail).isEnabled());
		awaitAddress(card);
		assertEquals("Selected point", card.getAddressName());
		assertEquals("Siam Square, Pathum Wan, Bangkok 10330, Thailand", card.getAddress());
		assertTrue(card.findViewById(R.id.lv_go_here).isShown());
		assertTrue(card.findViewById(R.id.lv_map_home_detail).isEnabled());
		// The long press drops a new marker at the camera's target, and it is the newest one on
		// the map.
		assertEquals(new LatLng(13.7450, 100.5340), lastMarker(map).getPosition());

		CheckBox traffic = (CheckBox) map.findViewById(R.id.ckb_map_home_traffic);
		Screens.click(traffic);
		assertTrue(Screens.mapFragment(map).getMap().isTrafficEnabled());
		Screens.click(traffic);
		assertFalse(Screens.mapFragment(map).getMap().isTrafficEnabled());
	}

	@Test
	public void aPointTheGeocoderCannotFindHasNoAddressToFavourite() throws Exception {
		MapHomeActivity map = openMap("mapuser29", "0822226004", "LSJA0000000002604");
		MapAddressWidget card = (MapAddressWidget) map.findViewById(R.id.maw_map_home);
		// This test sets no geocoder answer, so the lookup for the pressed point finds nothing.
		Screens.mapFragment(map).getView().performLongClick();
		awaitAddress(card);
		assertEquals("Address not found", card.getAddress());

		// The detail row is enabled even though no address was found, and it leads to the
		// favourite action.
		Screens.click(card.findViewById(R.id.lv_map_home_detail));
		Screens.click(map.findViewById(R.id.lv_map_detail_collection));
		assertEquals("This place has no address", ShadowToast.getTextOfLatestToast());
		// The favourite button keeps its "add" label, because nothing was saved.
		assertEquals("Add to favourites", Screens.text(map, R.id.txt_map_detail_collection));
	}

	/**
	 * Waits until the card leaves the loading placeholder; any other text ends the wait, "Address
	 * not found" included.
	 */
	static void awaitAddress(final MapAddressWidget card) throws Exception {
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !card.getAddress().equals("Loading address…");
			}
		});
	}

	private static Marker lastMarker(MapHomeActivity map) {
		List<Marker> markers = Screens.mapFragment(map).getMap().getMarkers();
		// Markers are taken in the order they were added, so the last one is the newest; an empty
		// map would throw here.
		return markers.get(markers.size() - 1);
	}

	/** Signs in an account with an MG GS and opens the map from My car. */
	static MapHomeActivity openMap(String user, String phone, String vin) throws Exception {
		// Every account gets the same password and model 1101, with no further option.
		Screens.account(user, phone, "Secret123", vin, 1101, null);
		MainActivity main = Screens.signInToMain(user, "Secret123");
		Screens.click(main.findViewById(R.id.btn_map_as21));
		return Screens.followTo(MapHomeActivity.class);
	}

	/** What Android's Geocoder on the map screen answers for any point: this address, on one line as it gives it. */
	static void geocoderAnswers(MapHomeActivity map, String line) throws Exception {
		// Reads the activity's private field by name, so renaming it makes getDeclaredField throw
		// NoSuchFieldException.
		Field field = MapHomeActivity.class.getDeclaredField("geocoder");
		field.setAccessible(true);
		Address address = new Address(Locale.ENGLISH);
		address.setAddressLine(0, line);
		// Shadow.extract gives the Robolectric shadow of the activity's own Geocoder instance.
		ShadowGeocoder geocoder = Shadow.extract(field.get(map));
		// After this every getFromLocation call returns this one address, whatever the
		// coordinates.
		geocoder.setFromLocation(Collections.singletonList(address));
	}
}
