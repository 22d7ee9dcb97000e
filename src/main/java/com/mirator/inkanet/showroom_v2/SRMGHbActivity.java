/*
 * Hatchback home page with three text links, each opening SRMGGalleryActivity with a request code:
 * fun to own, fun to drive or fun to buy. Title bar taps still reach SRBaseActivity because
 * onClick calls super first.
 */
package com.mirator.inkanet.showroom_v2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mirator.inkanet.R;

public class SRMGHbActivity extends SRBaseActivity {

	private TextView tv_fo, tv_fb, tv_fd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sr_mg3_hatchbackhome);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		tv_fo = (TextView) findViewById(R.id.tv_fo);
		tv_fd = (TextView) findViewById(R.id.tv_fd);
		tv_fb = (TextView) findViewById(R.id.tv_fb);

		// 设置字体
		tv_fo.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/mg_regular.ttf"));
		// Each call loads the font from assets again, although all three labels use the same file.
		tv_fd.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/mg_regular.ttf"));
		tv_fb.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/mg_regular.ttf"));

		tv_fo.setOnClickListener(this);
		tv_fd.setOnClickListener(this);
		tv_fb.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The base class handles the back, home and notice ids; the switch below only matches the
		// three labels.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_fo:
			go(SRMGGalleryActivity.SRMGGALLERY_FUNTOOWN);
			break;
		case R.id.tv_fd:
			go(SRMGGalleryActivity.SRMGGALLERY_FUNTODRIVE);
			break;
		case R.id.tv_fb:
			go(SRMGGalleryActivity.SRMGGALLERY_FUNTOBUY);
			break;
		}
	}

	/**
	 * Overloads the base go(Class) to pass the code under the reqCode key, which
	 * SRMGGalleryActivity reads in initReq.
	 */
	public void go(String code) {
		Intent intent = new Intent(this, SRMGGalleryActivity.class);
		Bundle bun = new Bundle();
		bun.putString(SRMGGalleryActivity.SRMGGALLERY_REQ_CODE, code);
		intent.putExtras(bun);
		startActivity(intent);

	}

}
