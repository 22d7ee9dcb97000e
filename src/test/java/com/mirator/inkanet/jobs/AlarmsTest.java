/*
 * Drives the app's alarm screens under Robolectric against a replacement telematics server, which
 * the tests seed with alarms for the account's car. Before each test the app starts logged out and
 * one account owning VIN is created. Each test then signs in and goes from My car's alarm button
 * into the alarm list, the switch settings, the movement map or the door screen. The static
 * MyCarFragment.CHECK_STATUS is shared with the app: 1 lets car actions through and 2 stands for a
 * running health check. The helpers read rows after scrolling them into view, replay started
 * intents through a Parcel, and swipe a row with synthetic touch events.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.AbnormalBatteryVoltageActivity;
import com.mirator.inkanet.activity.AbnormalCarSwitchActivity;
import com.mirator.inkanet.activity.AbnormalDoorStatusActivity;
import com.mirator.inkanet.activity.AbnormalEngineActivity;
import com.mirator.inkanet.activity.AbnormalRemoveActivity;
import com.mirator.inkanet.activity.AbnormalWarningSetActivity;
import com.mirator.inkanet.activity.Abnormal_WarningActivity;
import com.mirator.inkanet.activity.ChooseCarActivity;
import com.mirator.inkanet.fragment.MyCarFragment;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.telematics.TelematicsServer;

/**
 * The alarm list, the alarm switches, a movement alarm on the map; and the door
 * alarm's one-key lock. The replacement raises the alarms when a test tows the car,
 * forces its lock, lowers its battery or starts its engine, which nothing in the app can do.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

	/**
	 * The car the account owns in every test. OTHER_VIN is bound only where a second car of the
	 * same account is needed.
	 */
	private static final String VIN = "LSJA1234567890021";
	private static final String OTHER_VIN = "LSJA1234567890022";

	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
		// CHECK_STATUS is static and outlives a test, so it is put back to 1 here in case the
		// previous test left it at 2.
		MyCarFragment.CHECK_STATUS = 1;
		// The last argument is the remote-control PIN that theDoorAlarmsOneKeyLockLocksTheCar
		// types into the PIN dialog.
		Screens.account("alarms001", "0812000021", "Secret123", VIN, 1101, "123456");
	}

	@After
	public void freshServer() {
		// Stops the telematics replacement after every test. aFailedSwitchReverts also stops it in
		// the middle of a test to force a network error.
		TelematicsServer.stop();
	}

	@AfterClass
	public static void stop() {
		// Runs once, after all tests of the class have finished.
		Screens.stopServers();
	}

	@Test
	public void alarmsAreListedMarkedReadAndDeleted() throws Exception {
		// Raises four alarms in this order. The list shows them newest first, so the engine alarm
		// is row 0 and the forced lock is row 3.
		TelematicsServer.forceOpen(VIN);
		TelematicsServer.tow(VIN, 13800000, 100500000);
		TelematicsServer.batteryVoltage(VIN, 11.2);
		TelematicsServer.startEngine(VIN);
		Abnormal_WarningActivity list = alarms();
		ListView rows = (ListView) list.findViewById(R.id.mlistView);
		assertEquals(4, rows.getCount());
		// Newest first, each opening its own screen once marked read.
		Object[][] alarms = { { "Engine abnormal", AbnormalEngineActivity.class },
				{ "Battery voltage abnormal", AbnormalBatteryVoltageActivity.class },
				{ "Car moved abnormally", AbnormalRemoveActivity.class },
				{ "Car lock opened abnormally", AbnormalDoorStatusActivity.class } };
		// For every row the title must match and the box must be unchecked before the tap. After
		// the tap and the load, the next started intent must name that alarm's screen and the same
		// row's box must be checked, so the tap itself marks the alarm read.
		for (int i = 0; i < alarms.length; i++) {
			assertEquals(alarms[i][0], text(rows, i));
			assertFalse(read(rows, i));
			rows.performItemClick(row(rows, i), i, 0);
			Screens.loaded();
			assertEquals(((Class<?>) alarms[i][1]).getName(), Screens.nextStarted().getComponent().getClassName());
			assertTrue(read(rows, i));
		}
		// Swipes row 3, the lock alarm, from the right edge to the left to reveal its Delete
		// control; deleting it leaves 3 rows.
		swipe(rows, 3);
		Screens.click(Screens.find(row(rows, 3), "Delete"));
		Screens.loaded();
		assertEquals(3, rows.getCount());

		// What the server now holds: three alarms, read.
		rows = (ListView) alarmsAgain().findViewById(R.id.mlistView);
		assertEquals(3, rows.getCount());
		assertTrue(read(rows, 2));
	}

	@Test
	public void anotherCarsAlarmsOfferToSwitchToIt() throws Exception {
		// Gives the same account a second car and raises an alarm only for that car.
		TelematicsServer.bindCar("alarms001", "Secret123", OTHER_VIN, 1101, "123456");
		TelematicsServer.forceOpen(OTHER_VIN);
		// Two cars: the login opens My car with the car chooser over it; the first car is chosen.
		MainActivity main = Screens.signInToMain("alarms001", "Secret123");
		ChooseCarActivity choose = Screens.followTo(ChooseCarActivity.class);
		// lv_left keeps the first car, VIN, so the list opened next belongs to a car without
		// alarms. That is why both the no-warning view and the other-car banner are shown.
		Screens.click(choose.findViewById(R.id.lv_left));
		Screens.click(main.findViewById(R.id.btn_alarm));
		Abnormal_WarningActivity list = Screens.followTo(Abnormal_WarningActivity.class);
		Screens.loaded();
		assertTrue(list.findViewById(R.id.ll_nowarning).isShown());
		assertTrue(list.findViewById(R.id.ll_othercar_warn).isShown());

		// Not while a health check of this car is running.
		MyCarFragment.CHECK_STATUS = 2;
		// With CHECK_STATUS at 2 the switcher still opens, but picking a car only shows a toast
		// and the active car stays VIN.
		Screens.click(list.findViewById(R.id.btn_switchcar));
		AbnormalCarSwitchActivity cars = open(AbnormalCarSwitchActivity.class);
		ListView others = (ListView) cars.findViewById(R.id.lsv_car_choose);
		others.performItemClick(others.getChildAt(0), 0, 0);
		assertEquals("Not available while the vehicle check is running", ShadowToast.getTextOfLatestToast());
		assertEquals(VIN, main.getCarInfoEntity().getVin());

		MyCarFragment.CHECK_STATUS = 1;
		Screens.click(list.findViewById(R.id.btn_switchcar));
		cars = open(AbnormalCarSwitchActivity.class);
		others = (ListView) cars.findViewById(R.id.lsv_car_choose);
		// Only the other car is offered, so the switcher has a single row.
		assertEquals(1, others.getCount());
		others.performItemClick(others.getChildAt(0), 0, 0);
		// With checks allowed, picking the row closes the switcher and makes OTHER_VIN the main
		// screen's active car.
		assertTrue(cars.isFinishing());
		assertEquals(OTHER_VIN, main.getCarInfoEntity().getVin());
		// Back on the list, as Android resumes it when the switcher closes.
		new Instrumentation().callActivityOnResume(list);
		Screens.loaded();
		ListView rows = (ListView) list.findViewById(R.id.mlistView);
		assertEquals(1, rows.getCount());
		assertEquals("Car lock opened abnormally", text(rows, 0));
	}

	@Test
	public void alarmSwitchesAreLoadedAndSwitched() throws Exception {
		Abnormal_WarningActivity list = alarms();
		Screens.click(list.findViewById(R.id.lv_right));
		AbnormalWarningSetActivity settings = Screens.followTo(AbnormalWarningSetActivity.class);
		Screens.loaded();
		// A switch that is not checked is on.
		assertFalse(settings.abnormalMove.isChecked());
		// Tapping the movement switch sends the change and toasts "Turned off".
		Screens.click(settings.abnormalMove);
		Screens.loaded();
		assertEquals("Turned off", ShadowToast.getTextOfLatestToast());

		// A fresh settings screen loads its states again. Only abnormalMove comes back checked,
		// which shows the change was stored by the server.
		settings = Screens.launch(AbnormalWarningSetActivity.class);
		Screens.loaded();
		assertTrue(settings.abnormalMove.isChecked());
		assertFalse(settings.abnormal.isChecked());
		assertFalse(settings.abnormalBegin.isChecked());
	}

	@Test
	public void aFailedSwitchReverts() throws Exception {
		Abnormal_WarningActivity list = alarms();
		Screens.click(list.findViewById(R.id.lv_right));
		AbnormalWarningSetActivity settings = Screens.followTo(AbnormalWarningSetActivity.class);
		Screens.loaded();
		// With the server stopped, the tap on abnormalBegin fails. The switch must fall back to
		// unchecked, its state before the tap, after the network-error toast.
		TelematicsServer.stop();
		Screens.click(settings.abnormalBegin);
		Screens.loaded();
		assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.abnormalBegin.isChecked());
	}

	@Test
	public void aMovedCarIsShownAndLocatedOnTheMap() throws Exception {
		// The test expects these raw values to show on the map as 13.8 latitude and 100.5
		// longitude, i.e. millionths of a degree.
		TelematicsServer.tow(VIN, 13800000, 100500000);
		Abnormal_WarningActivity list = alarms();
		ListView rows = (ListView) list.findViewById(R.id.mlistView);
		// The tow raised the only alarm, so row 0 is the movement alarm.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Screens.loaded();
		AbnormalRemoveActivity map = open(AbnormalRemoveActivity.class);
		// Where the alarm was raised; the car has no known position yet.
		List<Marker> markers = markers(map);
		assertEquals(1, markers.size());
		assertEquals(13.8, markers.get(0).getPosition().latitude, 1e-6);
		assertTrue(markers.get(0).getTitle().startsWith("Alarm position"));
		assertEquals("Failed to locate the car", ShadowToast.getTextOfLatestToast());

		// The locate button toasts at once. The sleep covers 14 s of the 15 s delay before the
		// test waits for the "Car located" toast.
		Screens.click(map.findViewById(R.id.btn_car_location));
		Screens.awaitToast("Locating the car…");
		// The app asks for the position 15 s after the command.
		Thread.sleep(14000);
		Screens.awaitToast("Car located");
		// The car marker is added after the alarm marker, so it sits at index 1.
		Marker car = markers(map).get(1);
		assertTrue(car.getTitle().startsWith("Car location"));
		assertEquals(100.5, car.getPosition().longitude, 1e-6);
	}

	@Test
	public void theDoorAlarmsOneKeyLockLocksTheCar() throws Exception {
		// A forced lock raises the door alarm, and the door screen opened from it shows
		// "Unlocked".
		TelematicsServer.forceOpen(VIN);
		Abnormal_WarningActivity list = alarms();
		ListView rows = (ListView) list.findViewById(R.id.mlistView);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Screens.loaded();
		AbnormalDoorStatusActivity doors = open(AbnormalDoorStatusActivity.class);
		assertEquals("Unlocked", Screens.text(doors, R.id.txt_doorKeyStatus));
		// One-key lock first asks for the PIN in a dialog. The PIN typed is the one given to the
		// account in loggedOut.
		Screens.click(doors.findViewById(R.id.btn_oneKeyLock));
		Dialog pin = ShadowDialog.getLatestDialog();
		Screens.type((TextView) pin.findViewById(R.id.pin_input_editText), "123456");
		Screens.click(pin.findViewById(R.id.btn_ok));
		Screens.loaded();
		assertEquals("Command sent", ShadowToast.getTextOfLatestToast());
		// After "Command sent", the lock command must have reached the server as this exact
		// id/value entry in the car's data.
		assertTrue(TelematicsServer.vehicleData(VIN).contains("{\"id\":\"VehLckngStaHSC5\",\"value\":\"2\"}"));
	}

	/** Opens My car's alarm list and waits for it. */
	private Abnormal_WarningActivity alarms() throws Exception {
		// Signs in with the account made in loggedOut. The other-car test takes its own route
		// instead, because with two cars the sign-in stops on the car chooser.
		MainActivity main = Screens.signInToMain("alarms001", "Secret123");
		Screens.click(main.findViewById(R.id.btn_alarm));
		Abnormal_WarningActivity list = Screens.followTo(Abnormal_WarningActivity.class);
		Screens.loaded();
		return list;
	}

	private Abnormal_WarningActivity alarmsAgain() throws Exception {
		// Launches the list directly on the current session without signing in again; every call
		// builds a new activity that loads from scratch.
		Abnormal_WarningActivity list = Screens.launch(Abnormal_WarningActivity.class);
		Screens.loaded();
		return list;
	}

	/** The row at the position, scrolled into view. */
	private static View row(ListView rows, int position) {
		// setSelection scrolls the row into view, and idle lets the layout run so the row exists
		// as a child.
		rows.setSelection(position);
		Screens.idle();
		// Children exist only for visible rows, so the index is shifted by the first visible
		// position. For example, position 3 with row 1 at the top gives child 2.
		return rows.getChildAt(position - rows.getFirstVisiblePosition());
	}

	private static String text(ListView rows, int position) {
		// The alarm's title as shown in the row's txt_title view.
		return ((TextView) row(rows, position).findViewById(R.id.txt_title)).getText().toString();
	}

	/** A row's box is checked once its alarm is read. */
	private static boolean read(ListView rows, int position) {
		return ((CheckBox) row(rows, position).findViewById(R.id.chb_warning)).isChecked();
	}

	private static List<Marker> markers(AbnormalRemoveActivity map) {
		// Reads every marker currently on the map held by the screen's map fragment.
		return Screens.mapFragment(map).getMap().getMarkers();
	}

	/** Starts the next started screen as Android would, its extras parcelled on the way. */
	private static <T extends Activity> T open(Class<T> type) {
		// Takes the next started intent and fails at once if it targets another screen.
		Intent intent = Screens.nextStarted();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		Parcel parcel = Parcel.obtain();
		// Writes the intent to a Parcel and reads it back, so its extras must survive parcelling
		// as they would between screens on a device.
		intent.writeToParcel(parcel, 0);
		// Rewinds the parcel to the start; without this the read would begin after the written
		// data.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// The extras loader is set to the screen's class loader so that extras of app classes can
		// be unmarshalled from the copy.
		copy.setExtrasClassLoader(type.getClassLoader());
		return Screens.launch(type, copy);
	}

	private static void swipe(ListView list, int position) {
		View row = row(list, position);
		// Every event is placed at the vertical middle of the row, so the gesture stays inside
		// that row.
		float y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Down 5 px from the right edge, two moves 20 ms apart to the middle and then to 5 px from
		// the left, then up: a leftward swipe across the whole list width.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 5, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 5, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 5, y, 0));
		Screens.idle();
	}
}
