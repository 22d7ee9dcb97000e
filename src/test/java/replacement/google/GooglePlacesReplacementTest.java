/*
 * Runs nearby searches through the app's GoogleHttpPoiRequest against the local
 * GoogleReplacementServer, which is started before each test and stopped once after the class. A
 * keyword ranked by distance must give three named places, nearest first. An unknown keyword must
 * give ZERO_RESULTS with an empty list rather than null.
 */
package replacement.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mirator.inkanet.entity.GooglePoi;
import com.mirator.inkanet.http.request.GoogleHttpPoiRequest;
import com.mirator.inkanet.http.result.GoogleHttpPoiResult;
import com.mirator.inkanet.util.UrlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Nearby search of the Google replacement, asked through the app's GoogleHttpPoiRequest. The
 * plain Application leaves UrlUtil unset, so the test points GOOGLE_URL at the replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GooglePlacesReplacementTest {

	/**
	 * Started per test, not in @BeforeClass: the server's TLS must come from the Conscrypt provider
	 * that Robolectric puts first for each test, as the JDK's own TLS fails once Conscrypt is first.
	 */
	@Before
	public void startServer() throws Exception {
		GoogleReplacementServer.start();
		UrlUtil.GOOGLE_URL = GoogleReplacementServer.URL;
	}

	@AfterClass
	public static void stopServer() {
		// Runs once, after the last test, although start() runs before each one.
		GoogleReplacementServer.stop();
	}

	@Test
	public void keywordNearPositionGivesMatchingPlacesNearestFirst() {
		// The location is given as one "lat,lng" string. The radius is null because the Places
		// nearby search allows no radius with distance ranking, while the other test gives 5000
		// and no ranking.
		GoogleHttpPoiResult result = new GoogleHttpPoiRequest().getPois("13.7450,100.5340", null,
				"distance", "Fuel Station", null, null, "en");

		assertEquals("OK", result.getStatus());
		List<String> names = new ArrayList<String>();
		for (GooglePoi poi : result.getResults()) {
			names.add(poi.getName());
		}
		assertEquals(Arrays.asList("Sukhumvit Fuel Station", "Rama IV Fuel Station",
				"Phahonyothin Fuel Station"), names);
		// Checks that the geometry is parsed into numbers as well, on the nearest place.
		assertEquals(13.738, result.getResults().get(0).getGeometry().getLocation().getLat(), 1e-9);
	}

	@Test
	public void unknownKeywordGivesNoPlaces() {
		GoogleHttpPoiResult result = new GoogleHttpPoiRequest().getPois("13.7450,100.5340", "5000",
				null, "Nowhere", null, null, "en");

		assertEquals("ZERO_RESULTS", result.getStatus());
		// getResults() must be an empty list, not null, when nothing matches.
		assertTrue(result.getResults().isEmpty());
	}
}
