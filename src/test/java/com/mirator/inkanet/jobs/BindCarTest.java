/*
 * Robolectric tests of binding a car, setting its remote-control PIN, switching the active car and
 * removing cars, driven through the Screens helpers against TelematicsServer. Each test makes its
 * own accounts with their own names, phone numbers and VINs, because the server keeps its data
 * until stopServers runs after the class. Results are checked in two places: in the
 * LoginInfoEntity held by InkanetApplication and in the preference "<uid>_vin" that stores the
 * active car. CHECK_STATUS is static, so it is reset after every test, because two tests set it to
 * 2.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.BindCarActitivty;
import com.mirator.inkanet.activity.ChooseCarActivity;
import com.mirator.inkanet.activity.MyCarInfoActivity;
import com.mirator.inkanet.activity.PinSetActitivty;
import com.mirator.inkanet.custom.ChoiceDialog;
import com.mirator.inkanet.custom.CustomAlertDialog;
import com.mirator.inkanet.custom.SwitchWidget;
import com.mirator.inkanet.entity.CarInfoEntity;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.welreria.telematics.adapter.entity.mp.Vin;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.telematics.TelematicsServer;

/** Binding a car, its remote-control PIN, switching and removing cars. */
@RunWith(RobolectricTestRunner.class)
public class BindCarTest {

	@Before
	public void servers() throws Exception {
		Screens.startLoggedOut();
	}

	/**
	 * Puts CHECK_STATUS back to 1 so that a check state set in one test does not block switching
	 * cars or saving settings in the next.
	 */
	@After
	public void noCheck() {
		MyCarFragment.CHECK_STATUS = 1;
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	@Test
	public void bindACarFromTheProfileLeadsToThePinScreen() throws Exception {
		// The null VIN and 0 create this account without a car, so the profile offers the bind
		// entry.
		Screens.account("binder01", "0812000101", "Secret123", null, 0, null);
		MainActivity main = Screens.signInToMainOnly("binder01", "Secret123");
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.car_isLogin));
		BindCarActitivty bind = Screens.followTo(BindCarActitivty.class);
		// Screens.loaded is called after each step that goes to the server and before its result
		// is read.
		Screens.loaded();
		View ok = bind.findViewById(R.id.ok);
		// The VIN is typed in lower case; the form and the stored car show it in upper case.
		Screens.type((TextView) bind.findViewById(R.id.buy_vin_card), "lsja1234567890099");
		Screens.type((TextView) bind.findViewById(R.id.buy_engine_code), "EN12345");
		Screens.pick(bind, R.id.select_car_brand, 0);
		Screens.pick(bind, R.id.select_arctic, 0);
		// OK stays disabled until a model year is picked, even with the VIN, engine number, brand
		// and model filled in.
		assertFalse(ok.isEnabled());
		Screens.pick(bind, R.id.select_car_year, 1);
		// Year row 1 shows 2017; all five fields are joined into one string so a single assert
		// covers the whole form.
		assertEquals("MG GS | MG GS 1.5T | 2017 | LSJA1234567890099 | EN12345", Screens.text(bind, R.id.select_car_brand)
				+ " | " + Screens.text(bind, R.id.select_arctic) + " | " + Screens.text(bind, R.id.select_car_year) + " | "
				+ Screens.text(bind, R.id.buy_vin_card) + " | " + Screens.text(bind, R.id.buy_engine_code));
		Screens.click(ok);
		Screens.loaded();

		// The bound car becomes the active car both in memory and under "<uid>_vin", and the
		// account's car list has exactly one entry.
		CarInfoEntity car = InkanetApplication.instance().getLoginInfoEntity().getCarInfoEntity();
		assertEquals("LSJA1234567890099", car.getVin());
		assertEquals("MG GS 1.5T", car.getCarModelName());
		assertEquals("LSJA1234567890099", prefs().getStringValue(uid() + "_vin"));
		assertEquals(1, InkanetApplication.instance().getLoginInfoEntity().getUserInfoEntity().getList().size());
		// The PIN set-up follows, with "skip" in place of "back".
		PinSetActitivty pin = (PinSetActitivty) Screens.follow();
		assertEquals("Skip | PIN code | OK", Screens.text(pin));
	}

	@Test
	public void bindChecksTheVinAndEngineNumberAndTheServerRefusesAnotherOwnersCar() throws Exception {
		Screens.account("binder02", "0812000102", "Secret123", null, 0, null);
		// A second account already owns the VIN that binder02 then tries to bind.
		Screens.account("owner002", "0812000103", "Secret123", "LSJA1234567890002", 1101, null);
		Screens.signInToMainOnly("binder02", "Secret123");
		BindCarActitivty bind = Screens.launch(BindCarActitivty.class);
		Screens.loaded();
		Screens.pick(bind, R.id.select_car_brand, 0);
		Screens.pick(bind, R.id.select_arctic, 0);
		Screens.pick(bind, R.id.select_car_year, 0);
		Screens.type((TextView) bind.findViewById(R.id.buy_engine_code), "EN12345");
		// A VIN of only nine characters is refused with wrong_vin_code as soon as OK is tapped,
		// with no Screens.loaded, so nothing is awaited from the server.
		Screens.type((TextView) bind.findViewById(R.id.buy_vin_card), "LSJA12345");
		Screens.click(bind.findViewById(R.id.ok));
		assertEquals(Screens.string(R.string.wrong_vin_code), ShadowToast.getTextOfLatestToast());
		Screens.type((TextView) bind.findViewById(R.id.buy_vin_card), "LSJA1234567890002");
		// A hyphen in the engine number is refused the same way, with wrong_engine_code.
		Screens.type((TextView) bind.findViewById(R.id.buy_engine_code), "EN-12345");
		Screens.click(bind.findViewById(R.id.ok));
		assertEquals(Screens.string(R.string.wrong_engine_code), ShadowToast.getTextOfLatestToast());
		Screens.type((TextView) bind.findViewById(R.id.buy_engine_code), "EN12345");
		Screens.click(bind.findViewById(R.id.ok));
		Screens.loaded();
		// The form passes its own checks, but the server refuses the car; the toast shows the
		// server's message and code, and no screen is started.
		assertEquals("This car is bound to another account(15051)", ShadowToast.getTextOfLatestToast());
		assertEquals(null, Screens.nextStarted());
	}

	@Test
	public void aCancelledYearPickerKeepsTheConfirmedYear() throws Exception {
		Screens.account("binder03", "0812000113", "Secret123", null, 0, null);
		Screens.signInToMainOnly("binder03", "Secret123");
		BindCarActitivty bind = Screens.launch(BindCarActitivty.class);
		Screens.loaded();
		// fill picks year row 1, which is 2017.
		fill(bind, "LSJA1234567890018", 1);
		Screens.click(bind.findViewById(R.id.select_car_year));
		ChoiceDialog years = (ChoiceDialog) ShadowDialog.getLatestDialog();
		ListView list = years.getListView();
		// Tapping row 0 in the picker and then Cancel must leave the confirmed 2017 in place.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Screens.click(years.findViewById(R.id.cancel));
		assertEquals("2017", Screens.text(bind, R.id.select_car_year));
		Screens.click(bind.findViewById(R.id.ok));
		Screens.loaded();
		MyCarInfoActivity info = Screens.launch(MyCarInfoActivity.class);
		Screens.loaded();
		// The car info screen reloads from the server, so 2017 here shows that the cancelled pick
		// never reached the bind request.
		assertEquals("2017", ((SwitchWidget) info.findViewById(R.id.mycar_info_modelyear)).getContent2Text());
	}

	@Test
	public void aCarAddedBesideTheCurrentOneGetsThePinAndTheCurrentCarStays() throws Exception {
		Screens.account("binder04", "0812000114", "Secret123", "LSJA1234567890019", 1201, null);
		MainActivity main = Screens.signInToMainOnly("binder04", "Secret123");
		// lv_right in the car list is "Add car", which opens the bind form while a car is already
		// active.
		Screens.click(carList(main).findViewById(R.id.lv_right));
		BindCarActitivty bind = Screens.followTo(BindCarActitivty.class);
		Screens.loaded();
		fill(bind, "LSJA1234567890020", 0);
		Screens.click(bind.findViewById(R.id.ok));
		Screens.loaded();
		PinSetActitivty pin = Screens.followTo(PinSetActitivty.class);
		// The new car's PIN is typed twice and sent.
		Screens.type((TextView) pin.findViewById(R.id.input_new_pin_code), "135790");
		Screens.type((TextView) pin.findViewById(R.id.again_input_new_pin_code), "135790");
		Screens.click(pin.findViewById(R.id.ok));
		Screens.loaded();
		assertEquals(Screens.string(R.string.pin_setting_success), ShadowToast.getTextOfLatestToast());

		CarInfoEntity car = InkanetApplication.instance().getLoginInfoEntity().getCarInfoEntity();
		// Adding a car leaves the earlier car active.
		assertEquals("LSJA1234567890019 | MG5 1.5L", car.getVin() + " | " + car.getCarModelName());
		for (Vin vin : InkanetApplication.instance().getLoginInfoEntity().getUserInfoEntity().getList()) {
			// Only the new VIN reports a PIN set; the message names the VIN whose flag is wrong.
			assertEquals(vin.getVin(), "LSJA1234567890020".equals(vin.getVin()), vin.getPin());
		}
	}

	@Test
	public void setThePinFromTheProfileThenALockUsesIt() throws Exception {
		Screens.account("pinner01", "0812000104", "Secret123", "LSJA1234567890003", 1101, null);
		MainActivity main = Screens.signInToMainOnly("pinner01", "Secret123");
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.sw_pin_setting));
		PinSetActitivty pinSet = Screens.followTo(PinSetActitivty.class);
		// The PIN screen asks first for the VIN, the phone number and a verification code, which
		// is read from the server's last code for that number.
		Screens.type((TextView) pinSet.findViewById(R.id.buy_vin_card), "LSJA1234567890003");
		Screens.type((TextView) pinSet.findViewById(R.id.et_mobile_number), "0812000104");
		Screens.click(pinSet.findViewById(R.id.get_identifying_code));
		Screens.loaded();
		Screens.type((TextView) pinSet.findViewById(R.id.et_identifying_code),
				TelematicsServer.lastVerificationCode("0812000104"));
		// After the code is accepted, the same activity shows the new-PIN fields.
		Screens.click(pinSet.findViewById(R.id.ok));
		Screens.loaded();
		Screens.type((TextView) pinSet.findViewById(R.id.input_new_pin_code), "246810");
		Screens.type((TextView) pinSet.findViewById(R.id.again_input_new_pin_code), "246810");
		Screens.click(pinSet.findViewById(R.id.ok));
		Screens.loaded();
		assertEquals(Screens.string(R.string.pin_setting_success), ShadowToast.getTextOfLatestToast());
		assertTrue(pinSet.isFinishing());

		Screens.click(main.findViewById(R.id.cb_mycar));
		// Locking the car asks for the PIN in a dialog; the PIN set just before is accepted.
		Screens.click(main.findViewById(R.id.btn_lock));
		Dialog pin = ShadowDialog.getLatestDialog();
		Screens.type((TextView) pin.findViewById(R.id.pin_input_editText), "246810");
		Screens.click(pin.findViewById(R.id.btn_ok));
		Screens.awaitToast(Screens.string(R.string.inputPin_success));
	}

	@Test
	public void pinSetUpRefusesAnotherCarsVinAndAWrongCode() throws Exception {
		Screens.account("pinner02", "0812000110", "Secret123", "LSJA1234567890011", 1101, null);
		Screens.signInToMainOnly("pinner02", "Secret123");
		PinSetActitivty pinSet = Screens.launch(PinSetActitivty.class);
		// A VIN that is not this account's car is refused locally with wrong_vin_code, even when
		// the code is right.
		Screens.type((TextView) pinSet.findViewById(R.id.buy_vin_card), "LSJA1234567890099");
		Screens.type((TextView) pinSet.findViewById(R.id.et_mobile_number), "0812000110");
		Screens.click(pinSet.findViewById(R.id.get_identifying_code));
		Screens.loaded();
		String code = TelematicsServer.lastVerificationCode("0812000110");
		Screens.type((TextView) pinSet.findViewById(R.id.et_identifying_code), code);
		Screens.click(pinSet.findViewById(R.id.ok));
		assertEquals(Screens.string(R.string.wrong_vin_code), ShadowToast.getTextOfLatestToast());
		Screens.type((TextView) pinSet.findViewById(R.id.buy_vin_card), "LSJA1234567890011");
		// Sends a code certain to differ from the real one: 222222 if the real one is 111111,
		// otherwise 111111.
		Screens.type((TextView) pinSet.findViewById(R.id.et_identifying_code), code.equals("111111") ? "222222" : "111111");
		Screens.click(pinSet.findViewById(R.id.ok));
		Screens.loaded();
		assertEquals("Wrong verification code(15031)", ShadowToast.getTextOfLatestToast());
		// After the server refuses the code, the new-PIN fields are not in the view tree, so the
		// activity has not moved on.
		assertEquals(null, pinSet.findViewById(R.id.input_new_pin_code));
	}

	@Test
	public void thePinMustBeSixDigitsTypedTwice() throws Exception {
		Screens.account("pinner03", "0812000111", "Secret123", "LSJA1234567890012", 1101, null);
		Screens.signInToMainOnly("pinner03", "Secret123");
		// With the extra class_name set to "BindCarFragment", the screen opens straight on the
		// new-PIN fields and skips the verification step.
		PinSetActitivty pinSet = Screens.launch(PinSetActitivty.class,
				new Intent(RuntimeEnvironment.getApplication(), PinSetActitivty.class).putExtra("class_name", "BindCarFragment"));
		TextView pin = (TextView) pinSet.findViewById(R.id.input_new_pin_code);
		TextView again = (TextView) pinSet.findViewById(R.id.again_input_new_pin_code);
		Screens.type(pin, "12345");
		// With five digits in only one field, OK stays disabled.
		assertFalse(pinSet.findViewById(R.id.ok).isEnabled());
		Screens.type(again, "12345");
		// With five digits in both, OK is enabled, but the length check refuses them with
		// notify_inputsixpin.
		Screens.click(pinSet.findViewById(R.id.ok));
		assertEquals(Screens.string(R.string.notify_inputsixpin), ShadowToast.getTextOfLatestToast());
		Screens.type(pin, "123456");
		// Six digits that differ in the two fields are refused with input_pin_different, and the
		// screen stays open.
		Screens.type(again, "654321");
		Screens.click(pinSet.findViewById(R.id.ok));
		assertEquals(Screens.string(R.string.input_pin_different), ShadowToast.getTextOfLatestToast());
		assertFalse(pinSet.isFinishing());
	}

	@Test
	public void switchTheActiveCar() throws Exception {
		Screens.account("switch01", "0812000105", "Secret123", "LSJA1234567890004", 1101, null);
		TelematicsServer.bindCar("switch01", "Secret123", "LSJA1234567890005", 1201, null);
		MainActivity main = Screens.signInToMainOnly("switch01", "Secret123");
		ChooseCarActivity choose = carList(main);
		// The screen's texts in order: the title bar, then each car's model name twice per row.
		assertEquals("Done | Add car | My cars | MG GS 1.5T | MG GS 1.5T | MG5 1.5L | MG5 1.5L", Screens.text(choose));
		ListView list = (ListView) choose.findViewById(R.id.lsv_car_choose);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second car; lv_left ("Done") applies the choice and closes the list.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Screens.click(choose.findViewById(R.id.lv_left));
		assertTrue(choose.isFinishing());
		CarInfoEntity car = InkanetApplication.instance().getLoginInfoEntity().getCarInfoEntity();
		assertEquals("LSJA1234567890005", car.getVin());
		// The switch is stored in memory and under "<uid>_vin", and the My car tab shows the new
		// car's model.
		assertEquals("LSJA1234567890005", prefs().getStringValue(uid() + "_vin"));
		Screens.click(main.findViewById(R.id.cb_mycar));
		assertTrue(Screens.texts(main).contains("MG5 1.5L"));
	}

	@Test
	public void switchingIsRefusedWhileAHealthCheckRuns() throws Exception {
		Screens.account("switch02", "0812000106", "Secret123", "LSJA1234567890006", 1101, null);
		TelematicsServer.bindCar("switch02", "Secret123", "LSJA1234567890007", 1201, null);
		// With two cars, signIn stops at the car picker, so the first car is confirmed by hand.
		Screens.signIn("switch02", "Secret123");
		// With two cars the login asks for one: the first is taken.
		Screens.click(Screens.followTo(ChooseCarActivity.class).findViewById(R.id.lv_left));
		ChooseCarActivity choose = Screens.launch(ChooseCarActivity.class);
		ListView list = (ListView) choose.findViewById(R.id.lsv_car_choose);
		list.performItemClick(list.getChildAt(1), 1, 1);
		// A health check is running (MyCarFragment keeps this state while it lasts).
		MyCarFragment.CHECK_STATUS = 2;
		// "Done" with a check under way shows notify_forbidchoose and closes the list without
		// switching.
		Screens.click(choose.findViewById(R.id.lv_left));
		assertEquals(Screens.string(R.string.notify_forbidchoose), ShadowToast.getTextOfLatestToast());
		assertTrue(choose.isFinishing());
		// Both the in-memory car and the stored VIN still point to the first car.
		assertEquals("LSJA1234567890006", InkanetApplication.instance().getLoginInfoEntity().getCarInfoEntity().getVin());
		assertEquals("LSJA1234567890006", prefs().getStringValue(uid() + "_vin"));
	}

	@Test
	public void removeACarAndTheSelectionFollows() throws Exception {
		// Three cars in list order: 008 (active), 009 and 013.
		Screens.account("remove01", "0812000107", "Secret123", "LSJA1234567890008", 1101, null);
		TelematicsServer.bindCar("remove01", "Secret123", "LSJA1234567890009", 1301, null);
		TelematicsServer.bindCar("remove01", "Secret123", "LSJA1234567890013", 1201, null);
		MainActivity main = Screens.signInToMainOnly("remove01", "Secret123");
		ChooseCarActivity choose = carList(main);
		ListView list = (ListView) choose.findViewById(R.id.lsv_car_choose);
		// The other car first, then the selected one, in one visit.
		Screens.click(list.getChildAt(1).findViewById(0));
		Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
		assertEquals(Screens.string(R.string.delete_car_success), Screens.toast());
		// Deleting row 0 removes the active car 008; the confirmation names that car's model.
		Screens.click(list.getChildAt(0).findViewById(0));
		CustomAlertDialog confirm = (CustomAlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Delete car 'MG GS 1.5T'?", ((TextView) confirm.findViewById(R.id.txt_title)).getText().toString());
		Screens.click(confirm.findViewById(R.id.btn_ok));
		assertEquals(Screens.string(R.string.delete_car_success), Screens.toast());
		// Two of the three cars are gone, so the list shows one row, and the remaining car 013
		// becomes active, both in memory and under "<uid>_vin".
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Done | Add car | My cars | MG5 1.5L | MG5 1.5L", Screens.text(choose));
		CarInfoEntity car = InkanetApplication.instance().getLoginInfoEntity().getCarInfoEntity();
		assertEquals("LSJA1234567890013", car.getVin());
		assertEquals("LSJA1234567890013", prefs().getStringValue(uid() + "_vin"));
		// Switch car opens again on the car that is left.
		Screens.click(choose.findViewById(R.id.lv_left));
		Screens.click(main.findViewById(R.id.sw_switch_car));
		assertEquals("Done | Add car | My cars | MG5 1.5L | MG5 1.5L", Screens.text(Screens.followTo(ChooseCarActivity.class)));
		// The server let the car go: another account can bind it.
		Screens.account("remove02", "0812000108", "Secret123", "LSJA1234567890008", 1101, null);
	}

	@Test
	public void aCarTappedAroundARemovalIsKept() throws Exception {
		Screens.account("remove04", "0812000112", "Secret123", "LSJA1234567890014", 1101, null);
		TelematicsServer.bindCar("remove04", "Secret123", "LSJA1234567890015", 1201, null);
		TelematicsServer.bindCar("remove04", "Secret123", "LSJA1234567890016", 1301, null);
		MainActivity main = Screens.signInToMainOnly("remove04", "Secret123");
		ChooseCarActivity choose = carList(main);
		ListView list = (ListView) choose.findViewById(R.id.lsv_car_choose);
		// Row 1 (015) is tapped but not confirmed, then row 2 (016) is deleted.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Screens.click(list.getChildAt(2).findViewById(0));
		Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
		assertEquals(Screens.string(R.string.delete_car_success), Screens.toast());
		// The removal applies the tapped 015 as the active car.
		assertEquals("LSJA1234567890015", InkanetApplication.instance().getLoginInfoEntity().getCarInfoEntity().getVin());
		// Tapping row 0 and "Done" afterwards still switches to 014, so the deletion did not lose
		// the selection.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Screens.click(choose.findViewById(R.id.lv_left));
		assertEquals("LSJA1234567890014", InkanetApplication.instance().getLoginInfoEntity().getCarInfoEntity().getVin());
		assertEquals("LSJA1234567890014", prefs().getStringValue(uid() + "_vin"));
	}

	@Test
	public void removingTheLastCarLeavesTheBindPrompt() throws Exception {
		Screens.account("remove03", "0812000109", "Secret123", "LSJA1234567890010", 1101, null);
		Screens.signInToMainOnly("remove03", "Secret123");
		ChooseCarActivity choose = Screens.launch(ChooseCarActivity.class);
		ListView list = (ListView) choose.findViewById(R.id.lsv_car_choose);
		Screens.click(list.getChildAt(0).findViewById(0));
		// Cancel in the confirmation keeps the car.
		Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
		assertEquals(1, list.getAdapter().getCount());
		Screens.click(list.getChildAt(0).findViewById(0));
		Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
		Screens.awaitToast(Screens.string(R.string.delete_car_success));
		// With no car left, the list is hidden and the ll_nobindcar prompt shows in its place.
		assertTrue(choose.findViewById(R.id.ll_nobindcar).isShown());
		assertFalse(list.isShown());
		// The car entity stays in place but has no VIN, and "vehicle_selected" is set to the value
		// asserted.
		assertEquals(null, InkanetApplication.instance().getLoginInfoEntity().getCarInfoEntity().getVin());
		assertEquals("MG GS", prefs().getStringValue("vehicle_selected"));
	}

	// ---- helpers

	/** Profile tab -> switch car: the list of the account's cars. */
	private static ChooseCarActivity carList(MainActivity main) throws Exception {
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.sw_switch_car));
		return Screens.followTo(ChooseCarActivity.class);
	}

	/** Fills the bind form with the VIN, an engine number, the first brand and model, and the year of that row. */
	private static void fill(BindCarActitivty bind, String vin, int year) {
		// The engine number and the first brand and model are the same for every test; only the
		// VIN and the year row change.
		Screens.type((TextView) bind.findViewById(R.id.buy_vin_card), vin);
		Screens.type((TextView) bind.findViewById(R.id.buy_engine_code), "EN12345");
		Screens.pick(bind, R.id.select_car_brand, 0);
		Screens.pick(bind, R.id.select_arctic, 0);
		Screens.pick(bind, R.id.select_car_year, year);
	}

	/**
	 * A new wrapper over the application's preferences on each call, so it reads what the app last
	 * wrote.
	 */
	private static SharedPreferencesUtil prefs() {
		return new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
	}

	/**
	 * The logged-in user's id, used as the prefix of the per-user VIN key "<uid>_vin".
	 */
	private static String uid() {
		return prefs().getStringValue("uid");
	}
}
