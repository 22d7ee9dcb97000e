/*
 * Robolectric tests of logging in from the Profile tab, auto login and logging out, run against
 * the telematics replacement server. Server state lasts for the whole class, because the servers
 * stop only in @AfterClass, so each test registers a user name and phone of its own. The @Before
 * starts the servers and forgets any static login left by an earlier test. Results are read from
 * LoginInfoEntity's static state, shared preferences, toasts and the queue of started intents.
 */
package com.mirator.inkanet.jobs;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.custom.CustomDialog;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in from the Profile tab, stay signed in, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	/** Runs the looper until a login has succeeded or a toast tells why not. */
	static void awaitAnswer() throws Exception {
		// The wait polls for either outcome, so a refusal ends it at its toast instead of running
		// to the 15 s timeout. A toast left over from an earlier step would end it at once, which
		// is why toasts are reset first where one may already be shown.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return LoginInfoEntity.getIsLogin() || ShadowToast.getTextOfLatestToast() != null;
			}
		});
	}

	/**
	 * Reads the latest toast without waiting or resetting, unlike Screens.toast. It suits toasts
	 * that are already shown once a click's idle has run.
	 */
	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void logInFromTheProfileTabShowsTheBoundCar() throws Exception {
		Screens.account("somchai01", "0811111111", "Secret123", "LSJA1234567890001", 1201, null);
		MainActivity main = Screens.launch(MainActivity.class);
		// With no one logged in, the Profile tab shows a login button. Its click starts
		// LoginActivity, which the test follows rather than launches.
		Screens.click(main.findViewById(R.id.cb_myprofile));
		assertTrue(main.findViewById(R.id.login).isShown());
		Screens.click(main.findViewById(R.id.login));
		LoginActivity login = Screens.followTo(LoginActivity.class);
		Screens.type((TextView) login.findViewById(R.id.cet_username), "somchai01");
		Screens.type((TextView) login.findViewById(R.id.cet_pwd), "Secret123");
		Screens.click(login.findViewById(R.id.btn_login));
		awaitAnswer();

		assertTrue(LoginInfoEntity.getIsLogin());
		// After this login the app starts MainActivity with the from extra set to LOGIN, and the
		// test opens it from that intent as Android would.
		Intent toMain = Screens.nextStarted();
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		assertEquals("LOGIN", toMain.getStringExtra(MainActivity.INTENT_FLAG_FROM));
		MainActivity after = Screens.launch(MainActivity.class, toMain);
		// The VIN is shown masked, keeping its first three and last three characters.
		assertTrue(Screens.texts(after).contains("LSJ***********001"));
		assertEquals("somchai01", new SharedPreferencesUtil(after).getStringValue("username"));
		// The user name is stored for next time, but auto login stays off because
		// remember-password was not ticked.
		assertFalse(new SharedPreferencesUtil(after).getBooleanValue("auto_login"));
	}

	@Test
	public void loginChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
		Screens.account("somchai02", "0811111112", "Secret123", null, 0, null);
		LoginActivity login = Screens.launch(LoginActivity.class);
		TextView user = (TextView) login.findViewById(R.id.cet_username);
		TextView password = (TextView) login.findViewById(R.id.cet_pwd);
		// Each row holds a user name, a password and the expected toast. Names of 7 and 14
		// characters fail while 9 passes; passwords of 7 and 13 characters fail while 9 passes.
		String[][] cases = {
				{ "", "", Screens.string(R.string.notify_noempty_username) },
				{ "somchai", "", Screens.string(R.string.notify_username_form) },
				{ "somchai0200000", "", Screens.string(R.string.notify_username_form) },
				{ "somchai02", "", Screens.string(R.string.notify_noempty_pwd) },
				{ "somchai02", "Secret1", Screens.string(R.string.notify_pwd_form) },
				{ "somchai02", "Secret1234567", Screens.string(R.string.notify_pwd_form) } };
		for (String[] c : cases) {
			Screens.type(user, c[0]);
			Screens.type(password, c[1]);
			Screens.click(login.findViewById(R.id.btn_login));
			// The pair is used as the assertion message, so a failure shows which row broke.
			assertEquals(c[0] + "/" + c[1], c[2], toast());
		}
		// Toasts are cleared so that awaitAnswer waits for the server's reply rather than ending
		// on the last validation toast.
		ShadowToast.reset();
		// A password of valid form but wrong for the account gets past the checks, is refused, and
		// no screen is started.
		Screens.type(password, "Secret124");
		Screens.click(login.findViewById(R.id.btn_login));
		awaitAnswer();
		assertFalse(LoginInfoEntity.getIsLogin());
		assertEquals("Wrong user name or password(15010)", toast());
		assertNull(Screens.nextStarted());
	}

	@Test
	public void aRememberedPasswordSignsInOnTheNextStart() throws Exception {
		Screens.account("somchai03", "0811111113", "Secret123", "LSJA1234567890003", 1101, null);
		LoginActivity login = Screens.launch(LoginActivity.class);
		Screens.type((TextView) login.findViewById(R.id.cet_username), "somchai03");
		Screens.type((TextView) login.findViewById(R.id.cet_pwd), "Secret123");
		// Tapping the remember-password row ticks its checkbox, and after the successful login
		// auto login is stored as on.
		Screens.click(login.findViewById(R.id.ll_save_pwd));
		Screens.click(login.findViewById(R.id.btn_login));
		awaitAnswer();
		assertTrue(new SharedPreferencesUtil(login).getBooleanValue("auto_login"));

		// Only the in-memory login is dropped. Shared preferences keep the saved name, password
		// and flag, as after a restart of the app.
		Screens.forgetLogin();
		LoginActivity again = Screens.launch(LoginActivity.class);
		assertEquals("somchai03", ((TextView) again.findViewById(R.id.cet_username)).getText().toString());
		assertEquals("Secret123", ((TextView) again.findViewById(R.id.cet_pwd)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.chb_save_pwd)).isChecked());

		// Launching MainActivity with auto login on signs in without the login screen. awaitAnswer
		// waits for that, and the bound car comes back with it.
		Screens.launch(MainActivity.class);
		awaitAnswer();
		assertTrue(LoginInfoEntity.getIsLogin());
		assertEquals("LSJA1234567890003", LoginInfoEntity.getLoginInfoEntity().getCarInfoEntity().getVin());
	}

	@Test
	public void autoLoginLapsesAfter30DaysAndAFailedOneOpensLogin() throws Exception {
		Screens.account("somchai04", "0811111114", "Secret123", null, 0, null);
		SharedPreferencesUtil sp = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
		sp.putValue("auto_login", true);
		sp.putValue("username", "somchai04");
		sp.putValue("password", "Secret123");
		// 31 * day is 2,678,400,000 ms, which is beyond the int range, so day is a long.
		long day = 24 * 60 * 60 * 1000L;
		// A time 31 days back is past the 30-day limit, so the launch must not start an auto
		// login.
		sp.putValue("auto_login_limited_time", String.valueOf(System.currentTimeMillis() - 31 * day));
		Screens.launch(MainActivity.class);
		// LoginAsyncTask would show its loading dialog as it starts.
		assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);

		// A time 29 days back is within the limit, so auto login runs, this time with a password
		// the server refuses.
		sp.putValue("auto_login_limited_time", String.valueOf(System.currentTimeMillis() - 29 * day));
		sp.putValue("password", "Changed123");
		ShadowToast.reset();
		Screens.launch(MainActivity.class);
		// The refused login ends by opening the login screen; its toast is the latest then.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent queued, so followTo can still open the login screen
				// afterwards.
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		assertFalse(LoginInfoEntity.getIsLogin());
		assertEquals("Wrong user name or password(15010)", toast());
		Screens.followTo(LoginActivity.class);
	}

	@Test
	public void logOutFromTheProfileTabClearsTheSession() throws Exception {
		Screens.account("somchai05", "0811111115", "Secret123", "LSJA1234567890005", 1301, null);
		MainActivity main = Screens.signInToMain("somchai05", "Secret123");
		Screens.click(main.findViewById(R.id.cb_myprofile));
		// Once signed in, the Profile tab shows a logout button.
		assertTrue(main.findViewById(R.id.btn_logout).isShown());
		Screens.click(main.findViewById(R.id.btn_logout));

		assertFalse(LoginInfoEntity.getIsLogin());
		SharedPreferencesUtil sp = new SharedPreferencesUtil(main);
		// Logout clears the stored uid and token to empty strings and turns auto login off. The
		// car entity remains, but without a VIN.
		assertEquals("", sp.getStringValue("uid"));
		assertEquals("", sp.getStringValue("token"));
		assertFalse(sp.getBooleanValue("auto_login"));
		assertNull(LoginInfoEntity.getLoginInfoEntity().getCarInfoEntity().getVin());
		// Logout ends by starting the login screen.
		Screens.followTo(LoginActivity.class);
	}
}
