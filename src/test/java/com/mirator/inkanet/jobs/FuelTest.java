/*
 * Checks the fuel consumption screen's week and month charts and its comparison with other cars.
 * Each test signs in a fresh account and opens the screen from the main activity. The charts are
 * read back by drawing them onto a bitmap-backed canvas and reading the Robolectric shadow canvas:
 * drawn collects every text draw call, and bars collects the heights of rectangles painted in one
 * colour. assertRanked then checks the order of the four comparison bars. Every test starts logged
 * out and stops TelematicsServer afterwards, and the servers are stopped once after the whole
 * class.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.FuelConsumptionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.telematics.TelematicsServer;

/** Fuel consumption by week and month, and how it compares with the other cars. */
@RunWith(RobolectricTestRunner.class)
public class FuelTest {

	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
	}

	@After
	public void freshServer() {
		// Stops the server after every test, so the next test's account call does not depend on
		// what this test left behind.
		TelematicsServer.stop();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	@Test
	public void weeksAndMonthsAreComparedWithOtherCars() throws Exception {
		// Another owner's GS, driven in the same weeks, so the comparison has a range.
		Screens.account("fuelother1", "0812000124", "Secret123", "LSJA1234567890124", 1101, null);
		FuelConsumptionActivity fuel = fuel();
		View chart = fuel.findViewById(R.id.week_areachart);
		View compare = fuel.findViewById(R.id.fuel_compare_barchart);
		// The week view is the screen's first state, so its four week labels must be among the
		// drawn texts before anything is clicked.
		assertTrue(drawn(chart).containsAll(Arrays.asList("Week 1", "Week 2", "Week 3", "Week 4")));
		assertRanked(compare);

		Screens.click(fuel.findViewById(R.id.fuel_state_year));
		Screens.loaded();
		// The last twelve months, this one last.
		List<String> months = new ArrayList<String>();
		Calendar month = Calendar.getInstance();
		for (int i = 0; i < 12; i++) {
			// Inserting at index 0 builds the list oldest-first, and Calendar.MONTH counts from
			// zero, hence the +1; in March the list ends "…, 2, 3".
			months.add(0, String.valueOf(month.get(Calendar.MONTH) + 1));
			month.add(Calendar.MONTH, -1);
		}
		// A result greater than 0 needs the twelve month labels in that order and after at least
		// one other drawn text, so a run found at index 0 also fails.
		assertTrue(Collections.indexOfSubList(drawn(chart), months) > 0);
		assertRanked(compare);

		// A tap on the oldest month compares that month.
		Screens.touch(chart, 0, 10);
		// The tap is expected to open a dialog at once; Screens.loaded then waits for that month's
		// comparison to load before the bars are checked.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Screens.loaded();
		assertRanked(compare);
	}

	@Test
	public void aFailedLoadClearsTheComparison() throws Exception {
		FuelConsumptionActivity fuel = fuel();
		View compare = fuel.findViewById(R.id.fuel_compare_barchart);
		// Four bars are drawn once the week load has succeeded: you, lowest, average and highest.
		assertEquals(4, bars(compare).size());
		// The year request is sent after the server is gone, so it fails, and the chart must then
		// draw no bars at all rather than the stale week values.
		TelematicsServer.stop();
		Screens.click(fuel.findViewById(R.id.fuel_state_year));
		Screens.loaded();
		assertTrue(bars(compare).isEmpty());
	}

	/** Signs in with a GS and opens its fuel statistics, the weeks first. */
	private static FuelConsumptionActivity fuel() throws Exception {
		Screens.account("fueluser01", "0812000024", "Secret123", "LSJA1234567890024", 1101, null);
		MainActivity main = Screens.signInToMain("fueluser01", "Secret123");
		Screens.click(main.findViewById(R.id.btn_fuel_as21));
		FuelConsumptionActivity fuel = Screens.followTo(FuelConsumptionActivity.class);
		Screens.loaded();
		return fuel;
	}

	/**
	 * You, lowest, average and highest consumption, drawn in km/l for a GS (so the lowest
	 * consumption is the tallest bar): of two cars, this one is the lowest or the highest.
	 */
	private static void assertRanked(View compare) {
		List<Float> bars = bars(compare);
		assertEquals(4, bars.size());
		// Indices 1, 2 and 3 are the lowest, average and highest consumption, so their heights
		// must not increase from left to right.
		assertTrue(bars.get(1) >= bars.get(2) && bars.get(2) >= bars.get(3));
		// Float.equals compares exact values, which works here because with two cars "you" is
		// drawn with the very same value as one of the extremes.
		assertTrue(bars.get(0).equals(bars.get(1)) || bars.get(0).equals(bars.get(3)));
	}

	/** The texts the view draws (the charts draw their labels and values on the canvas). */
	private static List<String> drawn(View view) {
		Canvas canvas = draw(view);
		List<String> texts = new ArrayList<String>();
		// The shadow keeps every drawText call in order, so labels drawn by both axes and values
		// all appear, each once per call.
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
			texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
		}
		return texts;
	}

	/** The heights of the bars the chart draws, left to right. */
	private static List<Float> bars(View chart) {
		Canvas canvas = draw(chart);
		List<Float> heights = new ArrayList<Float>();
		for (int i = 0; i < shadowOf(canvas).getRectPaintHistoryCount(); i++) {
			// Only rectangles painted in this exact colour count as bars, which drops backgrounds
			// and grid lines drawn with other paints.
			if (shadowOf(canvas).getDrawnRect(i).paint.getColor() == 0xffaee660) {
				heights.add(shadowOf(canvas).getDrawnRect(i).rect.height());
			}
		}
		return heights;
	}

	/** A canvas of the view's size that the view has drawn itself on. */
	private static Canvas draw(View view) {
		// Bitmap.createBitmap rejects a zero width or height, which a view that has not been laid
		// out would report, so both sides are at least 1 pixel.
		Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return canvas;
	}
}
