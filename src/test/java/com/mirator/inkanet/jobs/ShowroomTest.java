/*
 * Robolectric tests of the showroom: a ViewFlow pager in SRMGIndexActivity with four model pages,
 * the screens that each page's buttons start, the specifications web pages and the test-drive and
 * video links. Most steps go through opens, which checks the button is shown, taps it, follows the
 * started activity and checks its type and, if a text is given, that the text is shown. The
 * language comes from the ConstanceUtil.SAVED_LAN preference, which has to be written before the
 * first screen is launched. The specifications screen is checked through the URL that its WebView
 * last loaded and through the asset file behind that URL.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.ParamActivity;
import com.mirator.inkanet.custom.ViewFlow;
import com.mirator.inkanet.showroom.ShowRoomActivity;
import com.mirator.inkanet.showroom.ShowRoomChangeColorActivity;
import com.mirator.inkanet.showroom.ShowRoomDetailActivity;
import com.mirator.inkanet.showroom.ShowRoomEntity;
import com.mirator.inkanet.showroom.ShowRoomMoreActivity;
import com.mirator.inkanet.showroom.ShowRoomPoint;
import com.mirator.inkanet.showroom.YoutubeActivity;
import com.mirator.inkanet.showroom_mg5.MG5ColorActivity;
import com.mirator.inkanet.showroom_mg5.MG5DimensionsCarActivity;
import com.mirator.inkanet.showroom_mg5.MG5GalleryActivity;
import com.mirator.inkanet.showroom_mg5.MG5SeatCarActivity;
import com.mirator.inkanet.showroom_mg5.MG5ShowRoomActivity;
import com.mirator.inkanet.showroom_mg5.MG5TyreCarActivity;
import com.mirator.inkanet.showroom_mggs.MGGSCarColourActivity;
import com.mirator.inkanet.showroom_mggs.MGGSDimensionsCarActivity;
import com.mirator.inkanet.showroom_mggs.MGGSSeatCarActivity;
import com.mirator.inkanet.showroom_mggs.MGGSShowRoomActivity;
import com.mirator.inkanet.showroom_mggs.MGGSShowRoomMoreActivity;
import com.mirator.inkanet.showroom_v2.SRMGChangeColorActivity;
import com.mirator.inkanet.showroom_v2.SRMGChangeImgActivity;
import com.mirator.inkanet.showroom_v2.SRMGGalleryActivity;
import com.mirator.inkanet.showroom_v2.SRMGHbActivity;
import com.mirator.inkanet.showroom_v2.SRMGIndexActivity;
import com.mirator.inkanet.showroom_v2.SRMGXrActivity;
import com.mirator.inkanet.showroom_v2.SRMGXrChangeColorActivity;
import com.mirator.inkanet.util.ConstanceUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The showroom of the four models, their specifications and the test drive. */
@RunWith(RobolectricTestRunner.class)
public class ShowroomTest {

	@Before
	public void servers() throws Exception {
		// Starts the servers before each test without signing in; the showroom is reached from the
		// main screen.
		Screens.startServers();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	@Test
	public void browseTheFourModelsAndEveryScreenTheirButtonsOpen() throws Exception {
		ViewFlow models = models();
		assertEquals(4, models.getAdapter().getCount());

		// Page 0's entry opens the first model's showroom.
		Activity gs = opens(page(models, 0).findViewById(R.id.ll_sr_mggs_index), MGGSShowRoomActivity.class, "Colours");
		opens(gs.findViewById(R.id.ibtn_mggs_colour), MGGSCarColourActivity.class, "● BURNT ORANGE / BLACK TOP");
		opens(gs.findViewById(R.id.ibtn_mggs_seat), MGGSSeatCarActivity.class, "Seats");
		opens(gs.findViewById(R.id.ibtn_mggs_size), MGGSDimensionsCarActivity.class, "Front");
		opens(gs.findViewById(R.id.ibtn_mggs_config), ParamActivity.class, "1.5T D");
		// Entry i holds the number of gallery pages that the "more" button on page i of this
		// showroom's pager opens: 4 on page 0, 3 on pages 1 to 3.
		int[] morePictures = { 4, 3, 3, 3 };
		for (int i = 0; i < morePictures.length; i++) {
			View more = page(flow(gs), i).findViewById(R.id.btn_more);
			assertEquals(morePictures[i], pages(opens(more, MGGSShowRoomMoreActivity.class, null)));
		}

		Activity mg5 = opens(page(models, 1).findViewById(R.id.ll_sr_mg5_index), MG5ShowRoomActivity.class, "Exterior");
		opens(mg5.findViewById(R.id.ibtn_mg5_colour), MG5ColorActivity.class, "Metal Grey");
		opens(mg5.findViewById(R.id.ibtn_mg5_tyre), MG5TyreCarActivity.class, "15-inch alloy wheels");
		opens(mg5.findViewById(R.id.ibtn_mg5_seat), MG5SeatCarActivity.class, "Seats");
		// The dimensions screen has no text to check, so shows checks that its car image has a
		// drawable or a background.
		shows(opens(mg5.findViewById(R.id.ibtn_mg5_size), MG5DimensionsCarActivity.class, null), R.id.iv_mg5_car);
		opens(mg5.findViewById(R.id.ibtn_mg5_config), ParamActivity.class, "1.5 C");
		// One caption array per pager page, in page order. Picture j on page i must open a gallery
		// captioned with item j of array i, so the order of the pictures in oblique_view has to
		// match the order of the array.
		int[] captions = { R.array.exterior_car, R.array.interior_car, R.array.performance_car, R.array.safetysystem_car };
		for (int i = 0; i < captions.length; i++) {
			ViewGroup pictures = (ViewGroup) page(flow(mg5), i).findViewById(R.id.oblique_view);
			for (int j = 0; j < pictures.getChildCount(); j++) {
				String caption = mg5.getResources().getStringArray(captions[i])[j];
				opens(pictures.getChildAt(j), MG5GalleryActivity.class, caption);
			}
		}

		Activity mg6 = opens(page(models, 2).findViewById(R.id.ll_sr_mg6_index), ShowRoomActivity.class, "Design");
		// ibtn_one is tapped first; the other menu buttons are used after it on page 0, and
		// pagesWithoutTheMenuHaveNoMenuButtons shows they are gone on page 1.
		Screens.click(mg6.findViewById(R.id.ibtn_one));
		detail(opens(mg6.findViewById(R.id.ibtn_two), ShowRoomMoreActivity.class, "Exterior"));
		detail(opens(mg6.findViewById(R.id.ibtn_three), ShowRoomMoreActivity.class, "Interior"));
		opens(mg6.findViewById(R.id.ibtn_four), ShowRoomChangeColorActivity.class, "Pitch Black");
		opens(mg6.findViewById(R.id.ibtn_six), ParamActivity.class, "1.8T D");
		// Pages 1 to 3 each have a "more" button; detail touches the first marked area of each
		// one.
		for (int i = 1; i < 4; i++) {
			detail(opens(page(flow(mg6), i).findViewById(R.id.btn_more), ShowRoomMoreActivity.class, null));
		}
		View handling = page(flow(mg6), 2);
		// Each of page 2's two video buttons passes its own video id to YoutubeActivity.
		video(handling.findViewById(R.id.ibtn_mv_one), "W1zOf9yXn-0");
		video(handling.findViewById(R.id.ibtn_mv_two), "6xHWZGZWxfQ");

		View mg3 = page(models, 3);
		// Page 3 has two entries, one for each of two variants; the counts are the number of pages
		// in the gallery that each text button opens.
		Activity hatchback = opens(mg3.findViewById(R.id.imgHatchback), SRMGHbActivity.class, "Fun to own");
		assertEquals(7, pages(opens(hatchback.findViewById(R.id.tv_fo), SRMGGalleryActivity.class, null)));
		assertEquals(4, pages(opens(hatchback.findViewById(R.id.tv_fd), SRMGGalleryActivity.class, null)));
		assertEquals(1, pages(opens(hatchback.findViewById(R.id.tv_fb), SRMGGalleryActivity.class, null)));
		shows(opens(hatchback.findViewById(R.id.imgChangeImg), SRMGChangeImgActivity.class, "Brit Pop"), R.id.img_car);
		shows(opens(hatchback.findViewById(R.id.imgChangeColor), SRMGChangeColorActivity.class, "Yellow"), R.id.img_car);
		opens(hatchback.findViewById(R.id.imgConfig), ParamActivity.class, "1.5 C");
		Activity xross = opens(mg3.findViewById(R.id.imgXross), SRMGXrActivity.class, "Story for fun");
		assertEquals(2, pages(opens(xross.findViewById(R.id.tv_details), SRMGGalleryActivity.class, null)));
		assertEquals(4, pages(opens(xross.findViewById(R.id.tv_story), SRMGGalleryActivity.class, null)));
		assertEquals(1, pages(opens(xross.findViewById(R.id.tv_price), SRMGGalleryActivity.class, null)));
		shows(opens(xross.findViewById(R.id.img_change_color), SRMGXrChangeColorActivity.class, "Grey"), R.id.img_car);
	}

	@Test
	public void specificationsShowThePageOfEachTabInTheChosenLanguage() throws Exception {
		language("th");
		Activity gs = opens(page(models(), 0).findViewById(R.id.ll_sr_mggs_index), MGGSShowRoomActivity.class, null);
		Activity param = opens(gs.findViewById(R.id.ibtn_mggs_config), ParamActivity.class, "เครื่องยนต์");
		// The specifications screen first loads tab 0 of both strips, the _00 page from the Thai
		// folder.
		assertTrue(page(param).endsWith("configure_mggs_th/parameter_mggs_00.html"));

		// The first digit of the page name follows the tab in tabSv and the second the tab in
		// tabSv2: tab 1 in the first strip gives _10, and tab 1 in the second then gives _11.
		Screens.click(tab(param, R.id.tabSv, 1));
		assertTrue(page(param).endsWith("configure_mggs_th/parameter_mggs_10.html"));
		Screens.click(tab(param, R.id.tabSv2, 1));
		assertTrue(page(param).endsWith("configure_mggs_th/parameter_mggs_11.html"));
		// The loaded asset file really holds the Thai text for that tab.
		assertTrue(asset(page(param)).contains("MG GS 1.5T X - ขนาดตัวรถ"));
	}

	@Test
	public void testDriveHandsItsAddressToTheBrowser() throws Exception {
		language("th");
		Activity mg6 = opens(page(models(), 2).findViewById(R.id.ll_sr_mg6_index), ShowRoomActivity.class, null);
		Screens.click(mg6.findViewById(R.id.ibtn_one));
		Screens.click(mg6.findViewById(R.id.ibtn_five));
		Intent browser = Screens.nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The address handed to the browser carries the saved language as its path segment.
		assertEquals("http://www.carmaker.example/th/TestDrive", browser.getDataString());
	}

	@Test
	public void chineseTakesTheEnglishPages() throws Exception {
		// Chinese labels show in the app, but the specification pages and the test-drive address
		// use the English versions.
		language("zh");
		Activity mg6 = opens(page(models(), 2).findViewById(R.id.ll_sr_mg6_index), ShowRoomActivity.class, "设计");
		Screens.click(mg6.findViewById(R.id.ibtn_one));
		Activity param = opens(mg6.findViewById(R.id.ibtn_six), ParamActivity.class, null);
		assertTrue(page(param).endsWith("configure_mg6_en/parameter_mg6_00.html"));
		Screens.click(mg6.findViewById(R.id.ibtn_five));
		assertEquals("http://www.carmaker.example/en/TestDrive", Screens.nextStarted().getDataString());
	}

	@Test
	public void pagesWithoutTheMenuHaveNoMenuButtons() throws Exception {
		Activity mg6 = opens(page(models(), 2).findViewById(R.id.ll_sr_mg6_index), ShowRoomActivity.class, null);
		Screens.click(mg6.findViewById(R.id.ibtn_one));
		// Moving to page 1 hides every menu button except ibtn_one.
		page(flow(mg6), 1);
		for (int id : new int[] { R.id.ibtn_two, R.id.ibtn_three, R.id.ibtn_four, R.id.ibtn_five, R.id.ibtn_six }) {
			assertEquals(View.GONE, mg6.findViewById(id).getVisibility());
		}
	}

	@Test
	public void leavingTheShowroomEndsItsModelScreens() throws Exception {
		// The controller is kept so that the index activity can be taken through pause, stop and
		// destroy.
		ActivityController<SRMGIndexActivity> index = Robolectric.buildActivity(SRMGIndexActivity.class).setup();
		// The model page's view belongs to a separate activity embedded in the index page, found
		// through the view's context.
		Activity gs = (Activity) page(flow(index.get()), 0).findViewById(R.id.ll_sr_mggs_index).getContext();
		Screens.click(index.get().findViewById(R.id.ib_exit));
		assertTrue(index.get().isFinishing());
		index.pause().stop().destroy();
		// Destroying the index activity also destroys the model activity it holds.
		assertTrue(gs.isDestroyed());
	}

	/** Main -> Showroom tab: the pager of the four model pages. */
	private static ViewFlow models() throws Exception {
		// Launches MainActivity, opens the Showroom tab and returns the pager of the index
		// activity that it starts.
		MainActivity main = Screens.launch(MainActivity.class);
		Screens.click(main.findViewById(R.id.cb_showroom));
		return flow(Screens.followTo(SRMGIndexActivity.class));
	}

	private static void language(String lan) {
		// Written before any launch, because the screens read the language when they start.
		new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).putValue(ConstanceUtil.SAVED_LAN, lan);
	}

	private static ViewFlow flow(Activity activity) {
		return (ViewFlow) activity.findViewById(R.id.vf);
	}

	/** Swipes the pager to the page and returns it. */
	private static View page(ViewFlow flow, int position) {
		// setSelection alone does not lay out the new page; idling the looper first makes
		// getSelectedView return it.
		flow.setSelection(position);
		Screens.idle();
		return flow.getSelectedView();
	}

	private static int pages(Activity activity) {
		return flow(activity).getAdapter().getCount();
	}

	/** Taps the button; the screen it starts must be of the type and, when a text is given, show it. */
	private static Activity opens(View button, Class<? extends Activity> type, String text) throws Exception {
		// A hidden button would still accept a tap in a test, so visibility is checked first.
		assertTrue(button.isShown());
		Screens.click(button);
		Activity opened = Screens.follow();
		// The message gives the activity that was actually started when its type is wrong.
		assertTrue(String.valueOf(opened), type.isInstance(opened));
		if (text != null) {
			assertTrue(Screens.text(opened), Screens.texts(opened).contains(text));
		}
		return opened;
	}

	private static void shows(Activity activity, int imageId) {
		ImageView image = (ImageView) activity.findViewById(imageId);
		assertTrue(image.isShown());
		assertTrue(image.getDrawable() != null || image.getBackground() != null);
	}

	/** Touches the middle of the first marked area of a "more" picture, which opens its detail. */
	private static void detail(Activity more) throws Exception {
		// The "more" extra is a ShowRoomEntity; its first point has four corners whose coordinates
		// are scaled by the screen size.
		ShowRoomPoint area = ((ShowRoomEntity) more.getIntent().getSerializableExtra("more")).getPoints().get(0);
		DisplayMetrics screen = more.getResources().getDisplayMetrics();
		// The centre is the mean of the four corners, scaled to pixels: for corner x values 0.2,
		// 0.4, 0.4, 0.2 and a 480-pixel-wide screen, x is 0.3 × 480 = 144.
		float x = (area.getLt().x + area.getRt().x + area.getRd().x + area.getLd().x) / 4 * screen.widthPixels;
		float y = (area.getLt().y + area.getRt().y + area.getRd().y + area.getLd().y) / 4 * screen.heightPixels;
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN is enough to open the detail; no ACTION_UP is sent.
		more.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		Screens.idle();
		Activity detail = Screens.follow();
		assertTrue(String.valueOf(detail), detail instanceof ShowRoomDetailActivity);
		shows(detail, R.id.img_bg);
	}

	/** The video button opens YoutubeActivity, which hands the video's address to Android. */
	private static void video(View button, String id) throws Exception {
		Activity player = opens(button, YoutubeActivity.class, null);
		// YoutubeActivity finishes at once, having started a VIEW intent for the video's watch
		// address.
		assertTrue(player.isFinishing());
		Intent viewer = Screens.nextStarted();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("https://www.youtube.com/watch?v=" + id, viewer.getDataString());
	}

	private static View tab(Activity param, int strip, int index) {
		// The strip's first child holds the tabs at even positions, with other views between them,
		// so tab i is child 2 × i: tab 1 is child 2.
		return ((ViewGroup) ((ViewGroup) param.findViewById(strip)).getChildAt(0)).getChildAt(2 * index);
	}

	/** The page the specifications screen's web view shows. */
	private static String page(Activity param) {
		// The Robolectric shadow records the last URL that the WebView loaded; null would mean no
		// page was loaded.
		String url = shadowOf((WebView) param.findViewById(R.id.webView)).getLastLoadedUrl();
		assertNotNull(url);
		return url;
	}

	private static String asset(String url) throws Exception {
		// Strips the asset URL prefix to get the path within the assets; a Scanner whose delimiter
		// is the start of input (\A) returns the whole file as one token.
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring("file:///android_asset/".length()));
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}
}
