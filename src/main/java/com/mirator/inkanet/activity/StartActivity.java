/*
 * Splash screen that, two seconds after creation, either goes straight to MainActivity or shows
 * the guide pages. A delayed message to handler triggers the choice, which reads the boolean
 * preference has_see_guide. When it is set, MainActivity starts and this screen finishes. When it
 * is not set, the launch image is hidden, the guide frame is shown, and the ViewFlow is filled
 * with GuideAdapter pages and the circle indicator.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.MainActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.adapter.GuideAdapter;
import com.mirator.inkanet.custom.CircleFlowIndicator;
import com.mirator.inkanet.custom.ViewFlow;
import com.mirator.inkanet.util.SharedPreferencesUtil;

public class StartActivity extends BaseActivity {
	private ImageView img_launch;
	private CircleFlowIndicator flowindicator;
	private ViewFlow viewflow;
	private FrameLayout fl_guide;

	/**
	 * Created with the no-argument constructor during activity construction, so messages are
	 * handled on the main thread, where the view changes below must run.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) { // 处理消息
			if (hasSeeGuide()) {
				img_launch.setVisibility(View.VISIBLE);
				fl_guide.setVisibility(View.GONE);
				startActivity(new Intent(StartActivity.this, MainActivity.class));
				finish();
			} else {
				img_launch.setVisibility(View.GONE);
				fl_guide.setVisibility(View.VISIBLE);
				setAdapter();
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		init();
	}

	private void init() {
		bindViews();
		// An empty message is enough because handleMessage ignores its content.
		handler.sendMessageDelayed(handler.obtainMessage(), 2000);
	}

	private void setAdapter() {
		GuideAdapter adapter = new GuideAdapter(this);
		viewflow.setAdapter(adapter);
		viewflow.setFlowIndicator(flowindicator);
	}

	private void bindViews() {
		img_launch = (ImageView) findViewById(R.id.img_launch);
		flowindicator = (CircleFlowIndicator) findViewById(R.id.flowindicator);
		viewflow = (ViewFlow) findViewById(R.id.viewflow);
		fl_guide = (FrameLayout) findViewById(R.id.fl_guide);
	}

	private boolean hasSeeGuide() {
		// A new preference helper is made for each check; the check runs once per delivered
		// message.
		SharedPreferencesUtil sharedPreference = new SharedPreferencesUtil(this);
		return sharedPreference.getBooleanValue("has_see_guide");
	}

}
