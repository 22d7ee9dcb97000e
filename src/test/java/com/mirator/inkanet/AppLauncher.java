/*
 * Runs the app from its launcher entry inside Robolectric and walks through whatever screens it
 * opens, one at a time. launch resolves the launcher activity from the manifest and then loops. On
 * the guide it pages through the ViewFlow and presses go; on any other screen it records the
 * screen and taps the selected item of the model picker. After each step it lets time pass and
 * follows the next started intent until none is left. show numbers each screen through the shown
 * counter, which also names the screenshots.
 */
package com.mirator.inkanet;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command, not a test: mvn -q test -Dtest=AppLauncher. Starts the replacement servers and
 * the manifest's launcher activity as Android would (the Application first), lets the splash pass
 * and follows each screen the app opens, printing its visible texts and, where native graphics
 * run (x86_64), writing a screenshot of it under target/launcher/. On a first run the guide's
 * pages are shown and "go" is pressed on the last one, as the user would.
 */
@RunWith(AppLauncher.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

	/** Native graphics exist for x86_64 only; elsewhere the screens are printed without pictures. */
	public static class Runner extends RobolectricTestRunner {
		/**
		 * The check runs in a static block, so the graphics mode property is set when the runner
		 * class loads, before any runner is constructed.
		 */
		static final boolean NATIVE = System.getProperty("os.arch").matches("amd64|x86_64");
		static {
			if (NATIVE) {
				System.setProperty("robolectric.graphicsMode", "NATIVE");
			}
		}

		public Runner(Class<?> type) throws InitializationError {
			super(type);
		}
	}

	private int shown;

	@Test
	public void launch() throws Exception {
		Screens.startServers();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first activity that answers MAIN with the launcher category is taken. Its class is
		// then loaded by name so it can be started like any other screen.
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		@SuppressWarnings("unchecked")
		Activity activity = Screens.launch((Class<Activity>) Class.forName(main.getComponent().getClassName()), main);
		show(activity);
		Screens.pass(3000);
		while (activity != null) {
			View go = activity.findViewById(R.id.btn_go);
			com.mirator.inkanet.custom.ViewFlow flow = (com.mirator.inkanet.custom.ViewFlow) activity.findViewById(R.id.viewflow);
			// The guide is recognised by a shown ViewFlow that has an adapter. Each page is
			// selected, given half a second and recorded, and then go is looked up again and
			// clicked.
			if (!activity.isFinishing() && flow != null && flow.isShown() && flow.getAdapter() != null) {
				for (int i = 0; i < flow.getAdapter().getCount(); i++) {
					flow.setSelection(i);
					Screens.pass(500);
					show(activity);
				}
				go = activity.findViewById(R.id.btn_go);
				Screens.click(go);
			} else if (!activity.isFinishing()) {
				show(activity);
				View picker = activity.findViewById(R.id.fancyCoverFlow);
				if (picker instanceof AdapterView) {
					AdapterView<?> models = (AdapterView<?>) picker;
					models.performItemClick(models.getSelectedView(), models.getSelectedItemPosition(), 0);
				}
			}
			Screens.pass(1000);
			// The loop ends when the app has started no further activity, because follow then
			// returns null.
			activity = Screens.follow();
		}
	}

	private void show(Activity activity) throws Exception {
		shown++;
		String name = activity.getClass().getSimpleName();
		System.out.println("== " + shown + ". " + name);
		for (String text : Screens.texts(activity)) {
			System.out.println("   " + text);
		}
		if (Runner.NATIVE) {
			View root = activity.getWindow().getDecorView();
			// Math.max keeps the bitmap at least 1 by 1 when the decor view reports zero width or
			// height.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File dir = new File("target/launcher");
			dir.mkdirs();
			// The running counter keeps names unique; for example, the third screen shown, if it
			// is MainActivity, becomes 3-MainActivity.png.
			File file = new File(dir, shown + "-" + name + ".png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("   (screenshot " + file + ")");
		}
	}
}
