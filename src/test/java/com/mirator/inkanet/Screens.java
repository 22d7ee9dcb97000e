/*
 * Test helpers that stand in for a user and for Android's task handling under Robolectric. Most
 * actions then run the main looper through idle, so the app's posted work completes before the
 * caller checks anything. Screens that the app starts are not opened automatically: nextStarted
 * takes them from the shadow application's queue, and follow or followTo opens them. The waiting
 * helpers poll a condition for up to 15 s of wall-clock time while running the looper, so
 * background tasks and the replacement servers can answer. The login state lives in static fields
 * of LoginInfoEntity, which forgetLogin resets.
 */
package com.mirator.inkanet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.google.android.gms.maps.SupportMapFragment;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.RegisterActivity;
import com.mirator.inkanet.activity.ResetPassActivity;
import com.mirator.inkanet.custom.ChoiceDialog;
import com.mirator.inkanet.custom.CustomDialog;
import com.mirator.inkanet.entity.LoginInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import replacement.google.GoogleReplacementServer;
import replacement.telematics.TelematicsServer;

/** Drives the app's screens as a user would, for the launcher and the tests. */
public final class Screens {

	private Screens() {
	}

	/**
	 * Sets up the host for the start command and every test: starts both replacement servers (once
	 * per test JVM; after Robolectric has set up TLS) and readies the host for the showroom.
	 */
	public static void startServers() throws Exception {
		TelematicsServer.start();
		GoogleReplacementServer.start();
		// SRMGIndexActivity embeds the model pages through LocalActivityManager. With this flag on,
		// Robolectric's SDK 35 ActivityThread checks each embedded activity against the SDK sandbox
		// through a system context and package manager call that Robolectric does not provide; the
		// check only concerns SDK-sandbox activities, so the app's take the same path without it.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		// FakeFeatureFlagsImpl wraps the real implementation, so every other flag keeps its value.
		// The replacement takes effect by overwriting the static FEATURE_FLAGS field of Flags.
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	/** Stops both servers, dropping their state (a test class's sandbox holds its own copies). */
	public static void stopServers() {
		TelematicsServer.stop();
		GoogleReplacementServer.stop();
	}

	/** An account (and a bound car when vin is given) on the telematics replacement: a precondition. */
	public static void account(String user, String phone, String password, String vin, long modelId, String pin) {
		TelematicsServer.registerUser(user, phone, password);
		// A null vin stands for an account with no bound car, and modelId and pin are then unused.
		if (vin != null) {
			TelematicsServer.bindCar(user, password, vin, modelId, pin);
		}
	}

	/** Logs in on the login screen as the user would; the screen that opens afterwards is left to follow. */
	public static LoginActivity signIn(String user, String password) throws Exception {
		// The login screen is launched directly, not followed, so intents queued earlier stay
		// ahead of the ones the login starts.
		final LoginActivity login = launch(LoginActivity.class);
		type((TextView) login.findViewById(R.id.cet_username), user);
		type((TextView) login.findViewById(R.id.cet_pwd), password);
		click(login.findViewById(R.id.btn_login));
		// The wait returns as soon as the static login flag is set. The screen that the login
		// starts stays in the started queue.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return LoginInfoEntity.getIsLogin();
			}
		});
		return login;
	}

	/** Logs in (see signIn) and follows the screens the login opens until My car (MainActivity). */
	public static MainActivity signInToMain(String user, String password) throws Exception {
		signIn(user, password);
		// followTo opens, and leaves behind, any other screens the login started before
		// MainActivity.
		return followTo(MainActivity.class);
	}

	/** As signInToMain; the other screens the login starts (the car chooser, with two cars) are dropped unfollowed. */
	public static MainActivity signInToMainOnly(String user, String password) throws Exception {
		MainActivity main = signInToMain(user, password);
		// Each call removes one started intent, so the loop empties the queue. A later follow then
		// sees only what the app starts afterwards.
		while (nextStarted() != null) {
			// Not followed.
		}
		return main;
	}

	/** A test's start (its @Before): both servers up, the login forgotten as on a new start of the app. */
	public static void startLoggedOut() throws Exception {
		startServers();
		forgetLogin();
	}

	/** What a new start of the app has forgotten: the login kept in memory (static, it outlives a test). */
	public static void forgetLogin() {
		// The user and car entries are nulled as well as the flag, so no previous user's data
		// remains for the next screen to show.
		LoginInfoEntity.setIsLogin(false);
		LoginInfoEntity.getLoginInfoEntity().setUserInfoEntity(null);
		LoginInfoEntity.getLoginInfoEntity().setCarInfoEntity(null);
	}

	public static <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup takes the activity through creation to a resumed, visible state, and idle then
		// runs whatever those steps posted to the main looper.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The next intent the app asked Android to start, or null. */
	public static Intent nextStarted() {
		// The returned intent is removed from the queue, so each started intent is seen only once.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity of the next intent the app started, as Android would; null when none. */
	@SuppressWarnings("unchecked")
	public static Activity follow() throws ClassNotFoundException {
		Intent intent = nextStarted();
		// An intent without a component is consumed but not opened, and the caller sees null, just
		// as for an empty queue.
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** Follows started screens until one of the given type opens. */
	public static <T extends Activity> T followTo(Class<T> type) throws Exception {
		// At most ten follows are tried, and each null from an empty queue uses up one try.
		// Screens of other types are opened along the way and left behind.
		for (int i = 0; i < 10; i++) {
			Activity next = follow();
			if (type.isInstance(next)) {
				return type.cast(next);
			}
		}
		throw new AssertionError(type.getSimpleName() + " was not opened");
	}

	/** Lets the given time pass on the main looper (splash delays, countdowns, polls). */
	public static void pass(long millis) {
		// Advances the main looper's clock by the given time and runs the tasks that fall due
		// within it, whereas idle runs only what is due now.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background tasks and servers answer meanwhile). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		// The limit is wall-clock time, not looper time, because the awaited answers come from
		// other threads. The 20 ms sleeps give those threads time between looper runs.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			// The condition is always tried after a looper run before the deadline can end the
			// wait, so a condition that is already true never times out.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Waits until no loading dialog of a server task (a CustomDialog) shows. */
	public static void loaded() throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Every dialog shown since the last reset is checked, not only the latest, so a
				// loading dialog under a newer dialog still holds the wait.
				for (Dialog dialog : ShadowDialog.getShownDialogs()) {
					if (dialog instanceof CustomDialog && dialog.isShowing()) {
						return false;
					}
				}
				return true;
			}
		});
	}

	/** Waits until the activity is finishing (it has closed itself). */
	public static void waitUntilFinishing(final Activity activity) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	/** Waits for a toast and returns its text, forgetting it so that the next one can be waited for. */
	public static String toast() throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		// The text is read again after the wait and then reset, so the next call waits for a new
		// toast instead of returning this one.
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}

	/** Waits until the latest toast is the text; failing, tells the one shown instead. */
	public static void awaitToast(final String text) throws Exception {
		try {
			waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					return text.equals(ShadowToast.getTextOfLatestToast());
				}
			});
		} catch (AssertionError timedOut) {
			// On a timeout, the equality assertion fails with both the expected and the shown
			// text. The original timeout is rethrown only if the toast matched at the last moment.
			assertEquals(text, ShadowToast.getTextOfLatestToast());
			throw timedOut;
		}
	}

	/**
	 * Waits for the car location tasks' condition, cutting short the 15 s pauses the tasks take
	 * before asking the server (an interrupt ends such a pause, as the tasks allow).
	 */
	public static void waitForCarTasks(final Callable<Boolean> condition) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// This runs on every poll, so a pause that began between polls is cut at the next
				// one. A thread is interrupted when a sleep frame lies directly above a frame from
				// the app's asynctask package, that is, when a task class itself called sleep.
				for (Thread thread : Thread.getAllStackTraces().keySet()) {
					StackTraceElement[] stack = thread.getStackTrace();
					for (int i = 1; i < stack.length; i++) {
						if ("sleep".equals(stack[i - 1].getMethodName())
								&& stack[i].getClassName().startsWith("com.mirator.inkanet.asynctask.")) {
							thread.interrupt();
						}
					}
				}
				return condition.call();
			}
		});
	}

	/**
	 * Ends the verification code countdowns (a thread of up to 100 one-second ticks per code asked
	 * for) within the test: a later tick lays out its closed form in another test's set-up.
	 */
	public static void endCountdowns() throws Exception {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Countdown threads are found by their class being nested in either form. this$0 is
			// the field through which such a thread reaches its activity, whose getCodeCountDown
			// is set to 0 before the interrupt. join then waits for the thread to end, so no tick
			// runs after this method.
			Class<?> form = thread.getClass().getEnclosingClass();
			if (form == RegisterActivity.class || form == ResetPassActivity.class) {
				ReflectionHelpers.setField(ReflectionHelpers.getField(thread, "this$0"), "getCodeCountDown", 0);
				thread.interrupt();
				thread.join();
			}
		}
		// The final idle runs anything the ended threads posted to the main looper.
		idle();
	}

	public static void click(View view) {
		view.performClick();
		idle();
	}

	public static void type(TextView field, String text) {
		field.setText(text);
		idle();
	}

	/** Opens a picker field's dialog (ChoiceDialog), taps the item at index and confirms. */
	public static void pick(Activity screen, int field, int index) {
		click(screen.findViewById(field));
		// The click must have shown the picker's dialog, because the latest dialog is cast to
		// ChoiceDialog.
		ChoiceDialog dialog = (ChoiceDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.getListView();
		// The row view comes from the adapter rather than from the list's children, so it exists
		// even for rows that are not laid out. index serves as both position and id.
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
		click(dialog.findViewById(R.id.ok));
	}

	/** A finger's tap at x, y on the view: down, and up 50 ms later. */
	public static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Coordinates are relative to the view. Both events share the down time, the up's event
		// time is 50 ms later, and nothing is idled between them.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The inbox's message row that holds the view. */
	public static View messageRow(View view) {
		// The view must lie inside a row with this id, because the loop climbs parents until it
		// meets one.
		while (view.getId() != R.id.mymessage_lv_content_above_container) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** A tap on the inbox's message row that holds the view, as the row's touch listener reads it. */
	public static void tapMessage(View view) {
		// The point 1,1 lies at the row's top-left corner, inside the row.
		touch(messageRow(view), 1, 1);
		idle();
	}

	/** The device's position, as Android's location service reports it. */
	public static void locate(Activity screen, double lat, double lng) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(lat);
		here.setLongitude(lng);
		// A current time is set so the fix counts as fresh. The shadow location manager then
		// reports it as the GPS provider's latest position.
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		idle();
	}

	/** The screen's map (R.id.map); its getMap() keeps what the app drew, its view takes taps. */
	public static SupportMapFragment mapFragment(FragmentActivity screen) {
		return (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map);
	}

	/** The texts a user sees on the screen, in reading order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		// The walk is depth-first from the decor view, so texts come in view-tree order, which is
		// taken as the reading order.
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	public static String text(Activity activity) {
		// For example, two texts A and B give "A | B".
		return String.join(" | ", texts(activity));
	}

	/** The text of the screen's text view of the id. */
	public static String text(Activity screen, int id) {
		// The id must name a TextView on the screen. The text is returned as shown, without
		// trimming.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A string of the app's resources, as the screens show it. */
	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The shown text view under the view (itself included) that reads the text; null when none. */
	public static View find(View view, String text) {
		// A view matches only if it is currently shown and its whole text is equal. The search is
		// depth-first, so the first match in tree order wins.
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits until the screen shows the text; the view that shows it. */
	public static View shown(final Activity screen, final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return find(screen.getWindow().getDecorView(), text) != null;
			}
		});
		// The search runs again after the wait, so a view that disappeared in between gives null.
		return find(screen.getWindow().getDecorView(), text);
	}

	private static void collect(View view, List<String> out) {
		// A view that is invisible or gone hides its whole subtree, so the walk stops there.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// getGlobalVisibleRect also leaves out text views that are entirely clipped, such as ones
		// scrolled out of sight. Texts are trimmed, and blank ones are skipped.
		if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
			CharSequence s = ((TextView) view).getText();
			if (s != null && s.toString().trim().length() > 0) {
				out.add(s.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
