package com.mirator.inkanet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.entity.LoginInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import replacement.google.GoogleReplacementServer;
import replacement.telematics.TelematicsServer;

/** Drives the app's screens as a user would, for the launcher and the job tests. */
public final class Screens {

	private Screens() {
	}

	/** Starts both replacement servers (once per test JVM; after Robolectric has set up TLS). */
	public static void startServers() throws Exception {
		TelematicsServer.start();
		GoogleReplacementServer.start();
	}

	/** Stops both servers, dropping their state (a test class's sandbox holds its own copies). */
	public static void stopServers() {
		TelematicsServer.stop();
		GoogleReplacementServer.stop();
	}

	/** An account (and a bound car when vin is given) on the telematics replacement: a precondition. */
	public static void account(String user, String phone, String password, String vin, long modelId, String pin) {
		TelematicsServer.registerUser(user, phone, password);
		if (vin != null) {
			TelematicsServer.bindCar(user, password, vin, modelId, pin);
		}
	}

	/** Logs in on the login screen as the user would; the screen that opens afterwards is left to follow. */
	public static LoginActivity signIn(String user, String password) throws Exception {
		final LoginActivity login = launch(LoginActivity.class);
		type((TextView) login.findViewById(R.id.cet_username), user);
		type((TextView) login.findViewById(R.id.cet_pwd), password);
		click(login.findViewById(R.id.btn_login));
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return LoginInfoEntity.getIsLogin();
			}
		});
		return login;
	}

	public static <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The next intent the app asked Android to start, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity of the next intent the app started, as Android would; null when none. */
	@SuppressWarnings("unchecked")
	public static Activity follow() throws ClassNotFoundException {
		Intent intent = nextStarted();
		if (intent == null || intent.getComponent() == null) {
			return null;
		}
		return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** Follows started screens until one of the given type opens. */
	public static <T extends Activity> T followTo(Class<T> type) throws Exception {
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
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background tasks and servers answer meanwhile). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	public static void click(View view) {
		view.performClick();
		idle();
	}

	public static void type(TextView field, String text) {
		field.setText(text);
		idle();
	}

	/** The texts a user sees on the screen, in reading order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	public static String text(Activity activity) {
		return String.join(" | ", texts(activity));
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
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
