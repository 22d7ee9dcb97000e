/*
 * Sends the app's own OTA frames, built by MPRequestUtil.encodeRequest, through
 * MPRequestUtil.sendRequest to the local TelematicsServer over HTTPS, and decodes the answers. The
 * server is started once per class with one user, registered with a number and password and bound
 * to one car with the PIN 1234. The login tests cover the right password by user name and a wrong
 * one by the registered number. The lock test needs a login first, because the uid and token it
 * sends come from that login's answer.
 */
package replacement.telematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.mirator.inkanet.util.MPRequestUtil;
import com.welreria.telematics.adapter.entity.mp.CtlCommandReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The telematics replacement answers the app's own requests (MPRequestUtil, as LoginHttp and
 * BaseHttp send them) over HTTPS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelematicsReplacementTest {

	private static final String URL = "https://localhost:" + TelematicsServer.PORT + "/ota";
	private static final String USER = "somchai01";
	private static final String VIN = "LSJW74U39GZ000001";

	@BeforeClass
	public static void startServer() {
		TelematicsServer.start();
		// registerUser takes the user, a number that can also be used to log in, and the password;
		// bindCar's last argument is the PIN that lock() must match.
		TelematicsServer.registerUser(USER, "0812345678", "secret123");
		TelematicsServer.bindCar(USER, "secret123", VIN, 1101, "1234");
	}

	@AfterClass
	public static void stopServer() {
		TelematicsServer.stop();
	}

	@Test
	public void loginWithTheRightPassword() {
		OTARequest answer = login(USER, "secret123");
		assertEquals(0, answer.getDispatcherBody().getResult().intValue());
		// The answer carries the user's uid in the same zero-padded form the request sent.
		assertEquals(pad(USER), answer.getDispatcherBody().getUid());
		MP_UserLoggingInResp resp = (MP_UserLoggingInResp) MPRequestUtil.decoder(answer).decode(MP_UserLoggingInResp.class);
		assertEquals(32, resp.getToken().length());
		assertEquals(USER, resp.getUserName());
		// The sim info ends with the number given to registerUser.
		assertEquals("0000000660812345678", resp.getSimInfo());
		assertEquals(VIN, resp.getVinList().get(0).getVin());
		assertEquals("AS21", resp.getVinList().get(0).getSeries());
	}

	@Test
	public void loginWithTheWrongPassword() {
		// Logs in by the registered number instead of the user name.
		OTARequest answer = login("0812345678", "wrong1234");
		assertEquals(15010, answer.getDispatcherBody().getResult().intValue());
		assertNotNull(answer.getDispatcherBody().getErrorMessage());
	}

	@Test
	public void lockWithTheWrongPinIsRefused() {
		OTARequest login = login(USER, "secret123");
		String uid = login.getDispatcherBody().getUid();
		String token = ((MP_UserLoggingInResp) MPRequestUtil.decoder(login).decode(MP_UserLoggingInResp.class)).getToken();

		// Both commands use the same token, so the refused PIN must not end the session for the
		// second command to succeed.
		OTARequest refused = lock(uid, token, "9999");
		assertEquals(15102, refused.getDispatcherBody().getResult().intValue());
		OTARequest locked = lock(uid, token, "1234");
		assertEquals(0, locked.getDispatcherBody().getResult().intValue());
		// A successful command comes back with an event ID.
		assertNotNull(locked.getDispatcherBody().getEventID());
	}

	private static OTARequest login(String name, String password) {
		MP_UserLoggingInReq req = new MP_UserLoggingInReq();
		req.setPassword(password);
		// Login sends only the padded name and the password; the VIN, event, token and language
		// stay null.
		return send(MPRequestUtil.encodeRequest(req, "501", pad(name), null, null, null, null));
	}

	/** As RemoteControlAsyncTask sends it: command 011, the PIN's MD5 in lower case. */
	private static OTARequest lock(String uid, String token, String pin) {
		CtlCommandReq req = new CtlCommandReq();
		req.setCommand("011");
		req.setNeedStatus(true);
		req.setConfig(new byte[] {});
		req.setPin(md5(pin));
		return send(MPRequestUtil.encodeRequest(req, "510", uid, VIN, null, token, null));
	}

	private static OTARequest send(String frame) {
		OTARequest answer = MPRequestUtil.sendRequest(RuntimeEnvironment.getApplication(), frame, URL);
		// A null from sendRequest fails here with a message, rather than as a NullPointerException
		// in the caller.
		assertNotNull("no answer from the replacement", answer);
		return answer;
	}

	private static String pad(String login) {
		StringBuilder uid = new StringBuilder();
		// Left-pads with '0' up to 50 characters: a 9-character login gets 41 zeros, and one of 50
		// or more characters is returned unchanged.
		for (int i = login.length(); i < 50; i++) {
			uid.append('0');
		}
		return uid.append(login).toString();
	}

	private static String md5(String text) {
		try {
			// Signum 1 keeps the digest positive, and %032x restores the leading zeros BigInteger
			// drops, giving 32 lowercase hex digits.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
		} catch (Exception e) {
			// Every Java platform must provide MD5 and UTF-8, so this wrapper only turns the
			// checked exceptions into an unchecked one.
			throw new IllegalStateException(e);
		}
	}
}
