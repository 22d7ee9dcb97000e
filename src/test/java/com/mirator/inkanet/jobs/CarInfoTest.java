/*
 * Robolectric tests drive the car-details screen and its edit screens against the servers Screens
 * runs, checking what the screens show and what the login state and server keep afterwards. Each
 * test makes its own account with a distinct user, phone and VIN, signs in, opens a screen, waits
 * with Screens.loaded, then acts by clicks, typing, pickers and faked activity results. The
 * helpers join the seven detail rows into one string, find the photo view and read the car entity
 * from the application's live login info. A static cache is reset before every test, and the
 * servers are stopped once after the last test.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.ChangeCarModleActivity;
import com.mirator.inkanet.activity.MyCarInfoActivity;
import com.mirator.inkanet.activity.SetCarInfoActivity;
import com.mirator.inkanet.custom.RoundImageView;
import com.mirator.inkanet.custom.SwitchWidget;
import com.mirator.inkanet.entity.CarInfoEntity;
import com.mirator.inkanet.http.BaseHttp;
import com.mirator.inkanet.util.UrlUtil;
import com.welreria.telematics.adapter.entity.mp.FileContent;
import com.welreria.telematics.adapter.entity.mp.MPResourceUploadReq;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A car's details, its photo, nickname, plate and model. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoTest {

	/**
	 * Runs before every test, so each one starts signed out and with no cache left from an earlier
	 * test's application.
	 */
	@Before
	public void servers() throws Exception {
		Screens.startLoggedOut();
		// The image cache is kept statically with the application it was made for; each test has its
		// own application (and preferences, which the cache's requests read).
		ReflectionHelpers.setStaticField(InkanetApplication.class, "mBitmapCacheManager", null);
	}

	@AfterClass
	public static void stop() {
		// Runs once after the whole class, not after each test.
		Screens.stopServers();
	}

	@Test
	public void carDetailsShowTheCarAndItsPhotoFromTheServer() throws Exception {
		// The rows expected below follow from the VIN and the number given here.
		Screens.account("details1", "0812000201", "Secret123", "LSJA1234567890021", 1102, null);
		MainActivity main = Screens.signInToMainOnly("details1", "Secret123");
		// Uploaded before the details open, so the photo is already on the server when they load.
		photoOnServer(320, 240);
		Screens.click(main.findViewById(R.id.cb_myprofile));
		Screens.click(main.findViewById(R.id.car_isLogin));
		final MyCarInfoActivity info = Screens.followTo(MyCarInfoActivity.class);
		Screens.loaded();
		// The VIN row keeps only its first and last three characters: "LSJA1234567890021" (17
		// characters) shows as "LSJ" + 11 asterisks + "021". The plate row is empty, so the string
		// ends in " | ".
		assertEquals("MG GS 1.5T | MG | 2017 | MG GS 1.5T | LSJ***********021 | 0812000201 | ", rows(info));
		// The photo comes through the image cache: 5D3 names it, the bytes come from UrlUtil.URI.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Polled, because the bitmap arrives after Screens.loaded returns; the 320 by 240
				// size shows it is the uploaded image and not one shown earlier.
				Bitmap shown = photo(info).getImageBitmap();
				return shown != null && shown.getWidth() == 320 && shown.getHeight() == 240;
			}
		});
	}

	@Test
	public void changeThePhotoFromTheGallery() throws Exception {
		Screens.account("photo001", "0812000202", "Secret123", "LSJA1234567890022", 1201, null);
		Screens.signInToMainOnly("photo001", "Secret123");
		MyCarInfoActivity info = Screens.launch(MyCarInfoActivity.class);
		Screens.loaded();
		// Kept so the test can check that a new bitmap object replaces it.
		Bitmap before = photo(info).getImageBitmap();
		Intent pick = pickFromGallery(info);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/**", pick.getType());
		// The gallery hands back the picked image as the bitmap the pick asked for (return-data); random
		// pixels make its JPEG too large at first, so the screen has to compress it.
		Bitmap picked = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		int[] pixels = new int[640 * 480];
		// A fixed seed gives the same pixels, and so the same JPEG size, on every run.
		Random random = new Random(1);
		for (int i = 0; i < pixels.length; i++) {
			// The top byte forces full opacity and the random part fills the 24 colour bits.
			pixels[i] = 0xff000000 | random.nextInt(0x1000000);
		}
		picked.setPixels(pixels, 0, 640, 0, 0, 640, 480);
		// Answers the pick as the gallery would, with the picked bitmap in the "data" extra.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", picked));
		Screens.loaded();
		assertEquals(Screens.string(R.string.update_finish), ShadowToast.getTextOfLatestToast());

		// The new photo's id must be on the car entity and on the user's first listed vehicle
		// alike.
		String resId = car().getCarPhotoResId();
		assertNotNull(resId);
		assertEquals(resId, InkanetApplication.instance().getLoginInfoEntity().getUserInfoEntity().getList().get(0)
				.getVehiclePhoto());
		Bitmap shown = photo(info).getImageBitmap();
		assertNotSame(before, shown);
		assertEquals(640, shown.getWidth());
		// The shown bitmap is the very object the cache holds under the new id.
		assertSame(shown, info.getBitmapCacheManager().getBitmap(resId, null));
		// The server keeps the compressed JPEG (100 KB at most) under UrlUtil.URI.
		byte[] served = readAll(new URL(UrlUtil.URI + resId).openStream());
		// Integer division rounds down, so anything under 101 × 1024 = 103424 bytes passes; 103423
		// bytes gives 100.
		assertTrue(served.length / 1024 <= 100);
		// The server's copy still has the picked height of 480.
		assertEquals(480, ImageIO.read(new ByteArrayInputStream(served)).getHeight());
	}

	@Test
	public void aPickThatBringsNoImageFailsTheUpdate() throws Exception {
		Screens.account("photo002", "0812000203", "Secret123", "LSJA1234567890023", 1101, null);
		Screens.signInToMainOnly("photo002", "Secret123");
		MyCarInfoActivity info = Screens.launch(MyCarInfoActivity.class);
		Screens.loaded();
		// A result with no "data" extra gives the screen no bitmap to upload.
		shadowOf(info).receiveResult(pickFromGallery(info), Activity.RESULT_OK, new Intent());
		assertEquals(Screens.string(R.string.update_failed), ShadowToast.getTextOfLatestToast());
		// No photo id is stored when the update fails.
		assertNull(car().getCarPhotoResId());
	}

	@Test
	public void editTheNicknameAndThePlate() throws Exception {
		Screens.account("rename01", "0812000204", "Secret123", "LSJA1234567890024", 1301, null);
		Screens.signInToMainOnly("rename01", "Secret123");
		MyCarInfoActivity info = Screens.launch(MyCarInfoActivity.class);
		Screens.loaded();
		Screens.click(info.findViewById(R.id.mycar_info_nickname));
		SetCarInfoActivity edit = Screens.followTo(SetCarInfoActivity.class);
		// The edit screen starts with the current nickname, which for this account equals the
		// model name.
		assertEquals("New MG6 1.8T", Screens.text(edit, R.id.et_string));
		Screens.type((TextView) edit.findViewById(R.id.et_string), "Family car");
		Screens.click(edit.findViewById(R.id.btn_confirm));
		Screens.loaded();
		// Confirming saves and closes the edit screen.
		assertTrue(edit.isFinishing());
		assertEquals("Family car", car().getCarNickName());

		Screens.click(info.findViewById(R.id.mycar_info_number));
		edit = Screens.followTo(SetCarInfoActivity.class);
		// A new account has no plate, so the field starts empty.
		assertEquals("", Screens.text(edit, R.id.et_string));
		Screens.type((TextView) edit.findViewById(R.id.et_string), "1AB 2345");
		Screens.click(edit.findViewById(R.id.btn_confirm));
		Screens.loaded();
		assertTrue(edit.isFinishing());

		// The details load again from the server.
		info = Screens.launch(MyCarInfoActivity.class);
		Screens.loaded();
		// Nickname and plate changed; brand, year and model stay as the account was created.
		assertEquals("Family car | MG | 2015 | New MG6 1.8T | LSJ***********024 | 0812000204 | 1AB 2345", rows(info));
	}

	@Test
	public void confirmNeedsAChangedNonEmptyNameOfAtMostThirtyCharacters() throws Exception {
		Screens.account("rename02", "0812000205", "Secret123", "LSJA1234567890025", 1101, null);
		Screens.signInToMainOnly("rename02", "Secret123");
		MyCarInfoActivity info = Screens.launch(MyCarInfoActivity.class);
		Screens.loaded();
		Screens.click(info.findViewById(R.id.mycar_info_nickname));
		SetCarInfoActivity edit = Screens.followTo(SetCarInfoActivity.class);
		TextView name = (TextView) edit.findViewById(R.id.et_string);
		View confirm = edit.findViewById(R.id.btn_confirm);
		// Confirm stays off while the text is unchanged.
		assertFalse(confirm.isEnabled());
		// Spaces alone count as an empty name.
		Screens.type(name, "   ");
		assertFalse(confirm.isEnabled());
		// Typing back the current nickname leaves nothing changed, so confirm stays off.
		Screens.type(name, "MG GS 1.5T");
		assertFalse(confirm.isEnabled());
		Screens.type(name, "A name that is longer than thirty characters");
		assertTrue(confirm.isEnabled());
		// The field keeps only the first 30 characters of the 44 typed.
		assertEquals("A name that is longer than thi", name.getText().toString());
	}

	@Test
	public void changeTheModelAndYear() throws Exception {
		Screens.account("model001", "0812000206", "Secret123", "LSJA1234567890026", 1101, null);
		Screens.signInToMainOnly("model001", "Secret123");
		MyCarInfoActivity info = Screens.launch(MyCarInfoActivity.class);
		Screens.loaded();
		Screens.click(info.findViewById(R.id.mycar_info_modelname));
		ChangeCarModleActivity change = Screens.followTo(ChangeCarModleActivity.class);
		Screens.loaded();
		View confirm = change.findViewById(R.id.btn_confirm);
		// The series are listed in sorted order: MG GS, MG3, MG5, MG6.
		Screens.pick(change, R.id.select_car_brand, 2);
		Screens.pick(change, R.id.select_arctic, 0);
		// Confirm needs a year as well as a series and model.
		assertFalse(confirm.isEnabled());
		Screens.pick(change, R.id.select_car_year, 1);
		assertEquals("MG5 | MG5 1.5L | 2016", Screens.text(change, R.id.select_car_brand) + " | "
				+ Screens.text(change, R.id.select_arctic) + " | " + Screens.text(change, R.id.select_car_year));
		Screens.click(confirm);
		Screens.loaded();
		assertEquals(Screens.string(R.string.update_carmodel_success), ShadowToast.getTextOfLatestToast());
		assertTrue(change.isFinishing());
		// The local car entity takes the new model at once, before the details reload.
		assertEquals("MG5 1.5L", car().getCarModelName());

		info = Screens.launch(MyCarInfoActivity.class);
		Screens.loaded();
		// Model and year change; the nickname and brand stay as they were.
		assertEquals("MG GS 1.5T | MG | 2016 | MG5 1.5L | LSJ***********026 | 0812000206 | ", rows(info));
	}

	@Test
	public void aNewSeriesClearsTheModelAndYear() throws Exception {
		Screens.account("model002", "0812000207", "Secret123", "LSJA1234567890027", 1101, null);
		Screens.signInToMainOnly("model002", "Secret123");
		// Opened straight with the VIN, skipping the details screen.
		ChangeCarModleActivity change = changeModel("LSJA1234567890027");
		Screens.pick(change, R.id.select_car_brand, 0);
		Screens.pick(change, R.id.select_arctic, 0);
		Screens.pick(change, R.id.select_car_year, 0);
		assertTrue(change.findViewById(R.id.btn_confirm).isEnabled());
		// Choosing another series empties the model and year, so confirm turns off again.
		Screens.pick(change, R.id.select_car_brand, 3);
		assertEquals("MG6 |  | ", Screens.text(change, R.id.select_car_brand) + " | "
				+ Screens.text(change, R.id.select_arctic) + " | " + Screens.text(change, R.id.select_car_year));
		assertFalse(change.findViewById(R.id.btn_confirm).isEnabled());
	}

	@Test
	public void aCancelledPickerKeepsTheConfirmedYear() throws Exception {
		Screens.account("model003", "0812000208", "Secret123", "LSJA1234567890028", 1101, null);
		Screens.signInToMainOnly("model003", "Secret123");
		ChangeCarModleActivity change = changeModel("LSJA1234567890028");
		Screens.pick(change, R.id.select_car_brand, 2);
		Screens.pick(change, R.id.select_arctic, 0);
		Screens.pick(change, R.id.select_car_year, 1);
		Screens.click(change.findViewById(R.id.select_car_brand));
		// Cancelling the series picker keeps the series, model and year already chosen, and
		// confirm still saves them.
		Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
		Screens.click(change.findViewById(R.id.btn_confirm));
		Screens.loaded();
		assertEquals(Screens.string(R.string.update_carmodel_success), ShadowToast.getTextOfLatestToast());
		MyCarInfoActivity info = Screens.launch(MyCarInfoActivity.class);
		Screens.loaded();
		assertEquals("MG GS 1.5T | MG | 2016 | MG5 1.5L | LSJ***********028 | 0812000208 | ", rows(info));
	}

	// ---- helpers

	/** The change-model screen of a car, opened with its VIN. */
	private static ChangeCarModleActivity changeModel(String vin) throws Exception {
		// The screen reads the car's VIN from the "vin" extra.
		ChangeCarModleActivity change = Screens.launch(ChangeCarModleActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChangeCarModleActivity.class).putExtra("vin", vin));
		Screens.loaded();
		return change;
	}

	/** A photo of the signed-in user's car already on the server, as another phone uploaded it (5D2). */
	private static void photoOnServer(int width, int height) throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// Only the width and height of this image are checked later; its pixels keep their default
		// value.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		FileContent part = new FileContent();
		part.setFileContent(jpeg.toByteArray());
		MPResourceUploadReq upload = new MPResourceUploadReq();
		upload.setType(2);
		upload.setFileContents(Collections.singletonList(part));
		// The assertion requires result 0 in the dispatcher body.
		assertEquals(0, new BaseHttp(RuntimeEnvironment.getApplication()).request(upload, "5D2").getDispatcherBody()
				.getResult().intValue());
	}

	/** Change photo -> choose from gallery: the intent the screen starts for its result. */
	private static Intent pickFromGallery(MyCarInfoActivity info) {
		// Opens the change-photo dialog, takes its gallery option and returns the intent started
		// for a result, which tests answer with receiveResult.
		Screens.click(info.findViewById(R.id.change_pic));
		Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.photo_uri));
		return shadowOf(info).getNextStartedActivityForResult().intent;
	}

	/** Nickname, brand, year, model, VIN, SIM and plate as the details show them. */
	private static String rows(Activity info) {
		StringBuilder rows = new StringBuilder();
		for (int id : new int[] { R.id.mycar_info_nickname, R.id.mycar_info_brand, R.id.mycar_info_modelyear,
				R.id.mycar_info_modelname, R.id.mycar_info_vin, R.id.mycar_vehicle_no, R.id.mycar_info_number }) {
			// A separator goes before every row but the first, so empty rows still leave " | " in
			// place.
			rows.append(rows.length() == 0 ? "" : " | ").append(((SwitchWidget) info.findViewById(id)).getContent2Text());
		}
		return rows.toString();
	}

	private static RoundImageView photo(Activity info) {
		return (RoundImageView) info.findViewById(R.id.iv_car);
	}

	private static CarInfoEntity car() {
		// Read on each call, so it reflects updates the screens have just made.
		return InkanetApplication.instance().getLoginInfoEntity().getCarInfoEntity();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		try {
			// The finally block closes the stream even when reading fails.
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}
}
