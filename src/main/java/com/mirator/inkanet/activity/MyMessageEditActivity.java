/*
 * Lets the user tick messages from one inbox tab and delete them, then reports how many went away.
 * The list arrives as a Serializable Intent extra, is shown through MessageEditListAdapter, and
 * deletions go through MyMessageActivity's shared MessageSqilte. Leaving with the title's left
 * button or the back key sets an OK result whose count is the starting size minus the current
 * size.
 */
package com.mirator.inkanet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.adapter.MessageEditListAdapter;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.message.InboxMessage;
import com.mirator.inkanet.sqlite.MessageSqilte;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 信箱编辑模式Activity
 * 
 *
 */
public class MyMessageEditActivity extends Activity implements View.OnClickListener {

	/**
	 * Extra holding the ArrayList of InboxMessage sent by MyMessageActivity.
	 */
	public static final String INTENT_KEY_ALL_MESSAGE = "allMessage";
	public static final String INTENT_KEY_DELETE_COUNT = "delete_count";

	private ListView lvList;

	private TextView select;
	private TextView deselect;
	private TextView delete;

	private MessageEditListAdapter adapter;
	private TitleWidget title;
	private List<InboxMessage> data;

	/**
	 * List size at arrival, kept so the number of deletions can be worked out on exit.
	 */
	private int initCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, because the adapter is built from data.
		getIntentData();
		this.setContentView(R.layout.activity_mymessage_edit);
		initView();
	}

	private void getIntentData() {
		Serializable data = this.getIntent().getSerializableExtra(INTENT_KEY_ALL_MESSAGE);
		if (data != null) {
			this.data = (ArrayList<InboxMessage>) data;
			initCount = this.data.size();
		}

	}

	private void initView() {
		readWidget();
		initListener();
		initListView();
	}

	private void readWidget() {
		lvList = (ListView) findViewById(R.id.mymessage_edit_lv);
		title = (TitleWidget) this.findViewById(R.id.mymessage_edit_title);
		deselect = (TextView) findViewById(R.id.txt_inbox_edit_deselect);
		select = (TextView) findViewById(R.id.txt_inbox_edit_select);
		delete = (TextView) findViewById(R.id.txt_inbox_edit_delete);
	}

	private void initListener() {
		title.setOnLeftClickListner(this);
		deselect.setOnClickListener(this);
		select.setOnClickListener(this);
		delete.setOnClickListener(this);
	}

	private void initListView() {
		adapter = new MessageEditListAdapter(this, data);
		lvList.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_inbox_edit_deselect:
			adapter.deselectAll();
			break;
		case R.id.txt_inbox_edit_select:
			adapter.selectAll();
			break;
		case R.id.txt_inbox_edit_delete:
			Set<InboxMessage> deleteList = adapter.getSelectedItems();
			// The same static helper the inbox screen uses, so rows deleted here are gone when it
			// reloads.
			MessageSqilte sqlite = MyMessageActivity.getSqlite(MyMessageEditActivity.this);
			for (InboxMessage e : deleteList) {
				sqlite.deleteOneMsg(e.getId());
			}
			// Each selected message is removed from the database first, then from the list, and
			// the set returned by the adapter is cleared before the redraw.
			data.removeAll(deleteList);
			deleteList.clear();
			adapter.notifyDataSetChanged();
			break;
		case R.id.lv_left:
			setResult();
			MyMessageEditActivity.this.finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The result is set before super handles the key, so it is in place when the default
			// back action finishes the screen.
			setResult();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置返回结果
	 */
	private void setResult() {
		Intent intent = new Intent();
		// E.g. 10 messages received and 3 deleted gives a count of 3.
		intent.putExtra(INTENT_KEY_DELETE_COUNT, initCount - data.size());
		this.setResult(Activity.RESULT_OK, intent);
	}

}
