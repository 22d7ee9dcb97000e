/*
 * Robolectric tests drive the profile screens through the UI against TelematicsServer. Each test
 * starts logged out, signs in through signedIn where it needs an account, and reaches My profile
 * through the Profile tab. The tests read values from the second text of each SwitchWidget row.
 * Editors are opened by clicking a row and following the activity it started, and the enabled
 * state of their confirm buttons shows which inputs are accepted. The server is stopped after
 * every test, so no account or changed number reaches the next one. The tests share no fields:
 * their state lives in the app, its preferences and the server.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.MyProfileActivity;
import com.mirator.inkanet.activity.OpinionsActivity;
import com.mirator.inkanet.activity.SetAddressActivity;
import com.mirator.inkanet.activity.SetMobileFinishedActivity;
import com.mirator.inkanet.activity.SetUserInfoActivity;
import com.mirator.inkanet.custom.SwitchWidget;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import replacement.telematics.TelematicsServer;

/** The personal profile, a new mobile number, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Runs before every test, so a login left by one test never carries into the next.
	 */
	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
	}

	/**
	 * Stopping the server after each test gives the next test a fresh one, so a mobile number
	 * changed here cannot collide with a later test.
	 */
	@After
	public void freshServer() {
		TelematicsServer.stop();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	/**
	 * Checks the name and mobile that signedIn gave the account, then edits three rows. Cycling
	 * the controller through pause, stop, restart, start and resume makes the profile reload from
	 * the server.
	 */
	@Test
	public void myProfileShowsTheAccountAndSavesAddressAndEmergencyContact() throws Exception {
		ActivityController<MyProfileActivity> screen = myProfile();
		MyProfileActivity profile = screen.get();
		assertEquals("profile01", row(profile, R.id.profile_my_profile_name));
		assertEquals("0812000039", row(profile, R.id.profile_my_profile_mobile));

		edit(profile, R.id.profile_my_profile_address, SetAddressActivity.class, R.id.et_address, "99 Sukhumvit Road, Bangkok");
		edit(profile, R.id.profile_my_profile_emecontact, SetUserInfoActivity.class, R.id.et_string, "Somsak Jaidee");
		edit(profile, R.id.profile_my_profile_ememobile, SetUserInfoActivity.class, R.id.et_string, "0899999999");
		// Back on the profile, which reloads it from the server.
		screen.pause().stop().restart().start().resume();
		// The anonymous Callable can only capture a final reference to the activity.
		final MyProfileActivity shown = profile;
		// The wait keys on the emergency mobile, the last row edited, before the other rows are
		// compared.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "0899999999".equals(row(shown, R.id.profile_my_profile_ememobile));
			}
		});
		// The row shows a shortened address: the 26-character address saved above becomes its
		// first 15 characters plus "...". The full text is what lands in SharedPreferences under
		// USER_ADDRESS.
		assertEquals("99 Sukhumvit Ro...", row(profile, R.id.profile_my_profile_address));
		assertEquals("Somsak Jaidee", row(profile, R.id.profile_my_profile_emecontact));
		assertEquals("99 Sukhumvit Road, Bangkok", new SharedPreferencesUtil(profile).getStringValue("USER_ADDRESS"));
	}

	/**
	 * The field is prefilled from the ADDRESS extra, so confirm starts disabled. It enables only
	 * for a text that differs from the prefill. The assertions show that surrounding spaces are
	 * ignored in that comparison and that blank text keeps confirm off.
	 */
	@Test
	public void anAddressMustBeNewAndNotBlank() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetAddressActivity.class);
		intent.putExtra("ADDRESS", "12 Silom Road");
		SetAddressActivity set = Screens.launch(SetAddressActivity.class, intent);
		TextView field = (TextView) set.findViewById(R.id.et_address);
		View confirm = set.findViewById(R.id.btn_confirm);
		assertEquals("12 Silom Road", field.getText().toString());
		assertFalse(confirm.isEnabled());
		Screens.type(field, "12 Silom Rd");
		assertTrue(confirm.isEnabled());
		Screens.type(field, " 12 Silom Road ");
		assertFalse(confirm.isEnabled());
		Screens.type(field, "   ");
		assertFalse(confirm.isEnabled());
	}

	/**
	 * One activity serves two editors, chosen by the extra it gets. With EME_NAME, re-typing the
	 * prefilled name keeps confirm off, and a 42-character text is cut to its first 33 characters
	 * and enables it.
	 */
	@Test
	public void theEmergencyNameIsCutAt33AndThePhoneNeedsTenDigits() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetUserInfoActivity.class);
		intent.putExtra("EME_NAME", "Somsak");
		SetUserInfoActivity name = Screens.launch(SetUserInfoActivity.class, intent);
		TextView field = (TextView) name.findViewById(R.id.et_string);
		View confirm = name.findViewById(R.id.btn_confirm);
		Screens.type(field, "Somsak");
		assertFalse(confirm.isEnabled());
		Screens.type(field, "Somsak Jaidee of the Bangkok office, sales");
		assertEquals("Somsak Jaidee of the Bangkok offi", field.getText().toString());
		assertTrue(confirm.isEnabled());

		intent = new Intent(RuntimeEnvironment.getApplication(), SetUserInfoActivity.class);
		intent.putExtra("EME_PHONE", "0811111111");
		// With EME_PHONE, nine digits keep confirm off and an eleventh digit is dropped, leaving
		// ten. Typing the prefilled number again disables confirm once more.
		SetUserInfoActivity phone = Screens.launch(SetUserInfoActivity.class, intent);
		field = (TextView) phone.findViewById(R.id.et_string);
		confirm = phone.findViewById(R.id.btn_confirm);
		Screens.type(field, "089999999");
		assertFalse(confirm.isEnabled());
		Screens.type(field, "08999999991");
		assertEquals("0899999999", field.getText().toString());
		assertTrue(confirm.isEnabled());
		Screens.type(field, "0811111111");
		assertFalse(confirm.isEnabled());
	}

	/**
	 * A successful change of the signed-in account's mobile logs the user out, starts
	 * LoginActivity, finishes the screen and clears the stored username. Signing in again proves
	 * the server kept the new number.
	 */
	@Test
	public void aNewMobileNumberIsVerifiedSavedAndEndsTheLogin() throws Exception {
		MyProfileActivity profile = myProfile().get();
		SetMobileFinishedActivity set = open(profile, R.id.profile_my_profile_mobile, SetMobileFinishedActivity.class);
		TextView number = (TextView) set.findViewById(R.id.new_mobile_number);
		assertEquals("0812000039", number.getText().toString());
		Screens.type(number, "0812999939");
		Screens.click(set.findViewById(R.id.get_identifying_code));
		assertEquals("Verification code sent, please check your SMS", Screens.toast());
		// The server records the code it issued for each number, so the test types that code
		// without any SMS.
		Screens.type((TextView) set.findViewById(R.id.et_identifying_code), TelematicsServer.lastVerificationCode("0812999939"));
		Screens.click(set.findViewById(R.id.ok));
		// The logout follows the OK click only after the server answers, so the test waits on
		// LoginInfoEntity instead of checking at once.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !LoginInfoEntity.getIsLogin();
			}
		});
		assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
		assertTrue(set.isFinishing());
		assertEquals("", new SharedPreferencesUtil(set).getStringValue("username"));

		// signedIn already created the account on this test's server, so the sign-in reuses it
		// with the same password.
		profile = myProfile(Screens.signInToMain("profile01", "Secret123")).get();
		assertEquals("0812999939", row(profile, R.id.profile_my_profile_mobile));
	}

	/**
	 * A second account that owns 0812000042 is created first, so that number is taken when
	 * profile01 asks for it. The local rules come first, and then the server answers with error
	 * 15031 for a wrong code and 15020 for a taken number. The user stays logged in after both.
	 */
	@Test
	public void aNewNumberIsCheckedHereAndByTheServer() throws Exception {
		Screens.account("profile02", "0812000042", "Secret123", null, 0, null);
		MyProfileActivity profile = myProfile().get();
		SetMobileFinishedActivity set = open(profile, R.id.profile_my_profile_mobile, SetMobileFinishedActivity.class);
		TextView number = (TextView) set.findViewById(R.id.new_mobile_number);
		TextView code = (TextView) set.findViewById(R.id.et_identifying_code);
		View getCode = set.findViewById(R.id.get_identifying_code);
		View ok = set.findViewById(R.id.ok);
		// The field starts with the current number, which cannot be requested, so Get code is
		// disabled.
		assertFalse(getCode.isEnabled());
		Screens.type(number, "081299993");
		assertFalse(getCode.isEnabled());
		// A digit past the tenth is dropped.
		Screens.type(number, "08129999391");
		assertEquals("0812999939", number.getText().toString());
		assertTrue(getCode.isEnabled());
		// Ten digits equal to the account's own number disable Get code again.
		Screens.type(number, "0812000039");
		assertFalse(getCode.isEnabled());
		// This text is ten characters long including its dashes, yet the click is answered with
		// the length toast.
		Screens.type(number, "081-299-99");
		Screens.click(getCode);
		assertEquals("The mobile number has the wrong length", Screens.toast());

		Screens.type(number, "0812000042");
		Screens.click(getCode);
		assertEquals("Verification code sent, please check your SMS", Screens.toast());
		// OK needs six characters: five keep it disabled, and any six enable it.
		Screens.type(code, "12345");
		assertFalse(ok.isEnabled());
		Screens.type(code, "000000");
		assertTrue(ok.isEnabled());
		Screens.click(ok);
		assertEquals("Wrong verification code(15031)", Screens.toast());
		Screens.type(code, TelematicsServer.lastVerificationCode("0812000042"));
		Screens.click(ok);
		assertEquals("This phone belongs to another account(15020)", Screens.toast());
		assertTrue(LoginInfoEntity.getIsLogin());
	}

	/**
	 * The counter shows the typed length over 200, here 16 for a 16-character text. Submitting
	 * shows a thank-you toast and finishes the screen.
	 */
	@Test
	public void feedbackIsSentAndTheScreenCloses() throws Exception {
		MainActivity main = signedIn();
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.sw_feedback));
		OpinionsActivity opinions = Screens.followTo(OpinionsActivity.class);
		Screens.type((TextView) opinions.findViewById(R.id.profile_opinion_content), "The map is great");
		assertEquals("16/200", Screens.text(opinions, R.id.profile_opinion_num));
		Screens.click(opinions.findViewById(R.id.lv_right));
		assertEquals("Thank you for your feedback", Screens.toast());
		assertTrue(opinions.isFinishing());
	}

	@Test
	public void feedbackMustNotBeBlankAndHas200CharactersAtMost() throws Exception {
		// Launched directly, without signing in.
		OpinionsActivity opinions = Screens.launch(OpinionsActivity.class);
		TextView text = (TextView) opinions.findViewById(R.id.profile_opinion_content);
		View submit = opinions.findViewById(R.id.lv_right);
		assertFalse(submit.isEnabled());
		// Blank text keeps submit disabled, yet a click on it is still answered with the prompt
		// toast.
		Screens.type(text, "   ");
		assertFalse(submit.isEnabled());
		Screens.click(submit);
		assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
		// The loop builds 250 characters. The field keeps only the first 200, and the counter
		// reads 200/200.
		StringBuilder text250 = new StringBuilder();
		for (int i = 0; i < 25; i++) {
			text250.append("0123456789");
		}
		Screens.type(text, text250.toString());
		assertEquals(200, text.getText().length());
		assertEquals("200/200", Screens.text(opinions, R.id.profile_opinion_num));
	}

	/**
	 * Without a login, both the My profile row and the feedback row start LoginActivity instead of
	 * their own screens.
	 */
	@Test
	public void profileAndFeedbackNeedALogin() throws Exception {
		MainActivity main = Screens.launch(MainActivity.class);
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.sw_my_profile));
		assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
		Screens.click(main.findViewById(R.id.sw_feedback));
		assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
	}

	/**
	 * Creates profile01 with a vehicle and signs in. The toast reset keeps the sign-in toasts out
	 * of the test's own toast checks.
	 */
	private static MainActivity signedIn() throws Exception {
		Screens.account("profile01", "0812000039", "Secret123", "LSJA1234567890039", 1101, null);
		MainActivity main = Screens.signInToMain("profile01", "Secret123");
		ShadowToast.reset();
		return main;
	}

	/** Main -> Profile -> My profile, its rows loaded; kept in a controller to come back to it. */
	private static ActivityController<MyProfileActivity> myProfile() throws Exception {
		return myProfile(signedIn());
	}

	/**
	 * Robolectric does not start the activity itself, so it is built from the intent the Profile
	 * tab started, and setup takes it through create, start and resume. A non-empty name row shows
	 * the profile data has arrived from the server.
	 */
	private static ActivityController<MyProfileActivity> myProfile(MainActivity main) throws Exception {
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.sw_my_profile));
		ActivityController<MyProfileActivity> screen = Robolectric.buildActivity(MyProfileActivity.class, Screens.nextStarted()).setup();
		final MyProfileActivity profile = screen.get();
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return row(profile, R.id.profile_my_profile_name).length() > 0;
			}
		});
		return screen;
	}

	private static String row(MyProfileActivity profile, int id) {
		// Every row is a SwitchWidget, and its second text holds the value shown.
		return ((SwitchWidget) profile.findViewById(id)).getContent2Text().toString();
	}

	private static <T extends Activity> T open(MyProfileActivity profile, int row, Class<T> type) throws Exception {
		// Clicks the row, then returns the activity the click started, as built by
		// Screens.followTo.
		Screens.click(profile.findViewById(row));
		return Screens.followTo(type);
	}

	/** Opens the row's editor, types the text, confirms and waits until the server took it. */
	private static void edit(MyProfileActivity profile, int row, Class<? extends Activity> type, int field, String text)
			throws Exception {
		Activity editor = open(profile, row, type);
		Screens.type((TextView) editor.findViewById(field), text);
		Screens.click(editor.findViewById(R.id.btn_confirm));
		// Waiting until the editor finishes keeps the next edit from starting before this one is
		// saved.
		Screens.waitUntilFinishing(editor);
	}
}
