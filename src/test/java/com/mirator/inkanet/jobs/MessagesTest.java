/*
 * Checks the inbox end to end: the notices BootService posts, opening the right tab from a notice,
 * read flags, editing and deleting, and the blinking unread icon on the main screen. checkUp
 * presses the status button and then starts BootService by hand from the intent that sign-in
 * queued, and poll keeps that controller so @After can destroy it. The inbox's message store lives
 * in a static field, so forgetTheStore clears it before and after every test. stored reads the
 * messages back from SQLite to confirm what the screens show. Each test ends by stopping
 * TelematicsServer, and the servers stop once after the class.
 */
package com.mirator.inkanet.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.Screens;
import com.mirator.inkanet.activity.BindCarActitivty;
import com.mirator.inkanet.activity.LoginActivity;
import com.mirator.inkanet.activity.MyMessageActivity;
import com.mirator.inkanet.activity.MyMessageEditActivity;
import com.mirator.inkanet.activity.MyMessageInfoActivity;
import com.mirator.inkanet.entity.message.InboxMessage;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.service.BootService;
import com.mirator.inkanet.sqlite.MessageSqilte;

import java.util.List;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import replacement.telematics.TelematicsServer;

/** The inbox, the notices BootService posts, and the unread icon. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	private static final String VIN = "LSJA1234567890038";
	private static final String TITLE = "Vehicle check-up finished";
	private static final String ALARM = "Car lock opened abnormally";
	/**
	 * Set only by tests that start BootService, and null otherwise, which is why the teardown
	 * checks it.
	 */
	private ServiceController<BootService> poll;

	@Before
	public void loggedOut() throws Exception {
		Screens.startLoggedOut();
		// A static field on MyCarFragment would otherwise keep whatever an earlier test left in
		// it, so it is set before every test.
		MyCarFragment.CHECK_STATUS = 1;
		forgetTheStore();
	}

	@After
	public void stopPollAndServer() throws Exception {
		if (poll != null) {
			poll.destroy();
		}
		// Cleared after the test as well, so a store opened with this test's context is not reused
		// by the next one.
		forgetTheStore();
		// Each test starts with a fresh replacement.
		TelematicsServer.stop();
	}

	@AfterClass
	public static void stop() {
		Screens.stopServers();
	}

	@Test
	public void aCheckUpNoticeOpensTheCommandTabWhereTheMessageIsRead() throws Exception {
		MainActivity main = myCar();
		checkUp(main);
		final NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notice is posted by BootService's poll in the background, so the test waits for it.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !shadowOf(notices).getAllNotifications().isEmpty();
			}
		});
		Notification notice = shadowOf(notices).getAllNotifications().get(0);
		// The notice's ticker text is the message title.
		assertEquals(TITLE, notice.tickerText.toString());
		// The inbox icon on the main screen switches to the unread drawable once the message is
		// stored.
		assertEquals(R.drawable.icon_message_a, icon(main));

		// The inbox is launched with the exact intent the notice would fire, which is how a tap on
		// the notice gets to this screen.
		MyMessageActivity inbox = Screens.launch(MyMessageActivity.class, shadowOf(notice.contentIntent).getSavedIntent());
		View row = row(inbox, TITLE);
		// Opening the inbox from the notice clears the notice.
		assertTrue(shadowOf(notices).getAllNotifications().isEmpty());
		// Flipper child 1 is the command list, the tab a check-up message belongs to.
		assertEquals(1, ((ViewFlipper) inbox.findViewById(R.id.mymessage_vf_lists)).getDisplayedChild());
		assertTrue(Screens.texts(inbox).contains("Command"));
		// The read flag is stored as the string "0" or "1", not as a boolean.
		assertEquals("0", stored(inbox).get(0).isRead());
		assertEquals(R.drawable.message_not_read, readIcon(row));

		// Tapping the row marks the message read both in the store and in the row's icon.
		Screens.tapMessage(row);
		assertEquals("1", stored(inbox).get(0).isRead());
		assertEquals(R.drawable.message_readed, readIcon(row(inbox, TITLE)));
	}

	@Test
	public void anInfoNoticeOnAnMG5OpensTheInfoTabWhereEditWorks() throws Exception {
		Screens.account("inbox0004", "0812000041", "Secret123", "LSJA1234567890041", 1201, null);
		MainActivity main = Screens.signInToMain("inbox0004", "Secret123");
		// The service sign-in started is taken from the application's queue before anything else
		// can be started, and is then built by hand with this intent.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Message type "110" is posted before the poll is created, so the poll's first request
		// already finds it.
		TelematicsServer.post("inbox0004", "110", "Service centre hours", "Open daily 8:00-20:00");
		poll = Robolectric.buildService(BootService.class, started).create();
		final NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !shadowOf(notices).getAllNotifications().isEmpty();
			}
		});
		Notification notice = shadowOf(notices).getAllNotifications().get(0);

		MyMessageActivity inbox = Screens.launch(MyMessageActivity.class, shadowOf(notice.contentIntent).getSavedIntent());
		// The right-hand button opens the edit screen; only the intent is checked and the screen
		// is not launched.
		Screens.click(inbox.findViewById(R.id.lv_right));
		assertEquals(MyMessageEditActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
		row(inbox, "Service centre hours");
		// The notice's intent brings the flipper to child 1 here too.
		assertEquals(1, ((ViewFlipper) inbox.findViewById(R.id.mymessage_vf_lists)).getDisplayedChild());
	}

	@Test
	public void theInboxIconBlinksWhileTheServerHoldsUnreadMessages() throws Exception {
		Screens.account("inbox0002", "0812000039", "Secret123", VIN, 1101, null);
		Screens.signIn("inbox0002", "Secret123");
		// Built with a controller rather than a launch helper so the test can pause and resume the
		// same screen.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, Screens.nextStarted()).setup();
		final MainActivity main = screen.get();
		checkUp(main);
		// Resuming the screen makes it ask the server about unread messages again.
		screen.pause().resume();
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// A running animation on the inbox button is the blink.
				return main.findViewById(R.id.btn_inbox).getAnimation() != null;
			}
		});
		assertEquals(R.drawable.icon_message_a, icon(main));

		Screens.click(main.findViewById(R.id.btn_inbox));
		// Showing the check-up message on the command tab is what counts as reading it for the
		// next unread check.
		commandTab(Screens.followTo(MyMessageActivity.class));
		screen.pause().resume();
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return icon(main) == R.drawable.icon_message;
			}
		});
		// With nothing unread the icon goes back to normal and the animation is cleared.
		assertNull(main.findViewById(R.id.btn_inbox).getAnimation());
	}

	@Test
	public void editSelectsAllOrNoneAndDeletesTheSelected() throws Exception {
		MyMessageActivity inbox = inboxWithTheCheckUp();
		Screens.click(inbox.findViewById(R.id.lv_right));
		// Kept so the edit screen's result can be handed back to the inbox for this exact request.
		Intent toEdit = Screens.nextStarted();
		MyMessageEditActivity edit = Screens.launch(MyMessageEditActivity.class, toEdit);
		assertTrue(Screens.texts(edit).contains(TITLE));
		Screens.click(edit.findViewById(R.id.txt_inbox_edit_select));
		Screens.click(edit.findViewById(R.id.txt_inbox_edit_deselect));
		// Everything was selected and then deselected, so delete removes nothing and the title
		// stays.
		Screens.click(edit.findViewById(R.id.txt_inbox_edit_delete));
		assertTrue(Screens.texts(edit).contains(TITLE));
		Screens.click(edit.findViewById(R.id.txt_inbox_edit_select));
		Screens.click(edit.findViewById(R.id.txt_inbox_edit_delete));
		// With everything selected, delete removes the row from the edit list.
		assertFalse(Screens.texts(edit).contains(TITLE));
		Screens.click(edit.findViewById(R.id.lv_left));
		assertTrue(edit.isFinishing());

		// The edit screen was launched separately, so its result is passed to the inbox by hand,
		// as onActivityResult would receive it.
		shadowOf(inbox).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		Screens.idle();
		assertFalse(Screens.texts(inbox).contains(TITLE));
		// Deleting in the edit screen also empties the store, not only the list.
		assertTrue(stored(inbox).isEmpty());
	}

	@Test
	public void aRowFlungLeftShowsItsDeleteButton() throws Exception {
		MyMessageActivity inbox = inboxWithTheCheckUp();
		View row = row(inbox, TITLE);
		fling(row);
		// After the fling, the row's jump arrow is hidden to make room for the delete button.
		assertEquals(View.INVISIBLE, Screens.messageRow(row).findViewById(R.id.mymessage_lv_content_iv_jump).getVisibility());
		// The delete button sits in the row's parent, beside the swiped content.
		Screens.click(((View) Screens.messageRow(row).getParent()).findViewById(R.id.mymessage_lv_content_btn_del));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(stored(inbox).isEmpty());
	}

	@Test
	public void alarmInfoAndMaintenanceMessagesFillTheirTabsAndOpenTheirDetails() throws Exception {
		MainActivity main = myCar();
		// Forcing the car open on the server is what leaves the alarm message in the inbox.
		TelematicsServer.forceOpen(VIN);
		TelematicsServer.post("inbox0001", "110", "Service centre hours", "Open daily 8:00-20:00");
		// Types "110" and "324" are posted here to fill the info and maintenance tabs.
		TelematicsServer.post("inbox0001", "324", "Maintenance due", "The 10,000 km service is due");
		Screens.click(main.findViewById(R.id.btn_inbox));
		MyMessageActivity inbox = Screens.followTo(MyMessageActivity.class);
		// Tabs and dividers alternate in the menu bar: alarm, command, info, maintenance.
		ViewGroup tabs = (ViewGroup) inbox.findViewById(R.id.mymessage_menubar);
		// Dividers take the odd positions, so the tabs are children 0, 2, 4 and 6; 4 is info and 6
		// is maintenance.
		Screens.click(tabs.getChildAt(4));
		row(inbox, "Service centre hours");
		Screens.click(tabs.getChildAt(6));
		row(inbox, "Maintenance due");

		Screens.click(tabs.getChildAt(0));
		Screens.tapMessage(row(inbox, ALARM));
		Intent toInfo = Screens.nextStarted();
		MyMessageInfoActivity info = Screens.launch(MyMessageInfoActivity.class, toInfo);
		assertTrue(Screens.texts(info).contains("Type: Alarm"));
		assertTrue(Screens.texts(info).contains("MG GS 1.5T (" + VIN + ") at 13.7465, 100.5348"));
		// The info screen's right-hand button deletes the message and closes the screen.
		Screens.click(info.findViewById(R.id.lv_right));
		assertEquals("Message deleted", ShadowToast.getTextOfLatestToast());
		assertTrue(info.isFinishing());
		shadowOf(inbox).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		Screens.idle();
		assertFalse(Screens.texts(inbox).contains(ALARM));
		// Three messages were stored, alarm, info and maintenance, so two remain after the alarm
		// is deleted.
		assertEquals(2, stored(inbox).size());
	}

	@Test
	public void withoutACarTheCarTabsAskToBindOne() throws Exception {
		// A null VIN and model 0 make an account with no bound car.
		Screens.account("inbox0003", "0812000040", "Secret123", null, 0, null);
		MainActivity main = Screens.signInToMain("inbox0003", "Secret123");
		Screens.click(main.findViewById(R.id.btn_inbox));
		final MyMessageActivity inbox = Screens.followTo(MyMessageActivity.class);
		// Gives the inbox time to load before the wait starts.
		Screens.pass(200);
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return inbox.findViewById(R.id.ll_showBindInfo).isShown();
			}
		});
		Screens.click(inbox.findViewById(R.id.btn_bindcar));
		assertEquals(BindCarActitivty.class.getName(), Screens.nextStarted().getComponent().getClassName());
		// The info tab (the third) shows its list.
		ViewFlipper lists = (ViewFlipper) inbox.findViewById(R.id.mymessage_vf_lists);
		// The info tab is not about the car, so its bind prompt stays hidden.
		assertEquals(View.GONE, lists.getChildAt(2).findViewById(R.id.ll_showBindInfo).getVisibility());
	}

	@Test
	public void theInboxNeedsALoginAndTheServer() throws Exception {
		// Launched without signing in, so the inbox button leads to the login screen.
		MainActivity main = Screens.launch(MainActivity.class);
		Screens.click(main.findViewById(R.id.btn_inbox));
		assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
		MyMessageActivity inbox = Screens.launch(MyMessageActivity.class);
		assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
		// Opening the inbox directly while logged out also sends the user to login and closes the
		// inbox.
		assertTrue(inbox.isFinishing());

		myCar();
		// Signing in elsewhere (the replacement's bind helper logs in) ends the app's session.
		TelematicsServer.bindCar("inbox0001", "Secret123", VIN, 1101, null);
		Screens.launch(MyMessageActivity.class);
		Screens.pass(200);
		// My car's own requests meet the ended session too, with toasts of their own.
		Screens.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast("Failed to load messages");
			}
		});
	}

	/**
	 * The inbox keeps its store in a static field, opened with the first screen's context: the
	 * files of a test go with its context.
	 */
	private static void forgetTheStore() {
		// Setting the static field to null makes the inbox open a new store with the next screen's
		// context.
		ReflectionHelpers.setStaticField(MyMessageActivity.class, "sqlite", null);
	}

	/** Signs in to an account with one MG GS and returns My car. */
	private MainActivity myCar() throws Exception {
		Screens.account("inbox0001", "0812000038", "Secret123", VIN, 1101, null);
		MainActivity main = Screens.signInToMain("inbox0001", "Secret123");
		// Clears the sign-in toasts, so the later toast checks only see what the test itself
		// causes.
		ShadowToast.reset();
		return main;
	}

	/**
	 * A status check, whose result the replacement leaves as a message at once: the command, then
	 * the poll that My car started (once the command's answer is in, as with a real car's delay).
	 */
	private void checkUp(MainActivity main) throws Exception {
		// Taken before the status click so this is the service queued at sign-in, not one started
		// by the click.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Screens.click(main.findViewById(R.id.btn_updateStatus_as21));
		Screens.awaitToast("Command sent");
		// The poll is created only after the command was acknowledged, so the command's answer is
		// in before the poll asks for messages.
		poll = Robolectric.buildService(BootService.class, started).create();
		Screens.awaitToast("Check-up finished");
	}

	private MyMessageActivity inboxWithTheCheckUp() throws Exception {
		MainActivity main = myCar();
		checkUp(main);
		Screens.click(main.findViewById(R.id.btn_inbox));
		// The inbox opens on the alarm tab, so it is turned to the command tab, where the check-up
		// message is.
		return commandTab(Screens.followTo(MyMessageActivity.class));
	}

	/** The inbox opens on the alarm tab: the user turns to the command tab, where the message is. */
	private static MyMessageActivity commandTab(MyMessageActivity inbox) throws Exception {
		// Tabs and dividers alternate in the menu bar.
		Screens.click(((ViewGroup) inbox.findViewById(R.id.mymessage_menubar)).getChildAt(2));
		// Waits for the check-up row, so the tab is known to be loaded before the inbox is
		// returned.
		row(inbox, TITLE);
		return inbox;
	}

	/** The title of the message row, once the inbox has loaded it. */
	private static View row(Activity inbox, String title) throws Exception {
		// Gives the list time to load before its rows are searched.
		Screens.pass(200);
		return Screens.shown(inbox, title);
	}

	private static List<InboxMessage> stored(MyMessageActivity inbox) {
		// Reads straight from SQLite for the signed-in user's id, bypassing the screen's list.
		return new MessageSqilte(inbox).getMessageList(inbox.getUserInfoEntity().getUserId());
	}

	private static int icon(MainActivity main) {
		// The drawable is identified by the resource it was created from, which is what the
		// assertions compare.
		return shadowOf(((ImageView) main.findViewById(R.id.btn_inbox)).getDrawable()).getCreatedFromResId();
	}

	private static int readIcon(View title) {
		return shadowOf(((ImageView) Screens.messageRow(title).findViewById(R.id.mymessage_lv_content_iv_is_read)).getDrawable())
				.getCreatedFromResId();
	}

	/** A quick swipe to the left across the message row. */
	private static void fling(View title) {
		View row = Screens.messageRow(title);
		// All three events share the same down time, as one gesture must.
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 200, 10, 0));
		// The finger moves from x = 300 to x = 100 in 40 ms, 200 pixels to the left, fast enough
		// to be taken as a fling.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 100, 10, 0));
		// Lets the row's slide animation finish before the test reads its views.
		Screens.pass(400);
	}
}
