/*
 * Replacement for the telematics server the app talks to (UrlUtil.URL and UrlUtil.URI), which
 * can't be had: HTTPS on localhost:18443 with the build's self-signed certificate (keystore from
 * the system property test.tls.keystore, PKCS12, password changeit). POST /ota takes an OTA frame
 * and answers one, both through the project's AdapterServiceImpl; GET /images/<name> serves the
 * uploaded photos. The services and their state (in memory, empty but for the model catalogue
 * models.txt) are in TelematicsService. start()/stop() for tests and the app launcher, main() to
 * run it alone.
 */
package replacement.telematics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.welreria.telematics.adapter.entity.mp.AddVehicleCommitReq;
import com.welreria.telematics.adapter.entity.mp.DispatcherBodyMP;
import com.welreria.telematics.adapter.entity.mp.MPFastRegisterReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationCheckReq;
import com.welreria.telematics.adapter.entity.mp.MPVerificationReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInReq;
import com.welreria.telematics.adapter.entity.mp.MP_UserLoggingInResp;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.POI;
import com.welreria.telematics.adapter.entity.mp.SetPinCodeReq;
import com.welreria.telematics.adapter.service.AdapterServiceImpl;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class TelematicsServer {

	public static final int PORT = 18443;

	private static HttpsServer server;
	private static TelematicsService service;

	private TelematicsServer() {
	}

	public static void main(String[] args) {
		start();
		System.out.println("[telematics] listening on https://localhost:" + PORT + "/ota");
	}

	/** Starts the server with fresh state; does nothing when it runs already. */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		String keystore = System.getProperty("test.tls.keystore");
		try {
			char[] password = "changeit".toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			InputStream in = new FileInputStream(keystore);
			keys.load(in, password);
			in.close();
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, password);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keyManagers.getKeyManagers(), null, null);
			// Under Robolectric Conscrypt is, or later becomes, the first security provider; the
			// JDK's TLS engine builds its curve tables once, on first use, and would ask Conscrypt
			// for curves it lacks. Build them now with Conscrypt set aside.
			Provider conscrypt = Security.getProvider("Conscrypt");
			// Provider positions count from 1, hence indexOf + 1, so reinsertion puts Conscrypt
			// back in its old place; when it is absent, indexOf gives -1 and nothing is
			// reinserted.
			int place = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
			Security.removeProvider("Conscrypt");
			try {
				tls.createSSLEngine();
			} finally {
				if (conscrypt != null) {
					Security.insertProviderAt(conscrypt, place);
				}
			}

			service = new TelematicsService();
			server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
			server.setHttpsConfigurator(new HttpsConfigurator(tls));
			server.createContext("/ota", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					if (!"POST".equals(exchange.getRequestMethod())) {
						reply(exchange, 405, new byte[0]);
						return;
					}
					byte[] frame = read(exchange.getRequestBody());
					byte[] answer;
					try {
						// Both ways the frame is ASCII: a length, the flag "1" and hex text.
						AdapterServiceImpl adapter = new AdapterServiceImpl();
						answer = adapter.getBytesData(service.answer(adapter.receive(frame)), "1");
					} catch (RuntimeException e) {
						e.printStackTrace();
						reply(exchange, 500, new byte[0]);
						return;
					}
					exchange.getResponseHeaders().set("Content-Type", "text/html");
					reply(exchange, 200, answer);
				}
			});
			server.createContext("/images/", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					byte[] photo = service.photo(exchange.getRequestURI().getPath().substring("/images/".length()));
					if (photo == null || !"GET".equals(exchange.getRequestMethod())) {
						reply(exchange, 404, new byte[0]);
						return;
					}
					boolean png = photo.length > 1 && photo[0] == (byte) 0x89 && photo[1] == 'P';
					exchange.getResponseHeaders().set("Content-Type", png ? "image/png" : "image/jpeg");
					reply(exchange, 200, photo);
				}
			});
			server.start();
		} catch (Exception e) {
			// Clearing server lets a later start try again, since start returns at once while
			// server is set.
			server = null;
			throw new IllegalStateException("telematics replacement did not start (test.tls.keystore=" + keystore + ")", e);
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
			service = null;
		}
	}

	/** The last verification code issued for a phone (without the prefix, e.g. "0812345678"), or null. */
	public static synchronized String lastVerificationCode(String phone) {
		if (service == null) {
			return null;
		}
		synchronized (service) {
			return service.lastCodes.get(phone);
		}
	}

	/**
	 * Registers an account the way the app does (code 502, check 503, register 504), for tests.
	 * userName 8-12 characters, phone without the prefix, password 6-30 characters.
	 */
	public static synchronized void registerUser(String userName, String phone, String password) {
		String simInfo = TelematicsService.PHONE_PREFIX + phone;
		MPVerificationReq code = new MPVerificationReq();
		code.setSimInfo(simInfo);
		code.setOperationType(2);
		call("502", null, null, null, code);
		MPVerificationCheckReq check = new MPVerificationCheckReq();
		check.setSimInfo(simInfo);
		check.setOperationType(2);
		check.setVerificationCode(lastVerificationCode(phone));
		call("503", null, null, null, check);
		MPFastRegisterReq register = new MPFastRegisterReq();
		register.setUsername(userName);
		register.setSimInfo(simInfo);
		register.setPassword(password);
		call("504", null, null, null, register);
	}

	/**
	 * Binds a car to an account the way the app does (login 501, bind 50D, PIN 50F when pin is not
	 * null), for tests. modelId is one of models.txt.
	 */
	public static synchronized void bindCar(String userName, String password, String vin, long modelId, String pin) {
		String uid = TelematicsService.pad(userName);
		MP_UserLoggingInReq login = new MP_UserLoggingInReq();
		login.setPassword(password);
		String token = TelematicsService.read(call("501", uid, null, null, login), MP_UserLoggingInResp.class).getToken();
		AddVehicleCommitReq bind = new AddVehicleCommitReq();
		bind.setModelId(modelId);
		bind.setEngineNo("");
		call("50D", uid, token, vin, bind);
		if (pin != null) {
			SetPinCodeReq setPin = new SetPinCodeReq();
			try {
				setPin.setPin(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(pin.getBytes("UTF-8")))));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			call("50F", uid, token, vin, setPin);
		}
	}

	/** The vehicle-status JSON the car would report now, for tests. */
	public static synchronized String vehicleData(String vin) {
		return service.vehicleData(vin);
	}

	/** The last destination sent to the car, or null, for tests: the app can't see what the car got. */
	public static synchronized POI destination(String vin) {
		return service.destination(vin);
	}

	/** A parked car is towed to a position (micro-degrees), for tests: the app can't move a car. */
	public static synchronized void tow(String vin, int latitude, int longitude) {
		service.tow(vin, latitude, longitude);
	}

	/** A locked car's lock is forced open, for tests: the app can't do that to a car. */
	public static synchronized void forceOpen(String vin) {
		service.forceOpen(vin);
	}

	/** The parked car's engine is started with its key, for tests: the app has no such command. */
	public static synchronized void startEngine(String vin) {
		service.startEngine(vin);
	}

	/** The car's battery voltage falls (below 11.8 V: low) or recovers, for tests: the app can't do that. */
	public static synchronized void batteryVoltage(String vin, double volts) {
		service.batteryVoltage(vin, volts);
	}

	/** The app version 5D1 announces from now on (at start "1.0", the installed one), for tests. */
	public static synchronized void appVersion(String version) {
		service.appVersion(version);
	}

	/**
	 * The service posts an info (type 101, 110 or 120) or maintenance (324) message to the account
	 * of that user name, for tests: the app only reads messages.
	 */
	public static synchronized void post(String userName, String type, String title, String text) {
		service.post(userName, type, title, text);
	}

	/** One request through TelematicsService.answer, as a frame would bring it; the answer's data. */
	private static byte[] call(String applicationID, String uid, String token, String vin, Object entity) {
		DispatcherBodyMP head = new DispatcherBodyMP();
		head.setApplicationID(applicationID);
		head.setUid(uid);
		head.setToken(token);
		head.setVin(vin);
		OTARequest request = new OTARequest();
		request.setDispatcherBody(head);
		request.setApplicationData(TelematicsService.encode(entity));
		OTARequest answer = service.answer(request);
		if (answer.getDispatcherBody().getResult() != 0) {
			throw new IllegalStateException(applicationID + " refused: " + new String(answer.getDispatcherBody().getErrorMessage()));
		}
		return answer.getApplicationData();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
		// HttpServer reads -1 as no body and 0 as a chunked body of unknown length, so an empty
		// body has to be sent as -1.
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
