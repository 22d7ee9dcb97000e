/*
 * Robolectric tests that drive MainActivity, SwitchLanActivity, AboutActivity and HelperActivity
 * through the Screens helpers against TelematicsServer, and check the saved language, the upgrade
 * offer and the About screen's links and help pages. Several pieces of state outlive any one
 * activity: the JVM default Locale, MyCarFragment.CHECK_STATUS and the static fields of
 * VersionUtil. The @Before and @After methods reset all three, so each test sees what a new
 * process would see. Work that finishes in the background, such as the version reply or the
 * upgrade dialog, is awaited by polling with Screens.waitUntil before anything is asserted.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.AboutActivity;
import com.mirator.inkanet.activity.AgreementActivity;
import com.mirator.inkanet.activity.HelperActivity;
import com.mirator.inkanet.activity.SwitchLanActivity;
import com.mirator.inkanet.custom.SwitchWidget;
import com.mirator.inkanet.custom.UpgradeDialog;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.VersionUtil;

import java.util.Arrays;
import java.util.Locale;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.telematics.TelematicsServer;

/** The app's language, the update check, About. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * The JVM default locale from before the test, kept so that restore can undo the English
	 * default that the first language test forces.
	 */
	private Locale locale;

	/**
	 * Takes the locale before any test code runs, so the value restored afterwards is never one a
	 * test left behind.
	 */
	@Before
	public void newStart() throws Exception {
		locale = Locale.getDefault();
		Screens.startLoggedOut();
		// CHECK_STATUS is static, so a value of 2 set by one test would otherwise block language
		// saving in the tests that follow.
		MyCarFragment.CHECK_STATUS = 1;
		forgetTheServerVersion();
	}

	/**
	 * Runs after every test, including failed ones; it stops TelematicsServer each time, while the
	 * other servers stop only once, in stop.
	 */
	@After
	public void restore() {
		MyCarFragment.CHECK_STATUS = 1;
		forgetTheServerVersion();
		Locale.setDefault(locale);
		TelematicsServer.stop();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	// ---- 42. language

	@Test
	public void aChosenLanguageShowsAtOnceAndAfterARestart() throws Exception {
		// The controller is kept, unlike with Screens.launch, so the same activity can later be
		// paused and resumed.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = screen.get();
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.sw_language));
		SwitchLanActivity languages = Screens.followTo(SwitchLanActivity.class);
		// The list offers all three languages; the order English, Thai, Chinese is what choose
		// relies on.
		assertTrue(Screens.texts(languages).containsAll(Arrays.asList("English", "ภาษาไทย", "中文")));
		// Row 1 is the Thai row; lv_right is the save button that finishes the screen.
		choose(languages, 1);
		Screens.click(languages.findViewById(R.id.lv_right));
		assertTrue(languages.isFinishing());
		// The choice is stored as "th" under the preference key "saved_lan".
		assertEquals("th", new SharedPreferencesUtil(main).getStringValue("saved_lan"));

		// Pausing and resuming the same MainActivity is enough for it to show the new language,
		// without recreating it.
		screen.pause().resume();
		assertEquals("ภาษาไทย", ((SwitchWidget) main.findViewById(R.id.sw_language)).getContent2Text().toString());
		Screens.click(main.findViewById(R.id.sw_about));
		assertTrue(Screens.texts(Screens.followTo(AboutActivity.class)).contains("เกี่ยวกับ"));

		// A new start: the process forgot the locale it had set.
		Locale.setDefault(Locale.ENGLISH);
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		Configuration english = new Configuration(resources.getConfiguration());
		english.locale = Locale.ENGLISH;
		resources.updateConfiguration(english, resources.getDisplayMetrics());
		// The new MainActivity still shows Thai text, which proves that the saved preference
		// decides the language at start.
		assertTrue(Screens.texts(Screens.launch(MainActivity.class)).contains("รถของฉัน"));
	}

	@Test
	public void aLanguageTappedAfterScrollingIsTheOneSaved() throws Exception {
		// A window too short for the three rows, so the list scrolls and reuses a row.
		RuntimeEnvironment.setQualifiers("h100dp");
		SwitchLanActivity languages = Screens.launch(SwitchLanActivity.class);
		ListView list = (ListView) languages.findViewById(R.id.lsv_switch_language);
		// Scrolling twice the list's height goes past the end, so the last visible child is the
		// last row, drawn in a recycled view.
		list.scrollListBy(list.getHeight() * 2);
		View last = list.getChildAt(list.getChildCount() - 1);
		assertEquals("中文", ((TextView) last.findViewById(R.id.txt_switch_language)).getText().toString());
		// Tapping the recycled row must select the language it shows now, not the one the view was
		// first built for; "zh" in the preference proves this.
		Screens.click(last);
		Screens.click(languages.findViewById(R.id.lv_right));
		assertEquals("zh", new SharedPreferencesUtil(languages).getStringValue("saved_lan"));
	}

	@Test
	public void loggedInTheServerTakesTheLanguageFirst() throws Exception {
		signedIn();
		SwitchLanActivity languages = Screens.launch(SwitchLanActivity.class);
		choose(languages, 2);
		Screens.click(languages.findViewById(R.id.lv_right));
		// When logged in, the server call comes before the save, so the test waits for the
		// activity to finish before reading the preference.
		Screens.waitUntilFinishing(languages);
		assertEquals("zh", new SharedPreferencesUtil(languages).getStringValue("saved_lan"));

		// Signing in elsewhere (the replacement's bind helper logs in) ends the app's session.
		TelematicsServer.bindCar("language1", "Secret123", "LSJA1234567890042", 1101, null);
		languages = Screens.launch(SwitchLanActivity.class);
		choose(languages, 0);
		Screens.click(languages.findViewById(R.id.lv_right));
		// The toast shows the server's message together with the code in brackets that the server
		// sent.
		assertEquals("Your session has ended or you logged in elsewhere(3)", Screens.toast());
		assertFalse(LoginInfoEntity.getIsLogin());
		// The refused save leaves the earlier "zh" in place, even though English was chosen.
		assertEquals("zh", new SharedPreferencesUtil(languages).getStringValue("saved_lan"));
	}

	@Test
	public void saveIsOffForTheCurrentLanguageAndDuringACheckUp() throws Exception {
		SwitchLanActivity languages = Screens.launch(SwitchLanActivity.class);
		// Save starts disabled because the row marked at launch is the current language; it is
		// enabled only while a different row is chosen.
		assertFalse(languages.findViewById(R.id.lv_right).isEnabled());
		choose(languages, 2);
		assertTrue(languages.findViewById(R.id.lv_right).isEnabled());
		// Choosing the current language again disables Save once more.
		choose(languages, 0);
		assertFalse(languages.findViewById(R.id.lv_right).isEnabled());

		signedIn();
		// My car's check-up is under way.
		MyCarFragment.CHECK_STATUS = 2;
		languages = Screens.launch(SwitchLanActivity.class);
		choose(languages, 1);
		Screens.click(languages.findViewById(R.id.lv_right));
		// With a check under way, Save shows this toast and closes the screen without storing the
		// language.
		assertEquals("Not available while the vehicle check is running", ShadowToast.getTextOfLatestToast());
		assertTrue(languages.isFinishing());
		// The preference keeps no language, the same as before the test.
		assertEquals("", new SharedPreferencesUtil(languages).getStringValue("saved_lan"));
	}

	// ---- 43. update check

	@Test
	public void aNewerVersionIsOfferedAtStartAndFromAbout() throws Exception {
		// The server now reports version 1.1, which is newer than the V1.0 that the About screen
		// shows.
		TelematicsServer.appVersion("1.1");
		MainActivity main = Screens.launch(MainActivity.class);
		// The offer appears at launch without any tap; upgradeDialog waits until it is showing.
		Dialog offer = upgradeDialog();
		assertTrue(((TextView) offer.findViewById(R.id.update_content_textview)).getText().toString().contains("1.1"));
		Screens.click(offer.findViewById(R.id.update_button));
		Intent download = Screens.nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The update button opens the server's download address for the reported version in a VIEW
		// intent, then closes the dialog.
		assertEquals("https://localhost:18443/images/app-1.1.apk", download.getDataString());
		assertFalse(offer.isShowing());

		AboutActivity about = about(main);
		// The update row carries the icon_new background once the server has reported a newer
		// version.
		assertEquals(R.drawable.icon_new, badge(about));
		Screens.click(about.findViewById(R.id.profile_about_update));
		// The About row opens a new UpgradeDialog rather than showing the one from launch again.
		assertTrue(upgradeDialog() != offer);
	}

	@Test
	public void dontRemindSilencesOnlyTheCheckAtStart() throws Exception {
		TelematicsServer.appVersion("1.1");
		Screens.launch(MainActivity.class);
		Dialog offer = upgradeDialog();
		// not_warn closes the offer and sets the is_not_warn_update preference.
		Screens.click(offer.findViewById(R.id.not_warn));
		assertFalse(offer.isShowing());
		assertTrue(new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).getBooleanValue("is_not_warn_update"));

		// Clearing the VersionUtil statics makes the second launch fetch the version again, as a
		// new process would.
		forgetTheServerVersion();
		MainActivity main = Screens.launch(MainActivity.class);
		waitForTheServerVersion();
		// Once the version has arrived, the latest dialog is still the old offer, so the launch
		// check stayed silent.
		assertSame(offer, ShadowDialog.getLatestDialog());
		Screens.click(about(main).findViewById(R.id.profile_about_update));
		// The manual check from About ignores the flag and offers the update again.
		assertTrue(upgradeDialog() != offer);
	}

	@Test
	public void theSameVersionHasNoUpdate() throws Exception {
		// The server's default version matches the app, so launch shows neither a dialog nor a
		// toast once the reply is in.
		MainActivity main = Screens.launch(MainActivity.class);
		waitForTheServerVersion();
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(ShadowToast.getTextOfLatestToast());
		AboutActivity about = about(main);
		// Zero means the update row has no background drawable at all (see badge).
		assertEquals(0, badge(about));
		Screens.click(about.findViewById(R.id.profile_about_update));
		assertEquals("You have the latest version", Screens.toast());
		// The manual check answers with a toast only, not an UpgradeDialog.
		assertFalse(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
	}

	// ---- 44. About

	@Test
	public void aboutShowsTheVersionWebsiteHelpTermsAndPrivacy() throws Exception {
		AboutActivity about = about(Screens.launch(MainActivity.class));
		assertTrue(Screens.texts(about).contains("Inkanet for Android V1.0"));
		Screens.click(about.findViewById(R.id.profile_about_website));
		Intent website = Screens.nextStarted();
		assertEquals(Intent.ACTION_VIEW, website.getAction());
		assertEquals("http://www.carmaker.example", website.getDataString());
		Screens.click(about.findViewById(R.id.profile_about_newfeature));
		// With no car series chosen, the help list has 10 rows.
		assertEquals(10, help(Screens.followTo(HelperActivity.class)).getCount());
		Screens.click(about.findViewById(R.id.profile_about_termsofuser));
		assertTrue(Screens.text(Screens.followTo(AgreementActivity.class)).contains("Terms of use"));
		Screens.click(about.findViewById(R.id.profile_about_privacyofuser));
		assertTrue(Screens.text(Screens.followTo(AgreementActivity.class)).contains("Privacy"));
	}

	@Test
	public void theHelpPagesFollowTheCarSeries() throws Exception {
		// The help list reads the "vehicle_selected" preference each time HelperActivity starts,
		// so changing it between launches changes the row count: 8 for one value, 11 for the
		// other.
		SharedPreferencesUtil settings = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
		settings.putValue("vehicle_selected", "MG5");
		assertEquals(8, help(Screens.launch(HelperActivity.class)).getCount());
		settings.putValue("vehicle_selected", "MG GS");
		ListView gs = help(Screens.launch(HelperActivity.class));
		assertEquals(11, gs.getCount());
		assertEquals("Compare your weekly and monthly fuel economy.", gs.getAdapter().getItem(2));
		// A bound car's series counts, not the model picked before.
		Screens.account("language1", "0812000042", "Secret123", "LSJA1234567890042", 1301, null);
		Screens.signIn("language1", "Secret123");
		// After signing in with a bound car, the count is 10, whatever "vehicle_selected" says.
		assertEquals(10, help(Screens.launch(HelperActivity.class)).getCount());
	}

	/**
	 * Creates an account with one car and signs in to the main screen; the toast record is cleared
	 * so later toast checks see only the test's own toasts.
	 */
	private static void signedIn() throws Exception {
		Screens.account("language1", "0812000042", "Secret123", "LSJA1234567890042", 1101, null);
		Screens.signInToMain("language1", "Secret123");
		ShadowToast.reset();
	}

	/** Taps a row of the language list (English, Thai, Chinese). */
	private static void choose(SwitchLanActivity languages, int row) {
		// getChildAt counts visible children, so the row index matches the language only while the
		// list is not scrolled.
		Screens.click(((ListView) languages.findViewById(R.id.lsv_switch_language)).getChildAt(row));
	}

	/**
	 * Opens About through the profile tab of the given MainActivity and returns the activity that
	 * was started.
	 */
	private static AboutActivity about(MainActivity main) throws Exception {
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.sw_about));
		return Screens.followTo(AboutActivity.class);
	}

	/**
	 * Reports which drawable resource the update row's background was created from, or 0 when
	 * there is none.
	 */
	private static int badge(AboutActivity about) {
		Drawable background = ((SwitchWidget) about.findViewById(R.id.profile_about_update)).getContent2()
				.getBackground();
		// The Robolectric shadow keeps the resource id that a drawable was loaded from, which the
		// real Drawable does not expose.
		return background == null ? 0 : shadowOf(background).getCreatedFromResId();
	}

	private static ListView help(HelperActivity helper) {
		return (ListView) helper.findViewById(R.id.stickylistheaders_list);
	}

	/** What a new start has forgotten: the version the server told. */
	private static void forgetTheServerVersion() {
		VersionUtil.serverVersion = null;
		VersionUtil.isUpdate = false;
		VersionUtil.link = null;
		VersionUtil.msg = null;
	}

	/**
	 * Polls until the version reply has arrived, then lets the main looper run, so any UI reaction
	 * to the reply happens before the caller asserts.
	 */
	private static void waitForTheServerVersion() throws Exception {
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return VersionUtil.serverVersion != null;
			}
		});
		Screens.idle();
	}

	/**
	 * Polls until the latest dialog is an UpgradeDialog that is showing, then returns it; a dialog
	 * that has been dismissed does not count.
	 */
	private static Dialog upgradeDialog() throws Exception {
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Dialog latest = ShadowDialog.getLatestDialog();
				return latest instanceof UpgradeDialog && latest.isShowing();
			}
		});
		return ShadowDialog.getLatestDialog();
	}
}
