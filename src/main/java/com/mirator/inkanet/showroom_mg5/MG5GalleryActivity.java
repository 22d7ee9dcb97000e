/*
 * Shows a swipeable set of full-screen pictures with captions for one topic of the car, chosen by
 * the reqCode extra. onCreate reads reqCode and a start page once through initReq. Each onResume
 * refills the image and caption lists for that topic, builds a new MG5GalleryAdapter over those
 * same lists, links the dot indicator and jumps to the start page. Known topics are exterior and
 * interior with four pictures each, and performance and safety with two each.
 */
package com.mirator.inkanet.showroom_mg5;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.CircleFlowIndicator;
import com.mirator.inkanet.custom.ViewFlow;
import com.mirator.inkanet.showroom_v2.SRBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 产品详情显示
 */
public class MG5GalleryActivity extends SRBaseActivity {
	private List<Integer> vList = new ArrayList<Integer>();
	private List<String> listText = new ArrayList<String>();

	private ViewFlow vf;
	private MG5GalleryAdapter adapter;
	private CircleFlowIndicator indicator;

	/**
	 * Empty until initReq reads the extra; getString returns null when the key is absent, a case
	 * dispachDrawableIds checks for.
	 */
	private String reqCode = "";// 标示
	// 详情参数
	public static final String SRMGGALLERY_EXTERIOR = "exterior";// 外观
	public static final String SRMGGALLERY_INTERIOR = "interior";// 内饰
	public static final String SRMGGALLERY_PERFORMANCE = "performance";// 动力
	public static final String SRMGGALLERY_EUROPEAN_SAFETY_STANDARD = "european_safety_standard";// 安全
	public static final String SRMGGALLERY_XCROSS_STORY_FOR_FUN = "story_for_fun";// 故事

	public static final String SRMGGALLERY_XCROSS_DETAILS_FOR_FUN = "details_for_fun";// 详情
	public static final String SRMGGALLERY_XCROSS_PRICE = "price";// 价格
	public static final String SRMGGALLERY_REQ_CODE = "reqCode";// 标示
	public static final String SRMGGALLERY_REQ_INDEX = "reqIndex";// 标示
	/**
	 * Page shown first; defaults to 0 when the extra lacks it, and stays 0 when the intent has no
	 * extras at all.
	 */
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.mg5_activity_sr_mg_gallery);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		mTitleView.setWhiteTheme();// 白色主题
		initReq();
	}

	@Override
	protected void onResume() {
		super.onResume();
		init();

	}

	public void initReq() {
		if (getIntent().getExtras() != null) {
			reqCode = getIntent().getExtras().getString(SRMGGALLERY_REQ_CODE);
			index = getIntent().getExtras().getInt(SRMGGALLERY_REQ_INDEX, 0);
		}
		System.err.println("reqCode=" + reqCode);
	}

	private void init() {
		vf = (ViewFlow) findViewById(R.id.vf);
		indicator = (CircleFlowIndicator) findViewById(R.id.flowindicator);
		// The lists are filled before the adapter is built, and the adapter keeps these same list
		// objects rather than copies.
		dispachDrawableIds();
		adapter = new MG5GalleryAdapter(this, vList, listText);

		vf.setFlowIndicator(indicator);
		vf.setAdapter(adapter);
		vf.setSelection(index);
	}

	/**
	 * 根据 reqCode 填充图片和文字列表
	 */
	public void dispachDrawableIds() {

		// Cleared first because this runs on every resume; without it pages would pile up. Each
		// known reqCode adds its drawables in page order, and the matching string array supplies
		// the captions, which the adapter reads at the same position, so each array needs at least
		// as many entries as there are images. Any other or missing reqCode leaves both lists
		// empty and the gallery shows no pages.
		vList.clear();
		listText.clear();
		if (reqCode != null && !reqCode.equals("")) {
			if (reqCode.equals(SRMGGALLERY_EXTERIOR)) {
				vList.add(R.drawable.mg5_electric_bg);
				vList.add(R.drawable.mg5_sporty_bg);
				vList.add(R.drawable.mg5_daytime_bg);
				vList.add(R.drawable.mg5_projcctor_bg);

				listText.addAll(Arrays.asList(getResources().getStringArray(
						R.array.exterior_car)));
			} else if (reqCode.equals(SRMGGALLERY_INTERIOR)) {
				vList.add(R.drawable.mg5_dashboard_bg);
				vList.add(R.drawable.mg5_touchscreen_bg);
				vList.add(R.drawable.mg5_automatic_bg);
				vList.add(R.drawable.mg5_seat_bg);

				listText.addAll(Arrays.asList(getResources().getStringArray(
						R.array.interior_car)));
			} else if (reqCode.equals(SRMGGALLERY_PERFORMANCE)) {
				vList.add(R.drawable.mg5_15l_bg);
				vList.add(R.drawable.mg5_15l_129_bg);

				listText.addAll(Arrays.asList(getResources().getStringArray(
						R.array.performance_car)));
			} else if (reqCode.equals(SRMGGALLERY_EUROPEAN_SAFETY_STANDARD)) {
				vList.add(R.drawable.mg5_full2_bg);
				vList.add(R.drawable.mg5_full1_bg);

				listText.addAll(Arrays.asList(getResources().getStringArray(
						R.array.safetysystem_car)));
			}
		}

		// A single page needs no page dots, so the indicator is hidden in that case.
		if (vList.size() == 1) {
			indicator.setVisibility(View.GONE);
		}

	}

}
