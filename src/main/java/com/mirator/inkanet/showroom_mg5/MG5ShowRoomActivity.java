/*
 * Home page of this model's showroom. A ViewFlow pager with a dot indicator shows four background
 * images, with captions and details taken from two string arrays, through MG5ShowRoomViewAdapter.
 * Image buttons open the colour, tyre, seat and size screens and the parameter screen. The title
 * bar back and home buttons are wired to this activity, so every tap here goes through the one
 * onClick switch. onDestroy hands cleanup to ReadBitmapUtil.
 */
package com.mirator.inkanet.showroom_mg5;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.ParamActivity;
import com.mirator.inkanet.custom.CircleFlowIndicator;
import com.mirator.inkanet.custom.ViewFlow;
import com.mirator.inkanet.showroom.ReadBitmapUtil;
import com.mirator.inkanet.showroom.ShowRoomChangeColorActivity;
import com.mirator.inkanet.showroom_v2.SRBaseActivity;
import com.mirator.inkanet.showroom_v2.SRMGIndexActivity;
import com.mirator.inkanet.util.SwitchLanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class MG5ShowRoomActivity extends SRBaseActivity implements
		View.OnClickListener {
	protected static final String TAG = "MG5ShowRoomActivity.class";

	private Button btn_back;
	private ViewFlow vf;
	private MG5ShowRoomViewAdapter adapter;
	private CircleFlowIndicator indicator;
	private SwitchLanguageUtil slUtil; // 语言切换
	private ImageButton ibtn_mg5_colour;
	private ImageButton ibtn_mg5_tyre;
	private ImageButton ibtn_mg5_seat;
	private ImageButton ibtn_mg5_config;
	private ImageButton ibtn_mg5_size;

	private String lan;// 网页地址使用的语言

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.mg5_activity_homepage);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		slUtil = new SwitchLanguageUtil(this);// 获取手机当前的语言
		// A device language value of zh maps to en; any other value is used unchanged.
		if (slUtil.getLanTypeEnum().value().equals("zh")) {
			lan = "en";// 中文时使用英文
		} else {
			lan = slUtil.getLanTypeEnum().value();
		}
		// init binds the views and listeners first, since the pager setup at its end needs vf and
		// indicator.
		init();
		// This activity is the title bar's listener too, which is why onClick also handles imgBack
		// and imgHome.
		mTitleView.setOnBackClickListner(this);
		mTitleView.setOnHomeClickListner(this);
		mTitleView.setWhiteTheme();
	}

	private void init() {
		bindViews();
		bindListeners();

		// Page order follows this list: exterior, interior, performance, then safety.
		List<Integer> bgList = new ArrayList<Integer>();
		bgList.add(R.drawable.mg5_exterior_bg);
		bgList.add(R.drawable.mg5_interior_bg);
		bgList.add(R.drawable.mg5_performance_bg);
		bgList.add(R.drawable.mg5_safety_bg);

		adapter = new MG5ShowRoomViewAdapter(this,
				getResources().getStringArray(R.array.mg5_page_infos),
				bgList,getResources().getStringArray(R.array.page_infos_detail));// 展示图片

		vf.setFlowIndicator(indicator);
		vf.setAdapter(adapter);
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		btn_back = (Button) findViewById(R.id.btn_back);
		ibtn_mg5_colour = (ImageButton) findViewById(R.id.ibtn_mg5_colour);
		ibtn_mg5_tyre = (ImageButton) findViewById(R.id.ibtn_mg5_tyre);
		ibtn_mg5_seat = (ImageButton) findViewById(R.id.ibtn_mg5_seat);
		ibtn_mg5_config = (ImageButton) findViewById(R.id.ibtn_mg5_config);
		ibtn_mg5_size = (ImageButton) findViewById(R.id.ibtn_mg5_size);

		vf = (ViewFlow) findViewById(R.id.vf);
		indicator = (CircleFlowIndicator) findViewById(R.id.flowindicator);
	}

	/**
	 * 给相关控件绑定监听器
	 */
	private void bindListeners() {

		btn_back.setOnClickListener(this);
		ibtn_mg5_colour.setOnClickListener(this);
		ibtn_mg5_tyre.setOnClickListener(this);
		ibtn_mg5_seat.setOnClickListener(this);
		ibtn_mg5_config.setOnClickListener(this);
		ibtn_mg5_size.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each image button opens one sub-screen on top of this one; btn_back and imgBack both
		// just close this screen.
		switch (v.getId()) {
		case R.id.btn_back:// 返回
			finish();
			break;
		case R.id.ibtn_mg5_colour:// 其他配色
			startActivity(new Intent(this, MG5ColorActivity.class));
			break;
		case R.id.ibtn_mg5_tyre:// 轮子
			 startActivity(new Intent(this, MG5TyreCarActivity.class));

			break;
		case R.id.ibtn_mg5_size://尺寸
			 startActivity(new Intent(this, MG5DimensionsCarActivity.class));

			break;
		case R.id.ibtn_mg5_seat:// 座椅
			 startActivity(new Intent(this, MG5SeatCarActivity.class));
			break;
		case R.id.ibtn_mg5_config://配置
			// ParamActivity gets the key model set to mg5 in its extras.
			Intent intent = new Intent(this, ParamActivity.class);
			Bundle bun = new Bundle();
			bun.putString("model", "mg5");
			intent.putExtras(bun);
			startActivity(intent);
			break;
		case R.id.imgBack:
			finish();
			break;

		case R.id.imgHome:
			// With FLAG_ACTIVITY_CLEAR_TOP, if SRMGIndexActivity is already in the task, the
			// activities above it, this one included, are closed so the user lands back on it.
			Intent i = new Intent(this, SRMGIndexActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;
		}
	}

	/**
	 * 跳转试驾网页
	 */
	private void call() {
		String url = "http://www.mgcars.com/" + lan + "/TestDrive";
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(it);
	}

	/**
	 * dp转px
	 */
	private int convertToPx(int dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dip, getResources().getDisplayMetrics());
	}

	/**
	 * 改变颜色跳转界面
	 */
	private void gotoColorChange() {
		Intent intent = new Intent(this, ShowRoomChangeColorActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放所有位图
		ReadBitmapUtil.getInstance(this);
		ReadBitmapUtil.release();
	}
}
