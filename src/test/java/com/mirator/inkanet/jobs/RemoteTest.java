/*
 * Robolectric tests of the My car remote functions against TelematicsServer, using an account with
 * one vehicle and, where a test needs one, a PIN. myCar creates the account and signs in. Commands
 * are sent with button clicks, PINs are typed into the latest dialog, and results are read from
 * toasts or from the status the server holds for VIN. A status refresh also needs BootService,
 * which the test builds from the started-service intent and destroys afterwards. Static state of
 * MyCarFragment and CheckUpReportActivity is reset before each test, and the server is stopped
 * after it.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.CheckUpReportActivity;
import com.mirator.inkanet.activity.DoorStatusActivity;
import com.mirator.inkanet.activity.EngineSystemActivity;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.MyMessageActivity;
import com.mirator.inkanet.activity.PinSetActitivty;
import com.mirator.inkanet.activity.SafetySystemActivity;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.service.BootService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.telematics.TelematicsServer;

/**
 * On My car, with an MG GS: unlock with the PIN, flash the lights, refresh the
 * status, the check-up report, call the service centre.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {

	/**
	 * The vehicle bound to the test account; signal reads this vehicle's status from the server.
	 */
	private static final String VIN = "LSJA1234567890017";
	/**
	 * Set only by startPoll, in tests that refresh the status; null otherwise.
	 */
	private ServiceController<BootService> poll;

	@Before
	public void loggedOut() throws Exception {
		// MyCarFragment and CheckUpReportActivity keep static fields that outlive an activity, so
		// each test resets them: CHECK_STATUS to 1, an empty status list and no reports.
		Screens.startLoggedOut();
		MyCarFragment.CHECK_STATUS = 1;
		MyCarFragment.statusList = new ArrayList<>();
		CheckUpReportActivity.reports = null;
	}

	@After
	public void stopPollAndServer() {
		// poll exists only if startPoll ran during the test.
		if (poll != null) {
			poll.destroy();
		}
		// Each test starts with a fresh replacement.
		TelematicsServer.stop();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	/**
	 * The PIN typed matches the one myCar gave the account, so the server accepts the unlock and
	 * VehLckngStaHSC5 then reads 0.
	 */
	@Test
	public void unlockWithThePinUnlocksTheCar() throws Exception {
		MainActivity main = myCar("123456");
		Screens.click(main.findViewById(R.id.btn_unlock));
		enterPin("123456");
		assertEquals("Command sent", Screens.toast());
		assertEquals("0", signal("VehLckngStaHSC5"));
	}

	@Test
	public void anEmptyShortOrWrongPinIsRefused() throws Exception {
		MainActivity main = myCar("123456");
		Screens.click(main.findViewById(R.id.btn_unlock));
		enterPin("");
		assertEquals("The PIN cannot be empty", Screens.toast());
		Screens.click(main.findViewById(R.id.btn_unlock));
		enterPin("12345");
		assertEquals("Please enter a 6-digit PIN", Screens.toast());
		// Six digits, but not the car's PIN: the server refuses it.
		Screens.click(main.findViewById(R.id.btn_unlock));
		enterPin("654321");
		assertEquals("Wrong PIN(15102)", Screens.toast());
		// The refused command leaves VehLckngStaHSC5 at 2.
		assertEquals("2", signal("VehLckngStaHSC5"));
	}

	@Test
	public void withoutAPinTheCommandAsksToSetOne() throws Exception {
		// With no PIN on the account, Lock starts PinSetActitivty.
		MainActivity main = myCar(null);
		Screens.click(main.findViewById(R.id.btn_lock));
		assertEquals(PinSetActitivty.class.getName(), Screens.nextStarted().getComponent().getClassName());
	}

	@Test
	public void remoteControlNeedsALogin() throws Exception {
		// Without a login, a remote button starts LoginActivity.
		MainActivity main = Screens.launch(MainActivity.class);
		Screens.click(main.findViewById(R.id.btn_lock));
		assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
	}

	@Test
	public void flashTheLights() throws Exception {
		MainActivity main = myCar(null);
		Screens.click(main.findViewById(R.id.btn_light));
		assertEquals("Command sent", Screens.toast());
	}

	/**
	 * The wait for CHECK_STATUS 2 makes the second click arrive while the first check is still
	 * running. startPoll then creates BootService, whose notice ends the check with its toast.
	 * After that the dashboard shows the mileage, the fuel marks, the voltage and a timestamp, and
	 * ll_baoyang stays GONE.
	 */
	@Test
	public void refreshTheStatusFillsTheDashboard() throws Exception {
		MainActivity main = myCar(null);
		Screens.click(main.findViewById(R.id.btn_updateStatus_as21));
		assertEquals("Command sent", Screens.toast());
		// A second start while the check runs is ignored.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MyCarFragment.CHECK_STATUS == 2;
			}
		});
		Screens.click(main.findViewById(R.id.btn_updateStatus_as21));
		startPoll();
		assertEquals("Check-up finished", Screens.toast());

		// The pattern fixes only the shape of the timestamp, dd/dd/dddd dd:dd:dd, not its value.
		assertTrue(Screens.text(main, R.id.tv_checkTime).matches("Last updated: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("1250KM", Screens.text(main, R.id.tv_milleage));
		// 75 % of the tank: 6 of 8 marks.
		assertEquals("6", Screens.text(main, R.id.tv_fuel));
		assertEquals("12.6V", Screens.text(main, R.id.tv_voltage));
		assertEquals(View.GONE, main.findViewById(R.id.ll_baoyang).getVisibility());
	}

	@Test
	public void theReportAndItsDetailScreens() throws Exception {
		MainActivity main = myCar(null);
		Screens.click(main.findViewById(R.id.img_report));
		assertEquals("Checking the car…", Screens.toast());
		checkUp(main);
		Screens.click(main.findViewById(R.id.img_report));
		CheckUpReportActivity report = Screens.followTo(CheckUpReportActivity.class);
		assertTrue(Screens.texts(report).containsAll(Arrays.asList("1250KM", "12.6V")));
		Screens.click(report.findViewById(R.id.sw_engine_system));
		assertEquals(Arrays.asList("Engine system", "Engine performance", "Normal", "Emission system", "Normal",
				"Coolant temperature", "Normal"), Screens.texts(Screens.followTo(EngineSystemActivity.class)));
		Screens.click(report.findViewById(R.id.sw_safety_system));
		assertEquals(Arrays.asList("Safety system", "Brake system", "Normal", "Airbag restraint system", "Normal"),
				Screens.texts(Screens.followTo(SafetySystemActivity.class)));
		Screens.click(report.findViewById(R.id.sw_door_status));
		DoorStatusActivity doors = Screens.followTo(DoorStatusActivity.class);
		assertEquals("Closed", Screens.text(doors, R.id.txt_leftFrontDoorStatus));
		assertEquals("Locked", Screens.text(doors, R.id.txt_doorKeyStatus));
	}

	@Test
	public void aCheckUpMessageOpensTheReport() throws Exception {
		MainActivity main = myCar(null);
		checkUp(main);
		Screens.click(main.findViewById(R.id.btn_inbox));
		MyMessageActivity inbox = Screens.followTo(MyMessageActivity.class);
		// The inbox loads 100 ms after it opens.
		Screens.pass(100);
		// The label found may not hold the click listener itself, so the loop climbs its parents
		// to the first view that has one.
		View tab = Screens.find(inbox.getWindow().getDecorView(), "Command");
		while (!tab.hasOnClickListeners()) {
			tab = (View) tab.getParent();
		}
		Screens.click(tab);
		Screens.tapMessage(Screens.shown(inbox, "Vehicle check-up finished"));
		// The report starts some time after the tap, so the test waits until an activity start is
		// queued.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		assertTrue(Screens.texts(Screens.followTo(CheckUpReportActivity.class)).contains("1250KM"));
	}

	@Test
	public void callTheServiceCentre() throws Exception {
		MainActivity main = myCar(null);
		Screens.click(main.findViewById(R.id.btn_call_as21));
		Dialog confirm = ShadowDialog.getLatestDialog();
		Screens.click(confirm.findViewById(R.id.btn_ok));
		Intent dial = Screens.nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021234567", dial.getDataString());
	}

	/** Signs in to an account with one MG GS, with or without a PIN, and returns My car. */
	private MainActivity myCar(String pin) throws Exception {
		// The same user name and password go to Screens.account and to the sign-in. The toast
		// reset keeps sign-in toasts out of the test's checks.
		Screens.account("remote001", "0812000017", "Secret123", VIN, 1101, pin);
		MainActivity main = Screens.signInToMain("remote001", "Secret123");
		ShadowToast.reset();
		return main;
	}

	/**
	 * Creates the notice poll that My car started on resume (Robolectric creates no service by
	 * itself). Created once the command is answered: its first poll then finds the notice at once.
	 */
	private void startPoll() {
		// Takes the service intent My car queued; the assertion confirms it targets BootService
		// before the service is created.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(BootService.class.getName(), started.getComponent().getClassName());
		// The controller is kept in poll so that stopPollAndServer can destroy the service after
		// the test.
		poll = Robolectric.buildService(BootService.class, started).create();
	}

	/** Refreshes the status: the command, then the notice BootService polls for, then the data. */
	private void checkUp(MainActivity main) throws Exception {
		// The command toast is awaited before startPoll, so BootService is created only once the
		// command is answered.
		Screens.click(main.findViewById(R.id.btn_updateStatus_as21));
		assertEquals("Command sent", Screens.toast());
		startPoll();
		assertEquals("Check-up finished", Screens.toast());
	}

	private static void enterPin(String pin) {
		// The PIN dialog opened by the preceding click is the latest dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		Screens.type((TextView) dialog.findViewById(R.id.pin_input_editText), pin);
		Screens.click(dialog.findViewById(R.id.btn_ok));
	}

	/** A signal of the status the car reports now (the replacement's state). */
	private static String signal(String id) throws Exception {
		// vehicleData gives a JSON array of objects with id and value. The loop returns the value
		// of the first object whose id matches, or null when none does.
		JSONArray status = new JSONArray(TelematicsServer.vehicleData(VIN));
		for (int i = 0; i < status.length(); i++) {
			if (id.equals(status.getJSONObject(i).getString("id"))) {
				return status.getJSONObject(i).getString("value");
			}
		}
		return null;
	}
}
