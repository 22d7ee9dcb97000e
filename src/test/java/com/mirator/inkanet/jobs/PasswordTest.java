/*
 * Drives the app's password screens under Robolectric against a replacement telematics server. It
 * covers resetting a forgotten password with a code sent to the phone, and changing the password
 * from the profile tab after signing in. Each test creates its own account through Screens, then
 * walks the screens by typing, clicking and following the next started activity, checking toasts,
 * enabled buttons and stored preferences. Every test starts logged out, countdowns are ended after
 * each test, and the servers stop once after the class. submit runs the looper until a toast or a
 * started screen appears, so the checks after it see the outcome of the screen's request.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.ResetPassActivity;
import com.mirator.inkanet.activity.ResetPassFinishActivity;
import com.mirator.inkanet.activity.UpdatePassActivity;
import com.mirator.inkanet.activity.UpdatePassFinishedActivity;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import replacement.telematics.TelematicsServer;

/** Reset a forgotten password, change the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	/**
	 * Runs before every test, so each sign-in starts from a logged-out app.
	 */
	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
	}

	/**
	 * Ends the countdowns Screens tracks, so none left running carries into the next test.
	 */
	@After
	public void countdownsEnded() throws Exception {
		Screens.endCountdowns();
	}

	/**
	 * Stops the shared servers once, after every test of the class has run.
	 */
	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	/**
	 * The view is cast to TextView, so an id naming another kind of view fails with
	 * ClassCastException.
	 */
	private static void field(Activity screen, int id, String text) {
		Screens.type((TextView) screen.findViewById(id), text);
	}

	/** Clicks and runs the looper until the screen's task has started a screen or shown a toast. */
	private static void submit(Activity screen, int id) throws Exception {
		// Clearing toasts first matters: a toast left from an earlier step would otherwise end the
		// wait at once.
		ShadowToast.reset();
		Screens.click(screen.findViewById(id));
		// Either outcome ends the wait: a toast for a rejected request, a started activity for an
		// accepted one. peek leaves the intent queued, so followTo can still take it.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null
						|| shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
	}

	/** The reset's first screen, with the code the replacement sent to the phone. */
	private static ResetPassActivity codeFor(ResetPassActivity reset, String phone) throws Exception {
		field(reset, R.id.new_mobile_number, phone);
		submit(reset, R.id.get_identifying_code);
		// The code is read from the replacement server only after the request was submitted; read
		// earlier, there could be no code for this phone yet.
		field(reset, R.id.et_identifying_code, TelematicsServer.lastVerificationCode(phone));
		return reset;
	}

	@Test
	public void resetAForgottenPasswordThenLogInWithTheNewOne() throws Exception {
		// Each test uses its own user and phone number, so its account does not clash with the
		// others in the class.
		Screens.account("napat0001", "0833333331", "Secret123", null, 0, null);
		LoginActivity login = Screens.launch(LoginActivity.class);
		Screens.click(login.findViewById(R.id.txt_forgetPwd));
		ResetPassActivity reset = codeFor(Screens.followTo(ResetPassActivity.class), "0833333331");
		// Next is enabled only when both the phone and the code are filled; the second test shows
		// it staying disabled for a five-digit code.
		assertTrue(reset.findViewById(R.id.btn_next).isEnabled());
		submit(reset, R.id.btn_next);
		ResetPassFinishActivity finish = Screens.followTo(ResetPassFinishActivity.class);
		field(finish, R.id.et_psd, "Renewed456");
		field(finish, R.id.et_psd_comfirm, "Renewed456");
		assertTrue(finish.findViewById(R.id.btn_Done).isEnabled());
		submit(finish, R.id.btn_Done);

		// A finished reset stores the phone number as the username and opens the main screen
		// tagged GOTOLOGIN, which in turn starts the login screen.
		assertEquals("0833333331", new SharedPreferencesUtil(finish).getStringValue("username"));
		MainActivity main = Screens.followTo(MainActivity.class);
		assertEquals("GOTOLOGIN", main.getIntent().getStringExtra("TAG"));
		Screens.followTo(LoginActivity.class);
		// Signing in with the new password proves the server now holds it.
		Screens.signIn("napat0001", "Renewed456");
		assertTrue(LoginInfoEntity.getIsLogin());
	}

	@Test
	public void resetChecksTheCodeAndTheNewPassword() throws Exception {
		Screens.account("napat0002", "0833333332", "Secret123", null, 0, null);
		ResetPassActivity reset = Screens.launch(ResetPassActivity.class);
		// A nine-digit number, one short of the ten digits used elsewhere, leaves the code button
		// disabled.
		field(reset, R.id.new_mobile_number, "083333333");
		assertFalse(reset.findViewById(R.id.get_identifying_code).isEnabled());
		codeFor(reset, "0833333332");
		TextView code = (TextView) reset.findViewById(R.id.et_identifying_code);
		// With five digits Next stays disabled, and the keyboard's Done shows the limit toast
		// naming 6 as the length.
		Screens.type(code, "12345");
		assertFalse(reset.findViewById(R.id.btn_next).isEnabled());
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(reset.getString(R.string.register_error_verification_code_limit, "6"), ShadowToast.getTextOfLatestToast());
		Screens.type(code, TelematicsServer.lastVerificationCode("0833333332"));
		submit(reset, R.id.btn_next);

		ResetPassFinishActivity finish = Screens.followTo(ResetPassFinishActivity.class);
		TextView first = (TextView) finish.findViewById(R.id.et_psd);
		// Appending "Renew@" leaves "Renew": the field drops the '@'.
		first.append("Renew@");
		assertEquals("Renew", first.getText().toString());
		// Each case is password, confirmation and the toast expected. All lowercase breaks the
		// character rule; a confirmation one digit off breaks the match.
		String[][] cases = {
				{ "renewed456", "renewed456", Screens.string(R.string.reset_psd_setpass_error_words_range) },
				{ "Renewed456", "Renewed457", Screens.string(R.string.register_password_diffrent) } };
		for (String[] c : cases) {
			field(finish, R.id.et_psd, c[0]);
			field(finish, R.id.et_psd_comfirm, c[1]);
			// A plain click suffices here, since these checks toast at once without waiting for
			// the server.
			Screens.click(finish.findViewById(R.id.btn_Done));
			assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
		}
		// A seven-character password against an eight-character confirmation keeps Done disabled,
		// and no screen was started.
		field(finish, R.id.et_psd_comfirm, "Renewed4");
		field(finish, R.id.et_psd, "Renewe4");
		assertFalse(finish.findViewById(R.id.btn_Done).isEnabled());
		assertNull(Screens.nextStarted());
	}

	@Test
	public void changeThePasswordFromTheProfileTabThenLogInAgain() throws Exception {
		Screens.account("napat0003", "0833333333", "Secret123", "LSJA1234567890033", 1101, null);
		MainActivity main = Screens.signInToMain("napat0003", "Secret123");
		// The profile tab holds the change-password switch, which must be shown before it can be
		// clicked.
		Screens.click(main.findViewById(R.id.cb_myprofile));
		assertTrue(main.findViewById(R.id.sw_update_pwd).isShown());
		Screens.click(main.findViewById(R.id.sw_update_pwd));
		UpdatePassActivity check = Screens.followTo(UpdatePassActivity.class);
		field(check, R.id.et_old_psd, "Secret123");
		// The old password goes to the server; only an accepted one opens the new-password screen.
		submit(check, R.id.btn_confirm);
		UpdatePassFinishedActivity change = Screens.followTo(UpdatePassFinishedActivity.class);
		field(change, R.id.et_psd, "Changed456");
		field(change, R.id.et_psd_comfirm, "Changed456");
		assertTrue(change.findViewById(R.id.btn_confirm).isEnabled());
		submit(change, R.id.btn_confirm);

		// A change logs the user out and empties the stored token, so the new password must be
		// used to sign in again.
		assertEquals(Screens.string(R.string.update_finish), ShadowToast.getTextOfLatestToast());
		assertFalse(LoginInfoEntity.getIsLogin());
		assertEquals("", new SharedPreferencesUtil(change).getStringValue("token"));
		Screens.followTo(LoginActivity.class);
		Screens.signIn("napat0003", "Changed456");
		assertTrue(LoginInfoEntity.getIsLogin());
	}

	@Test
	public void changeChecksTheOldAndTheNewPassword() throws Exception {
		Screens.account("napat0004", "0833333334", "Secret123", null, 0, null);
		Screens.signIn("napat0004", "Secret123");
		// Takes the screen the sign-in started off the queue, so it cannot be mistaken for one the
		// update screens start.
		Screens.nextStarted();
		UpdatePassActivity check = Screens.launch(UpdatePassActivity.class);
		// All lowercase fails the screen's own rule at once. "Secret124" passes it but the server
		// rejects it, which takes submit to wait for.
		field(check, R.id.et_old_psd, "secret123");
		Screens.click(check.findViewById(R.id.btn_confirm));
		assertEquals(Screens.string(R.string.reset_psd_setpass_error_words_range), ShadowToast.getTextOfLatestToast());
		field(check, R.id.et_old_psd, "Secret124");
		submit(check, R.id.btn_confirm);
		assertEquals("Wrong password(15010)", ShadowToast.getTextOfLatestToast());
		field(check, R.id.et_old_psd, "Secret123");
		submit(check, R.id.btn_confirm);

		UpdatePassFinishedActivity change = Screens.followTo(UpdatePassFinishedActivity.class);
		String[][] cases = {
				{ "changed456", "changed456", Screens.string(R.string.reset_psd_setpass_error_words_range) },
				{ "Changed456", "Changed457", Screens.string(R.string.register_password_diffrent) },
				{ "Secret123", "Secret123", Screens.string(R.string.update_pass_same) } };
		for (String[] c : cases) {
			field(change, R.id.et_psd, c[0]);
			field(change, R.id.et_psd_comfirm, c[1]);
			Screens.click(change.findViewById(R.id.btn_confirm));
			assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
		}
		// After the refused attempts the first field is left empty and the user stays signed in.
		assertEquals("", ((TextView) change.findViewById(R.id.et_psd)).getText().toString());
		assertTrue(LoginInfoEntity.getIsLogin());
	}
}
