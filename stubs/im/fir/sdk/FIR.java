package im.fir.sdk;

import android.app.Application;

/**
 * Stand-in for the fir.im crash-report SDK: reports nothing, so init does nothing.
 */
public class FIR {

	public static void init(Application application) {
	}
}
