/*
 * Shows the signed-in user's inbox as tabbed lists in a ViewFlipper, two tabs when isAP13() is
 * true and four otherwise. It sends signed-out users to the login screen instead. Loading starts
 * an InboxAsyncTask, and its finish callback reloads every message for the user from the shared
 * static MessageSqilte into each tab. A notification Bundle, from onCreate or onNewIntent, clears
 * the status-bar notices, starts a refresh and jumps to a tab chosen by the notice type. The edit
 * screen returns how many messages it deleted, and every result path ends in the same full reload.
 */
package com.mirator.inkanet.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.InkanetApplication;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.InboxAsyncTask;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.entity.message.InboxMessage;
import com.mirator.inkanet.entity.message.MessageListItem;
import com.mirator.inkanet.entity.message.MessageTabBar;
import com.mirator.inkanet.service.BootService;
import com.mirator.inkanet.sqlite.MessageSqilte;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息Message Activity
 *
 */
public class MyMessageActivity extends BaseActivity implements MessageTabBar.IOnTabClickListener,
		MessageListItem.IOnRefreshListener, View.OnClickListener, InboxAsyncTask.IOnGetDataFinishListener {

	/**
	 * Request code for the edit screen, whose result carries a delete count.
	 */
	public static final int REQUEST_CODE_EDIT = 0;
	/**
	 * Request code whose OK result is treated as exactly one message removed.
	 */
	public static final int REQUEST_CODE_INFO = 1;

	// 菜单条
	private LinearLayout topMenuBar;
	// 顶部标题栏
	private TitleWidget title;

	// 底部flipper
	private ViewFlipper vfLists;

	// 列表
	private List<MessageListItem> lists;

	private MessageTabBar menuBar;
	// 当前showing的tab index
	private int currentTabIndex = 0;

	/**
	 * Static so every instance, the edit screen and hasNotRead share one helper, created lazily by
	 * getSqlite with the first Context passed.
	 */
	private static MessageSqilte sqlite;
	/**
	 * Last list loaded by refreshAll, shared statically through getData; null until the first
	 * refresh finishes.
	 */
	private static List<InboxMessage> data;

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSqlite(this);
		this.setContentView(R.layout.activity_mymessage);
		initView();
		ifLogin();
	}

	private void ifLogin() {
		getLoginInfoEntity();
		Boolean isLogin = LoginInfoEntity.getIsLogin();
		if (!isLogin) {
			Intent intent = new Intent(this, LoginActivity.class);
			// REORDER_TO_FRONT brings an existing login screen forward instead of stacking a new
			// one, and this screen finishes so back does not return to it.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();

		} else {
			// 仅第一次进入此界面时进行加载
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					initData();

				}
			}, 100);
			Bundle bd = this.getIntent().getExtras();
			processExtraData(bd);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bd = intent.getExtras();
		processExtraData(bd);
	}

	private void processExtraData(Bundle bd) {
		// Only a Bundle whose NOTICE int is non-zero counts as opened from a notification; a
		// missing key reads as 0 and is ignored.
		if (bd != null && (bd.getInt(BootService.NOTICE) != 0)) {
			bd.getInt(BootService.NOTICE);
			String noticeType = bd.getString(BootService.NOTICE_TYPE);
			// 清除消息提示
			NotificationManager manager = (NotificationManager) this
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancelAll();
			// 刷新消息
			InboxAsyncTask t = new InboxAsyncTask(this, true);
			t.setOnGetDataFinishListener(this);
			// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
			// waiting on the default serial queue.
			t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			// 根据点击的消息的 消息种类 来进行 消息转向
			if ("322".equals(noticeType) || "323".equals(noticeType) || "320".equals(noticeType)
					|| "321".equals(noticeType)) {
				sort(0);
			}
			else if ("300".equals(noticeType) || "311".equals(noticeType) || "312".equals(noticeType)
					|| "313".equals(noticeType) || "314".equals(noticeType)) {
				sort(1);
			}
			else if ("101".equals(noticeType) || "110".equals(noticeType) || "120".equals(noticeType)) {
				// The info tab is index 1 in the two-tab layout and index 2 in the four-tab one,
				// so this group lands on that tab in both.
				sort(this.isAP13() ? 1 : 2);
			}
			else if ("324".equals(noticeType) && !this.isAP13()) {
				sort(3);
			}
		}
	}

	private void sort(int position) {
		// 菜单条选中状态更改
		for (int i = 0; i < topMenuBar.getChildCount(); i++) {
			View view = topMenuBar.getChildAt(i);
			if (i % 2 == 0) {// 子项是按钮
				if (position == i / 2) {// 菜单按钮的下方细线部分
					view.findViewById(R.id.mymessage_tab_img_bottom_line).setVisibility(View.VISIBLE);
				} else {
					view.findViewById(R.id.mymessage_tab_img_bottom_line).setVisibility(View.GONE);
				}
			}
		}

		// 页面切换
		if (currentTabIndex != position) {// 改变ViewFlipper 第一个子项
			// The flipper moves one page per call, so the gap is stepped through: from tab 0 to 3
			// gives three showNext calls, and from 3 to 1 gives -2, so two showPrevious calls.
			int toNext = position - currentTabIndex;// 需要进行翻页的次数
			if (toNext > 0) {// 切换至当前showing的tab的右侧tab
				showNext(toNext);

			} else if (toNext < 0) {// 切换至当前showing的tab的左侧tab
				showPrevious(toNext * -1);
			}
		}
		// Must be stored after flipping, because the next move is measured from it.
		currentTabIndex = position;
	}

	private void initView() {
		readWidget();
		initListener();
		initListItem();
	}

	private void initData() {
		InboxAsyncTask t = new InboxAsyncTask(this, true);
		t.setOnGetDataFinishListener(this);
		t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 读取UI组件
	 */
	private void readWidget() {
		title = (TitleWidget) findViewById(R.id.mymessage_title);
		topMenuBar = (LinearLayout) findViewById(R.id.mymessage_menubar);
		vfLists = (ViewFlipper) findViewById(R.id.mymessage_vf_lists);
	}

	/**
	 * 注册Listener
	 */
	private void initListener() {
		title.setOnLeftClickListner(this);
		title.setOnRightClickListner(this);
	}

	/**
	 * 初始化ListItem
	 */
	private void initListItem() {
		lists = new ArrayList<MessageListItem>();
		// The order here fixes each tab's index, which sort and processExtraData depend on.
		if (this.isAP13()) {
			lists.add(new MessageListItem(this, getString(R.string.mymsg_list_tag_alarm), this));
			lists.add(new MessageListItem(this, getString(R.string.mymsg_list_tag_info), this));
		} else {
			lists.add(new MessageListItem(this, getString(R.string.mymsg_list_tag_alarm), this));
			lists.add(new MessageListItem(this, getString(R.string.mymsg_list_tag_command), this));
			lists.add(new MessageListItem(this, getString(R.string.mymsg_list_tag_info), this));
			lists.add(new MessageListItem(this, getString(R.string.mymsg_list_tag_maintain), this));
		}
		menuBar = new MessageTabBar(this, topMenuBar, vfLists, this);
		menuBar.addMenuList(lists);
	}

	@Override
	public void onTabClick(View view, MessageListItem item) {

		// Moves the pages only; the underline is left to MessageTabBar, unlike sort, which also
		// sets it.
		int position = lists.indexOf(item);
		if (this.currentTabIndex != position) {// 改变ViewFlipper 第一个子项
			int toNext = position - currentTabIndex;// 需要进行翻页的次数
			if (toNext > 0) {// 切换至当前showing的tab的右侧tab
				showNext(toNext);
			} else if (toNext < 0) {// 切换至当前showing的tab的左侧tab
				showPrevious(toNext * -1);
			}
		}
		this.currentTabIndex = position;
	}

	private void showNext(int count) {
		for (int i = 0; i < count; i++) {
			vfLists.showNext();
		}
	}

	private void showPrevious(int count) {
		for (int i = 0; i < count; i++) {
			vfLists.showPrevious();
		}
	}

	@Override
	public void onRefresh(MessageListItem item) {
		InboxAsyncTask t = new InboxAsyncTask(this, false);
		t.setOnGetDataFinishListener(this);
		t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lv_left:
			finish();
			break;
		case R.id.lv_right:
			Intent intent = new Intent(this, MyMessageEditActivity.class);
			// Only the current tab's list is sent; it is cast to ArrayList so it can travel as a
			// Serializable extra.
			intent.putExtra(MyMessageEditActivity.INTENT_KEY_ALL_MESSAGE, (ArrayList<InboxMessage>) lists.get(
					this.currentTabIndex).getData());
			this.startActivityForResult(intent, REQUEST_CODE_EDIT);
			break;
		}
	}

	public static MessageSqilte getSqlite(Context context) {
		if (sqlite == null) {
			sqlite = new MessageSqilte(context);
		}
		return sqlite;
	}

	private void refreshAll(int changeCount) {
		// Reloads every message for the logged-in user id and gives the same list to each tab,
		// then ends each tab's refresh state.
		data = sqlite.getMessageList(((InkanetApplication) getApplication()).getLoginInfoEntity()
				.getUserInfoEntity().getUserId());
		for (MessageListItem item : lists) {
			item.setData(data);
			item.setRefreshComplete(true, true);
		}
	}

	@Override
	public void onGetDataFinish(boolean success, int changeCount) {
		// Reloads whether or not the task succeeded.
		refreshAll(changeCount);
	}

	public static boolean hasNotRead(Context context) {
		return MyMessageActivity.getSqlite(context).queryHasNotRead();
	}

	public static List<InboxMessage> getData() {
		return data;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_EDIT) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					int deleteCount = data.getIntExtra(MyMessageEditActivity.INTENT_KEY_DELETE_COUNT,
							0);
					// The edit screen reports a count of deleted messages, which is negated as a
					// change, e.g. 3 deleted gives -3.
					refreshAll(deleteCount * -1);
				}
			}
		} else if (requestCode == REQUEST_CODE_INFO) {
			if (resultCode == RESULT_OK) {
				// 一条消息被删除
				refreshAll(-1);
			}
		}
	}
}
