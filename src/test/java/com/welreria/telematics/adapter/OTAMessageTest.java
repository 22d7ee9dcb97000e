/*
 * Round-trips OTA frames through the app's encoder and the adapter's parser. A request from
 * MPRequestUtil.encodeRequest is read back by AdapterServiceImpl.receive, and every header and
 * dispatcher-body field is compared with what went in or with the value the encoder fills in
 * itself; the PER-coded application data is then decoded again. An error response assembled from
 * MPRequestUtil's header and body helpers goes through getBytesData and back, keeping its result
 * code and message. Fixed-size fields one character short are refused with AdapterException, both
 * by OTAEncoder directly and by encodeRequest.
 */
package com.welreria.telematics.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.mirator.inkanet.util.MPRequestUtil;
import com.welreria.telematics.adapter.coder.OTAEncoder;
import com.welreria.telematics.adapter.entity.mp.DataEncodingType;
import com.welreria.telematics.adapter.entity.mp.DispatcherBodyMP;
import com.welreria.telematics.adapter.entity.mp.DispatcherHeader;
import com.welreria.telematics.adapter.entity.mp.LanguageType;
import com.welreria.telematics.adapter.entity.mp.OTARequest;
import com.welreria.telematics.adapter.entity.mp.SetPinCodeReq;
import com.welreria.telematics.adapter.exception.AdapterException;
import com.welreria.telematics.adapter.service.AdapterServiceImpl;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * OTA messages through MPRequestUtil and AdapterServiceImpl, as the app and the server exchange them.
 * Robolectric because MPRequestUtil logs with android.util.Log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OTAMessageTest {

	/**
	 * A login left-padded with zeros, the same form pad() in TelematicsReplacementTest builds.
	 */
	private static final String UID = "00000000000000000000000000000000000000000812345678";
	private static final String TOKEN = "0123456789abcdef0123456789abcdef";
	/**
	 * 17 characters; the one-character-shorter VIN at the end of the file is refused.
	 */
	private static final String VIN = "LSGTEST0123456789";
	/**
	 * 32 hex characters, the length of an MD5 hex digest; a 31-character PIN is refused below.
	 */
	private static final String PIN = "E10ADC3949BA59ABBE56E057F20F883E";

	@Test
	public void requestFromEncodeRequestComesBackEqual() throws Exception {
		LanguageType thai = new LanguageType();
		thai.setValue(LanguageType.EnumType.thai);
		SetPinCodeReq body = new SetPinCodeReq();
		body.setPin(PIN);
		// Equals 1,099,511,627,781, so the field must carry more than 32 bits.
		long eventID = (1L << 40) + 5; // beyond an int
		// In seconds, and compared with the creation time within 5 seconds.
		long now = System.currentTimeMillis() / 1000;

		String message = MPRequestUtil.encodeRequest(body, "50F", UID, VIN, eventID, TOKEN, thai);
		// The first four characters are the whole frame's length in hex; a 300-character frame
		// would start with 012C.
		assertEquals(message.length(), Integer.parseInt(message.substring(0, 4), 16));
		// The same value that getBytesData takes as its second argument in the next test.
		assertEquals('1', message.charAt(4));
		// ISO-8859-1 maps each character to exactly one byte, so the byte count matches the hex
		// length checked above.
		OTARequest request = new AdapterServiceImpl().receive(message.getBytes("ISO-8859-1"));

		DispatcherHeader header = request.getDispatcherHeader();
		assertEquals(17, header.getProtocolVersion().intValue());
		assertEquals(0, header.getSecurityContext().intValue());
		assertEquals(0, header.getDispatcherBodyEncoding().intValue());
		DispatcherBodyMP dispatcherBody = request.getDispatcherBody();
		assertEquals(UID, dispatcherBody.getUid());
		assertEquals(TOKEN, dispatcherBody.getToken());
		assertEquals("50F", dispatcherBody.getApplicationID());
		assertEquals(VIN, dispatcherBody.getVin());
		assertEquals(eventID, dispatcherBody.getEventID().longValue());
		assertEquals(now, dispatcherBody.getEventCreationTime(), 5);
		// From here on, the values are not passed to encodeRequest; they are what it fills in by
		// itself.
		assertEquals(1, dispatcherBody.getMessageID().intValue());
		assertEquals(1, dispatcherBody.getMessageCounter().getUplinkCounter().intValue());
		assertEquals(0, dispatcherBody.getMessageCounter().getDownlinkCounter().intValue());
		assertEquals("1234567891234567890", dispatcherBody.getSimInfo());
		assertEquals(LanguageType.EnumType.thai, dispatcherBody.getHmiLanguage().getValue());
		assertEquals("12345678901234567890", dispatcherBody.getIccID());
		assertEquals(DataEncodingType.EnumType.perUnaligned, dispatcherBody.getApplicationDataEncoding().getValue());
		assertEquals(256, dispatcherBody.getApplicationDataProtocolVersion().intValue());
		assertEquals(1, dispatcherBody.getTestFlag().intValue());
		// A request carries no result; only responses set one, as the next test does.
		assertNull(dispatcherBody.getResult());
		// The length field must match the actual application data size.
		assertEquals(request.getApplicationData().length, dispatcherBody.getApplicationDataLength().intValue());
		SetPinCodeReq decoded = (SetPinCodeReq) MPRequestUtil.decoder(request).decode(SetPinCodeReq.class);
		assertEquals(PIN, decoded.getPin());
	}

	@Test
	public void errorResponseKeepsItsMessage() throws Exception {
		OTARequest response = new OTARequest();
		response.setDispatcherHeader(MPRequestUtil.getDispatcherHeader());
		// Only the application ID is given; every other field is null.
		DispatcherBodyMP body = MPRequestUtil.getDispatcherBody("501", null, null, null, null, null);
		body.setResult(15010);
		body.setErrorMessage("wrong password".getBytes());
		response.setDispatcherBody(body);
		// Empty application data must survive the trip, as the last assertion checks.
		response.setApplicationData(new byte[0]);

		byte[] sent = new AdapterServiceImpl().getBytesData(response, "1");
		// as MPRequestUtil.sendRequest reads it
		OTARequest received = new AdapterServiceImpl().receive(new String(sent, "iso-8859-1").getBytes());

		assertEquals(15010, received.getDispatcherBody().getResult().intValue());
		assertEquals("wrong password", new String(received.getDispatcherBody().getErrorMessage()));
		assertArrayEquals(new byte[0], received.getApplicationData());
	}

	@Test
	public void fixedSizeFieldOfAnotherLengthIsRefused() {
		final SetPinCodeReq shortPin = new SetPinCodeReq();
		shortPin.setPin(PIN.substring(1));
		// OTAEncoder itself refuses the 31-character PIN, without going through MPRequestUtil.
		assertThrows(AdapterException.class, () -> new OTAEncoder<SetPinCodeReq>(new ByteArrayOutputStream()).encode(shortPin));
		// Every optional argument is null, so the only wrong value left is the VIN one character
		// short.
		assertThrows(AdapterException.class, () -> MPRequestUtil.encodeRequest(null, "508", UID, VIN.substring(1), null, TOKEN, null));
	}
}
