/*
 * Shows the details of one inbox message passed in through the launching Intent, and lets the user
 * go back or delete it. onCreate reads the Intent extras first, then inflates the layout, binds
 * views, wires the title bar and fills the text. The message object and the title string it reads
 * are kept in fields. The delete and back handlers use the message later, and the type label uses
 * the title string. Deleting removes the row by message id and returns RESULT_OK to the caller
 * before closing.
 */
package com.mirator.inkanet.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.message.InboxMessage;

import java.io.Serializable;

public class MyMessageInfoActivity extends Activity implements View.OnClickListener{

	/**
	 * Intent extra keys: INTENT_KEY_TITLE carries the list tag text used to build the type label,
	 * and INTENT_KEY_MESSAGE carries a serialized InboxMessage.
	 */
	public static final String INTENT_KEY_TITLE = "title";
	public static final String INTENT_KEY_MESSAGE = "message";
	
	private TitleWidget title;
	private TextView tvTitle;
	private TextView tvTime;
	private TextView tvType;
	private TextView tvContent;
	
	/**
	 * Left unset when the Intent has no message extra; initData and the delete handler read it
	 * without a check.
	 */
	private InboxMessage msg;
	private String titleString;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntentData();
		setContentView(R.layout.activity_mymessage_info);
		initView();
		initListener();
		initData();
	}

	/**
	 * Runs before setContentView, so both fields are ready before any view is filled.
	 */
	private void getIntentData() {
		Intent intent=getIntent();
		Serializable ser=intent.getSerializableExtra(INTENT_KEY_MESSAGE);
		if(ser != null)
		    msg=(InboxMessage)ser;

		titleString = intent.getStringExtra(INTENT_KEY_TITLE);
		// A missing title becomes "" so the equals calls in initType cannot throw; "" matches no
		// tag and leaves the type label empty.
		titleString = titleString == null ? "" : titleString;
	}

	private void initView() {
		title=(TitleWidget)findViewById(R.id.mymessage_info_title);
		tvTitle=(TextView)findViewById(R.id.mymessage_info_tv_title);
		tvTime=(TextView)findViewById(R.id.mymessage_info_tv_time);
		tvType=(TextView)findViewById(R.id.mymessage_info_tv_type);
		tvContent=(TextView)findViewById(R.id.mymessage_info_tv_content);		
		
	}

	private void initData() {
		tvTitle.setText(msg.getTitile());
		tvTime.setText(msg.getTime());
		tvType.setText(msg.getType());
		tvContent.setText(msg.getContent());
		
		// Runs after the type is set from the message, so the label built here replaces
		// msg.getType() on screen.
		initType();
	}

	private void initListener() {
		title.setOnLeftClickListner(this);
		title.setOnRightClickListner(this);
	}

	/**
	 * Compares the title to the four list tag strings in turn. On a match the label is the type
	 * prefix joined to that same tag string, so a title equal to the alarm tag shows prefix plus
	 * alarm tag. Any other title shows an empty label.
	 */
	private void initType() {
		String typeText = "";
		Resources res = this.getResources();
		if(titleString.equals(this.getResources().getString(R.string.mymsg_list_tag_info))) {
			typeText = res.getString(R.string.mymsg_info_type) +
					res.getString(R.string.mymsg_list_tag_info);
		} else if (titleString.equals(this.getResources().getString(R.string.mymsg_list_tag_command))){
			typeText = res.getString(R.string.mymsg_info_type) +
			res.getString(R.string.mymsg_list_tag_command);
		} else if (titleString.equals(this.getResources().getString(R.string.mymsg_list_tag_maintain))){
			typeText = res.getString(R.string.mymsg_info_type) +
			res.getString(R.string.mymsg_list_tag_maintain);
		} else if (titleString.equals(this.getResources().getString(R.string.mymsg_list_tag_alarm))){
			typeText = res.getString(R.string.mymsg_info_type) +
			res.getString(R.string.mymsg_list_tag_alarm);
		}
		tvType.setText(typeText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back closes the screen without setting a result.
		case R.id.lv_left:
			this.finish();
			break;
		case R.id.lv_right://delete
			// Removes the stored message by its id through the database helper that
			// MyMessageActivity provides, then reports RESULT_OK so the starting activity can tell
			// a delete happened.
			MyMessageActivity.getSqlite(this).deleteOneMsg(msg.getId());
			this.setResult(RESULT_OK);
			Toast.makeText(MyMessageInfoActivity.this, 
					      getString(R.string.mymsg_info_del_success),
					      Toast.LENGTH_SHORT).show();
			this.finish();
			break;
		default:
			break;
		}
		
	}
}
