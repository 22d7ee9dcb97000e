/*
 * Exercises the map's place search under Robolectric with replacement Google and telematics
 * servers: keyword and category searches, the radius and sort drop-downs, paging, the kept search
 * history, a place's details, favourites and sharing. Each test signs in a fresh account, opens
 * MapHomeActivity through MapTest, places the phone at LAT, LNG, and drives the fragments the
 * activity swaps in, found by their class name as tag. Results are read from the result list's
 * adapter, and the stored history and favourites straight from their SQLite tables. Asynchronous
 * steps are awaited with Screens.waitUntil on a visible fragment, a changed list or a toast.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.MapHomeActivity;
import com.mirator.inkanet.custom.MapAddressWidget;
import com.mirator.inkanet.entity.GooglePoi;
import com.mirator.inkanet.fragment.MapAroundFragment;
import com.mirator.inkanet.fragment.MapDetailFragment;
import com.mirator.inkanet.fragment.MapHomeFragment;
import com.mirator.inkanet.fragment.MapMarkersFragment;
import com.mirator.inkanet.fragment.MapMoreFragment;
import com.mirator.inkanet.fragment.MapResultFragment;
import com.mirator.inkanet.fragment.MapSearchFragment;
import com.mirator.inkanet.sqlite.FavoriteSqlite;
import com.mirator.inkanet.sqlite.PoiSearchSqlite;
import com.welreria.telematics.adapter.entity.mp.BasicPosition;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.PoiFavorite;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import replacement.google.GoogleReplacementServer;
import replacement.telematics.TelematicsServer;

/** Nearby search, a place's details, favourites and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

	/** Siam, Bangkok: where the phone is. */
	private static final double LAT = 13.7450, LNG = 100.5340;

	/**
	 * Each test starts logged out, so its own account is the one signed in.
	 */
	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
	}

	/**
	 * Stops the shared servers once, after every test of the class has run.
	 */
	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	@Test
	public void searchNearbyByKeyword() throws Exception {
		MapHomeActivity map = searchScreen("places281", "0822228101");
		search(map, "coffee");
		MapResultFragment result = awaitResults(map);

		// The title shows the keyword. Each row reads name | address | distance: Sathon Coffee
		// lies at 13.721,100.53, so from 13.745,100.534 that is about 0.024° of latitude (≈2.67
		// km) and 0.004° of longitude (≈0.43 km), ≈2.7km.
		assertEquals("coffee", text(result.getView(), R.id.tv_center));
		assertEquals(Arrays.asList("Sathon Coffee", "Chatuchak Coffee Corner"), names(result));
		assertTrue(Screens.text(map).contains("Sathon Coffee | Sathon Rd, Sathon, Bangkok | 2.7km"));
		assertEquals(Arrays.asList("coffee"), history(map));

		// The results on the map, the first one's card shown.
		Screens.click(result.getView().findViewById(R.id.lv_right));
		// The right button swaps the list for the markers fragment, whose card shows the first
		// result.
		assertTrue(fragment(map, MapMarkersFragment.class).isVisible());
		assertEquals(3, Screens.mapFragment(map).getMap().getMarkers().size());
		assertEquals("Sathon Coffee", ((MapAddressWidget) map.findViewById(R.id.maw_map_markers)).getAddressName());
	}

	@Test
	public void searchACategoryShortcutOrOneOfTheMore() throws Exception {
		final MapHomeActivity map = searchScreen("places282", "0822228102");
		// The first shortcut searches the Gas Station category, and its label is kept in the
		// history like a typed keyword.
		Screens.click(map.findViewById(R.id.txt_map_search1));
		MapResultFragment result = awaitResults(map);
		assertEquals("Gas Station", text(result.getView(), R.id.tv_center));
		assertEquals(Arrays.asList("Rama IV Fuel Station", "Sukhumvit Fuel Station", "Phahonyothin Fuel Station"), names(result));
		assertEquals(Arrays.asList("Gas Station"), history(map));

		// The left button returns to the search screen, where the sixth shortcut opens the longer
		// list of types.
		Screens.click(result.getView().findViewById(R.id.lv_left));
		Screens.click(map.findViewById(R.id.txt_map_search6));
		MapMoreFragment more = fragment(map, MapMoreFragment.class);
		ListView types = (ListView) more.getView().findViewById(R.id.lVi_map_more);
		assertEquals("Hospital", types.getAdapter().getItem(4));
		// Position 4 is clicked with no view. The result fragment exists from the first search, so
		// fragment() is not null in the wait; the wait is for it to show again.
		types.performItemClick(null, 4, 4);
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return fragment(map, MapResultFragment.class).isVisible();
			}
		});
		assertEquals(Arrays.asList("Rama IV Hospital", "Phaya Thai Hospital"), names(fragment(map, MapResultFragment.class)));
	}

	@Test
	public void narrowTheRadiusAndOrderByDistance() throws Exception {
		MapHomeActivity map = searchScreen("places283", "0822228103");
		search(map, "car");
		MapResultFragment result = awaitResults(map);
		// "car" gives seven places at the default radius.
		assertEquals(7, names(result).size());

		// At 10000m one of the seven drops out and the rest keep their order; sorting by distance
		// then reorders those six.
		pick(result, R.id.lv_distance_select, "10000m");
		assertEquals(Arrays.asList("Rama IV Fuel Station", "Silom Car Service", "Ratchada Auto Repair",
				"Lat Phrao Tyre and Repair", "Thong Lo Car Wash", "Ekkamai Car Wash"), names(result));
		pick(result, R.id.lv_sort_select, "By distance");
		assertEquals(Arrays.asList("Silom Car Service", "Rama IV Fuel Station", "Ratchada Auto Repair",
				"Thong Lo Car Wash", "Ekkamai Car Wash", "Lat Phrao Tyre and Repair"), names(result));
	}

	@Test
	public void pullUpForTheNextPage() throws Exception {
		MapHomeActivity map = searchScreen("places284", "0822228104");
		search(map, "bangkok");
		final MapResultFragment result = awaitResults(map);
		final List<String> first = names(result);
		// The first page holds 20 places. After the pull the list shows the 5 of the next page,
		// not 25, so it is replaced rather than extended.
		assertEquals(20, first.size());

		pullUp((PullToRefreshListView) result.getView().findViewById(R.id.lVi_map_result));
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !names(result).equals(first);
			}
		});
		assertEquals(5, names(result).size());
	}

	@Test
	public void theHistoryIsKeptAndCleared() throws Exception {
		MapHomeActivity first = searchScreen("places285", "0822228105");
		// The keyboard's Enter searches as well.
		TextView box = (TextView) first.findViewById(R.id.edtTxt_search);
		Screens.type(box, "coffee");
		// Both halves of the key press are sent, as a real keyboard would send them.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		awaitResults(first);
		// The activity is finished and a new one launched, so the history shown next can only come
		// from poi.sqlite.
		first.finish();

		// The map opened again reads the history back.
		MapHomeActivity map = Screens.launch(MapHomeActivity.class);
		Screens.locate(map, LAT, LNG);
		Screens.click(map.findViewById(R.id.lv_search));
		ListView rows = (ListView) map.findViewById(R.id.lVi_search_list);
		// Row 0 is the newest entry. Clicking it repeats that search.
		assertEquals("coffee", rows.getAdapter().getItem(0));
		rows.performItemClick(null, 0, 0);
		assertEquals(Arrays.asList("Sathon Coffee", "Chatuchak Coffee Corner"), names(awaitResults(map)));

		Screens.click(fragment(map, MapResultFragment.class).getView().findViewById(R.id.lv_left));
		// The list's footer clears the history and hides the history panel.
		Screens.click(map.findViewById(R.id.lv_footview));
		assertEquals(View.GONE, map.findViewById(R.id.phw_map_search).getVisibility());
		assertTrue(history(map).isEmpty());
	}

	@Test
	public void aSearchNeedsAKeywordAPositionAndSomethingToFind() throws Exception {
		MapHomeActivity map = searchScreen("places286", "0822228106");
		// A blank keyword does nothing: the search screen stays and nothing is saved.
		search(map, "  ");
		assertTrue(fragment(map, MapSearchFragment.class).isVisible());
		assertTrue(history(map).isEmpty());

		search(map, "zoo");
		// A search with no places toasts and leaves the search screen showing.
		Screens.awaitToast("No results found");
		assertTrue(fragment(map, MapSearchFragment.class).isVisible());

		// Before the phone knows where it is.
		MapHomeActivity unplaced = Screens.launch(MapHomeActivity.class);
		Screens.click(unplaced.findViewById(R.id.lv_search));
		search(unplaced, "coffee");
		assertEquals("Failed to get your location", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPlacesDetailsItsNumberAndASearchAroundIt() throws Exception {
		String vin = "LSJA0000000029101";
		// A VIN is given so the account has a car, which the point sent to the car at the end
		// needs.
		MapHomeActivity map = MapTest.openMap("places291", "0822229101", vin);
		Screens.locate(map, LAT, LNG);
		Screens.click(map.findViewById(R.id.lv_search));
		View detail = place(map, "coffee", "Sathon Coffee");
		assertEquals("Sathon Coffee", text(detail, R.id.txt_map_detail_name));
		assertEquals("2.7km", text(detail, R.id.txt_map_detail_distance));
		assertEquals("Sathon Rd, Sathon, Bangkok", text(detail, R.id.txt_map_detail_address));
		// The map picture is centred on the place's own coordinates.
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getLastLoadedUrl()
				.contains("center=13.721,100.53&"));

		Screens.click(detail.findViewById(R.id.lv_phone));
		// The phone row dials the place's number through ACTION_DIAL.
		Intent dial = started(Intent.ACTION_DIAL);
		assertEquals("tel:02 000 0701", dial.getData().toString());

		Screens.click(detail.findViewById(R.id.lv_map_detail_search));
		// Searching around the place lists types over its address; row 2, Car Wash, searches
		// around it.
		MapAroundFragment around = fragment(map, MapAroundFragment.class);
		assertEquals("Sathon Rd, Sathon, Bangkok", text(around.getView(), R.id.txt_map_around_address));
		ListView types = (ListView) around.getView().findViewById(R.id.lVi_map_around);
		assertEquals("Car Wash", types.getAdapter().getItem(2));
		types.performItemClick(null, 2, 2);
		MapResultFragment result = awaitResults(map);
		assertEquals(Arrays.asList("Rama IV Fuel Station", "Thong Lo Car Wash", "Ekkamai Car Wash"), names(result));
		assertTrue(Screens.text(map).contains("Rama IV Fuel Station | Rama IV Rd, Khlong Toei, Bangkok | 2.5km"));

		// Back on the map, a long-pressed point's details show and send no number of the place seen before.
		for (int i = 0; i < 5 && !fragment(map, MapHomeFragment.class).isVisible(); i++) {
			map.onBackPressed();
			Screens.idle();
		}
		MapAddressWidget card = (MapAddressWidget) map.findViewById(R.id.maw_map_home);
		// A long press on the map picks a point, and awaitAddress waits for the card to fill in
		// its address.
		Screens.mapFragment(map).getView().performLongClick();
		MapTest.awaitAddress(card);
		Screens.click(card.findViewById(R.id.lv_map_home_detail));
		// Waits until no AsyncTask is running on the shared pool, then idles so what those tasks
		// posted back is run too.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0;
			}
		});
		Screens.idle();
		View point = fragment(map, MapDetailFragment.class).getView();
		assertEquals("Selected point", text(point, R.id.txt_map_detail_name));
		// The point has no phone row, and the POI sent to the car carries no phone, so the number
		// of the place opened earlier is not reused.
		assertFalse(point.findViewById(R.id.lv_phone).isShown());
		Screens.click(point.findViewById(R.id.btn_poi_issue));
		Screens.awaitToast("Sent to the car");
		POI sent = TelematicsServer.destination(vin);
		assertEquals("Selected point", new String(sent.getAddressName(), "UTF-8"));
		assertNull(sent.getPhone());
	}

	@Test
	public void saveAndRemoveAFavourite() throws Exception {
		MapHomeActivity map = searchScreen("places301", "0822223001");
		View detail = place(map, "coffee", "Sathon Coffee");
		// The first tap stores a row marked notDelete; the second tap deletes that row outright,
		// since it exists only on the phone.
		Screens.click(detail.findViewById(R.id.lv_map_detail_collection));
		assertEquals("Favourited", text(detail, R.id.txt_map_detail_collection));
		assertEquals(Arrays.asList("Sathon Coffee|Sathon Rd, Sathon, Bangkok|13.721|100.53|02 000 0701|notDelete"),
				favourites(map));

		Screens.click(detail.findViewById(R.id.lv_map_detail_collection));
		assertEquals("Add to favourites", text(detail, R.id.txt_map_detail_collection));
		assertTrue(favourites(map).isEmpty());
	}

	@Test
	public void aFavouriteFromTheServerIsOnlyMarkedRemoved() throws Exception {
		MapHomeActivity map = searchScreen("places302", "0822223002");
		// Sathon Coffee came down from the server as favourite 7.
		BasicPosition position = new BasicPosition();
		// Coordinates here are whole numbers scaled by a million: 13721000 is 13.721 and 100530000
		// is 100.53, the place's own position, so the details show it as favourited.
		position.setLatitude(13721000);
		position.setLongitude(100530000);
		POI poi = new POI();
		poi.setAddressName("Sathon Coffee".getBytes("UTF-8"));
		poi.setAddress("Sathon Rd, Sathon, Bangkok".getBytes("UTF-8"));
		poi.setBasicPosition(position);
		PoiFavorite favourite = new PoiFavorite();
		favourite.setPoiFavoriteID(7L);
		favourite.setPoi(poi);
		new FavoriteSqlite(map).insert(Collections.singletonList(favourite));

		View detail = place(map, "coffee", "Sathon Coffee");
		assertEquals("Favourited", text(detail, R.id.txt_map_detail_collection));
		// A favourite with a server id is kept with state delete, not removed; another tap marks
		// it notDelete again. Its phone stays null, as none was given.
		Screens.click(detail.findViewById(R.id.lv_map_detail_collection));
		assertEquals("Add to favourites", text(detail, R.id.txt_map_detail_collection));
		assertEquals(Arrays.asList("Sathon Coffee|Sathon Rd, Sathon, Bangkok|13.721|100.53|null|delete"), favourites(map));
		Screens.click(detail.findViewById(R.id.lv_map_detail_collection));
		assertEquals(Arrays.asList("Sathon Coffee|Sathon Rd, Sathon, Bangkok|13.721|100.53|null|notDelete"), favourites(map));
	}

	@Test
	public void shareAPlace() throws Exception {
		MapHomeActivity map = searchScreen("places311", "0822223101");
		View detail = place(map, "coffee", "Sathon Coffee");
		Screens.click(detail.findViewById(R.id.lv_map_detail_share));
		// A one-element array lets the anonymous Callable hand out the intent it found, since
		// captured locals must be final.
		final Intent[] sheet = new Intent[1];
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				sheet[0] = started(Intent.ACTION_CHOOSER);
				return sheet[0] != null;
			}
		});
		Intent send = sheet[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Sathon Coffee", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text is "Around '<address>' " and a newline, then a short link on the replacement
		// Google server.
		assertTrue(text, text.startsWith("Around 'Sathon Rd, Sathon, Bangkok' \n" + GoogleReplacementServer.URL + "/"));

		// The short link leads to the place's own link.
		String shortUrl = text.substring(text.indexOf('\n') + 1).split("\n")[0];
		HttpURLConnection link = (HttpURLConnection) new URL(shortUrl).openConnection();
		// Redirects are not followed, so the 301 and its Location header can be read.
		link.setInstanceFollowRedirects(false);
		assertEquals(301, link.getResponseCode());
		assertEquals("https://maps.google.com/?q=13.721,100.53", link.getHeaderField("Location"));
	}

	@Test
	public void sharingNeedsTheLinkService() throws Exception {
		MapHomeActivity map = MapTest.openMap("places312", "0822223102", null);
		MapTest.geocoderAnswers(map, "Siam Square, Pathum Wan, Bangkok 10330, Thailand");
		Screens.locate(map, LAT, LNG);
		// The link service is stopped before sharing is tried, so the share request fails.
		GoogleReplacementServer.stop();
		// The details of a long-pressed point.
		MapAddressWidget card = (MapAddressWidget) map.findViewById(R.id.maw_map_home);
		Screens.mapFragment(map).getView().performLongClick();
		MapTest.awaitAddress(card);
		Screens.click(card.findViewById(R.id.lv_map_home_detail));
		Screens.click(fragment(map, MapDetailFragment.class).getView().findViewById(R.id.lv_map_detail_share));
		assertEquals("Network error, please try again", Screens.toast());
		// A failed share toasts and starts no chooser.
		assertNull(started(Intent.ACTION_CHOOSER));
	}

	/** Searches the keyword and opens the named result's details, once its phone number is there. */
	private static View place(MapHomeActivity map, String keyword, String name) throws Exception {
		search(map, keyword);
		awaitResults(map);
		Screens.click(NavigationTest.row(map, R.id.lVi_map_result, name));
		final View detail = fragment(map, MapDetailFragment.class).getView();
		// The details fill in after loading; a shown phone row means they have arrived.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.lv_phone).isShown();
			}
		});
		return detail;
	}

	/** The next intent the app started with this action, passing over others; null when none. */
	private static Intent started(String action) {
		// Each call takes intents off the started queue, so those it passes over are gone for
		// later calls.
		for (Intent intent = Screens.nextStarted(); intent != null; intent = Screens.nextStarted()) {
			if (action.equals(intent.getAction())) {
				return intent;
			}
		}
		return null;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The rows of favorite.sqlite: name|address|lat|lng|phone|state. */
	private static List<String> favourites(MapHomeActivity map) {
		Cursor cursor = new FavoriteSqlite(map).query("favorite", null, null, null, null, null, null);
		List<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			// String concatenation turns a missing column value into "null", as the server
			// favourite's phone shows.
			list.add(cursor.getString(cursor.getColumnIndex("addressName")) + "|" + cursor.getString(cursor.getColumnIndex("address"))
					+ "|" + cursor.getString(cursor.getColumnIndex("lat")) + "|" + cursor.getString(cursor.getColumnIndex("lng"))
					+ "|" + cursor.getString(cursor.getColumnIndex("phone")) + "|" + cursor.getString(cursor.getColumnIndex("state")));
		}
		cursor.close();
		return list;
	}

	/** Opens a drop-down of the result screen and picks an entry. */
	private static void pick(final MapResultFragment result, int dropDown, String entry) throws Exception {
		Screens.click(result.getView().findViewById(dropDown));
		// Both drop-downs fill the same list. The entry must be listed, since the scan stops only
		// when it finds it.
		ListView list = (ListView) result.getView().findViewById(R.id.lVi_sort);
		int position = 0;
		while (!entry.equals(list.getAdapter().getItem(position))) {
			position++;
		}
		final List<String> before = names(result);
		list.performItemClick(null, position, position);
		// The pick must change the shown names; a pick that leaves them as they were never ends
		// the wait.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !names(result).equals(before);
			}
		});
	}

	/** A finger drags the end of the list up. */
	private static void pullUp(PullToRefreshListView list) {
		ListView rows = list.getRefreshableView();
		// Selecting the second-last row scrolls the list to its end, and the 100 ms pass lets it
		// settle before the drag.
		rows.setSelection(rows.getCount() - 2);
		Screens.pass(100);
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		float y = list.getHeight() - 10;
		// The finger lands 10 px above the bottom, moves up 40 px every 10 ms for ten steps and
		// lifts at 200 ms, 400 px higher.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
		Screens.idle();
	}

	/** Types the words in the search box and taps Search. */
	private static void search(MapHomeActivity map, String words) {
		Screens.type((TextView) map.findViewById(R.id.edtTxt_search), words);
		// lv_other_operation is the button that runs the search.
		Screens.click(map.findViewById(R.id.lv_other_operation));
	}

	/** Signs in, opens the map at LAT, LNG and taps its search box. */
	private static MapHomeActivity searchScreen(String user, String phone) throws Exception {
		// No VIN is given, so this account has no car.
		MapHomeActivity map = MapTest.openMap(user, phone, null);
		Screens.locate(map, LAT, LNG);
		Screens.click(map.findViewById(R.id.lv_search));
		assertTrue(fragment(map, MapSearchFragment.class).isVisible());
		return map;
	}

	private static <T extends Fragment> T fragment(MapHomeActivity map, Class<T> type) {
		// Fragments are found by their class name as tag; when none is added the lookup is null,
		// and cast passes null through.
		return type.cast(map.getSupportFragmentManager().findFragmentByTag(type.getName()));
	}

	private static MapResultFragment awaitResults(final MapHomeActivity map) throws Exception {
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The null check is needed: the result fragment is not added before the first
				// search returns.
				MapResultFragment result = fragment(map, MapResultFragment.class);
				return result != null && result.isVisible();
			}
		});
		return fragment(map, MapResultFragment.class);
	}

	/** The places the result list shows. */
	private static List<String> names(MapResultFragment result) {
		ListView list = ((PullToRefreshListView) result.getView().findViewById(R.id.lVi_map_result)).getRefreshableView();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// Only GooglePoi items count; other adapter items are skipped.
			if (item instanceof GooglePoi) {
				names.add(((GooglePoi) item).getName());
			}
		}
		return names;
	}

	/** The search history kept in poi.sqlite, newest first. */
	private static List<String> history(MapHomeActivity map) {
		// Ordered by uid descending, so the newest search comes first.
		Cursor cursor = new PoiSearchSqlite(map).query("poi", null, null, null, null, null, "uid desc");
		List<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {
			list.add(cursor.getString(cursor.getColumnIndex("content")));
		}
		cursor.close();
		return list;
	}
}
