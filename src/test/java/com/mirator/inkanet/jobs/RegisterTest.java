/*
 * Robolectric tests of registration through RegisterActivity against TelematicsServer. fill types
 * the phone number, asks for a code, waits for the toast that answers, and then types the code the
 * server recorded together with the user name and both passwords. Tests then accept the agreement
 * and press Next, reading the results from toasts, the rule labels and LoginInfoEntity. Each test
 * starts logged out, Screens.endCountdowns runs after it, and the servers stop once after the
 * class.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.AgreementActivity;
import com.mirator.inkanet.activity.BindCarActitivty;
import com.mirator.inkanet.activity.RegisterActivity;
import com.mirator.inkanet.entity.LoginInfoEntity;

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

/** Register a new account from the Profile tab. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
	}

	@After
	public void countdownsEnded() throws Exception {
		Screens.endCountdowns();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	/** Fills the form with a code the replacement sent to the phone. */
	private static RegisterActivity fill(RegisterActivity form, String user, String phone, String password,
			String confirmation) throws Exception {
		// The phone goes in first because the code request reads it. Resetting ShadowToast before
		// the click lets the wait below see only the toast that answers this request.
		field(form, R.id.register_et_phone_num, phone);
		ShadowToast.reset();
		Screens.click(form.findViewById(R.id.register_btn_get_verification_code));
		// Any toast ends the wait, success or failure, so the caller checks which toast came.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		// The code is read only after the answering toast, when the server has already issued it
		// for this phone.
		field(form, R.id.register_et_verification_code, TelematicsServer.lastVerificationCode(phone));
		field(form, R.id.register_username, user);
		field(form, R.id.register_setpass_et_first_pass, password);
		field(form, R.id.register_setpass_et_second_pass, confirmation);
		return form;
	}

	private static void field(RegisterActivity form, int id, String text) {
		Screens.type((TextView) form.findViewById(id), text);
	}

	/**
	 * malee_000 is created beforehand, so the first name tried is taken. Next stays disabled until
	 * the agreement row is clicked. On success the user is logged in, the form finishes, and
	 * BindCarActitivty starts with className RegisterFastAsyncTask and a skip option.
	 */
	@Test
	public void registerFromTheProfileTabLogsInAndOffersToBindACar() throws Exception {
		Screens.account("malee_000", "0822222220", "Secret123", null, 0, null);
		MainActivity main = Screens.launch(MainActivity.class);
		Screens.click(main.findViewById(R.id.cb_myprofile));
		assertTrue(main.findViewById(R.id.register).isShown());
		Screens.click(main.findViewById(R.id.register));
		RegisterActivity form = fill(Screens.followTo(RegisterActivity.class), "malee_000", "0822222221",
				"Secret123", "Secret123");
		assertEquals(Screens.string(R.string.get_vertification_code_success), ShadowToast.getTextOfLatestToast());
		assertFalse(form.findViewById(R.id.regist_next).isEnabled());
		Screens.click(form.findViewById(R.id.ll_already_read));
		assertTrue(form.findViewById(R.id.regist_next).isEnabled());
		ShadowToast.reset();
		Screens.click(form.findViewById(R.id.regist_next));
		// The name is taken: corrected, the same code serves again (Get code waits out its countdown).
		assertEquals("The user name or phone is already registered(15020)", Screens.toast());
		// Only the name changes; the phone, code and passwords that fill typed stay in the form.
		field(form, R.id.register_username, "malee_001");
		Screens.click(form.findViewById(R.id.regist_next));
		// Registration ends with an asynchronous login, so the test waits for it before checking
		// the toast and the stored user name.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return LoginInfoEntity.getIsLogin();
			}
		});

		assertTrue(ShadowToast.showedToast(Screens.string(R.string.register_finish_title)));
		assertEquals("malee_001", LoginInfoEntity.getLoginInfoEntity().getUserInfoEntity().getUserName());
		assertTrue(form.isFinishing());
		BindCarActitivty bind = Screens.followTo(BindCarActitivty.class);
		assertEquals("RegisterFastAsyncTask", bind.getIntent().getStringExtra("className"));
		assertTrue(Screens.texts(bind).contains(Screens.string(R.string.skip)));
	}

	/**
	 * Each case sets the name and first password and clicks Next, while the confirmation stays
	 * Secret124. Names starting with a digit or as short as "malee" bring the name error. The
	 * all-lowercase and 14-character passwords bring error1. Secret123 meets the rules but differs
	 * from its confirmation, so it brings error2.
	 */
	@Test
	public void registerChecksNameAndPasswordRules() throws Exception {
		RegisterActivity form = fill(Screens.launch(RegisterActivity.class), "1malee002", "0822222222",
				"secret123", "Secret124");
		Screens.click(form.findViewById(R.id.ll_already_read));
		TextView userRule = (TextView) form.findViewById(R.id.register_username_restrict);
		TextView passwordRule = (TextView) form.findViewById(R.id.register_password_restrict);
		String[][] cases = {
				{ "1malee002", "secret123", Screens.string(R.string.regist_username_restrict_error), "" },
				{ "malee", "secret123", Screens.string(R.string.regist_username_restrict_error), "" },
				{ "malee002", "secret123", "", Screens.string(R.string.regist_password_restrict_error1) },
				{ "malee002", "Secret12345678", "", Screens.string(R.string.regist_password_restrict_error1) },
				{ "malee002", "Secret123", "", Screens.string(R.string.regist_password_restrict_error2) } };
		for (String[] c : cases) {
			field(form, R.id.register_username, c[0]);
			field(form, R.id.register_setpass_et_first_pass, c[1]);
			Screens.click(form.findViewById(R.id.regist_next));
			// An empty c[2] marks a valid name: the name label must be back to its default and
			// only then is the password label compared.
			if (c[2].length() > 0) {
				assertEquals(c[2], userRule.getText().toString());
			} else {
				assertEquals(Screens.string(R.string.regist_username_restrict), userRule.getText().toString());
				assertEquals(c[3], passwordRule.getText().toString());
			}
		}
		// None of the cases may log the user in.
		assertFalse(LoginInfoEntity.getIsLogin());
	}

	@Test
	public void noNetworkOrAWrongCodeStopsTheRegistration() throws Exception {
		RegisterActivity form = Screens.launch(RegisterActivity.class);
		field(form, R.id.register_et_phone_num, "0822222223");
		ConnectivityManager network = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network, the code request fails with the network toast. The saved
		// NetworkInfo is restored afterwards so fill can reach the server.
		shadowOf(network).setActiveNetworkInfo(null);
		Screens.click(form.findViewById(R.id.register_btn_get_verification_code));
		assertEquals(Screens.string(R.string.network_exception), ShadowToast.getTextOfLatestToast());

		shadowOf(network).setActiveNetworkInfo(online);
		fill(form, "malee003", "0822222223", "Secret123", "Secret123");
		String code = TelematicsServer.lastVerificationCode("0822222223");
		// The wrong code is built to differ from the issued one: 654321 if the server sent 123456,
		// otherwise 123456.
		field(form, R.id.register_et_verification_code, code.equals("123456") ? "654321" : "123456");
		Screens.click(form.findViewById(R.id.ll_already_read));
		ShadowToast.reset();
		Screens.click(form.findViewById(R.id.regist_next));
		assertEquals("Wrong verification code(15031)", Screens.toast());
		assertFalse(LoginInfoEntity.getIsLogin());
	}

	/**
	 * The agreement text carries a ClickableSpan, and calling its onClick starts an intent whose
	 * data is the agreement URI. Resolving that intent through the PackageManager shows the URI
	 * maps to AgreementActivity, and launching that activity checks that it opens.
	 */
	@Test
	public void theAgreementLinkOpensTheAgreement() throws Exception {
		RegisterActivity form = Screens.launch(RegisterActivity.class);
		TextView link = (TextView) form.findViewById(R.id.register_tv_user_agreement);
		Spanned text = (Spanned) link.getText();
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
		Intent open = Screens.nextStarted();
		assertEquals("inkanetAgreement://", open.getDataString());
		Intent resolved = new Intent(open).setComponent(open.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
		assertEquals(AgreementActivity.class.getName(), resolved.getComponent().getClassName());
		Screens.launch(AgreementActivity.class, resolved);
	}
}
