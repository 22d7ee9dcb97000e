/*
 * Shows a car image with two wheel options. Tapping a wheel switches the car picture, marks that
 * wheel with a checked background and shows its label, while clearing and hiding the other. The id
 * arrays ivMg5TyreRess and tvMg5TyreRess and the drawable array mg5CarRess are matched by index.
 * init runs on every onResume and rebuilds the view lists and click listeners.
 */
package com.mirator.inkanet.showroom_mg5;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.showroom_v2.SRBaseActivity;

import java.util.ArrayList;

public class MG5TyreCarActivity extends SRBaseActivity {

	private ImageView ivMg5Cars;//车图片
	private int llMg5ColorRessForIndex;//下标
	private int[] ivMg5TyreRess = new int[] {
			R.id.iv_mg5_tyre_15, R.id.iv_mg5_tyre_16};//车轮组件数组
	private int[] tvMg5TyreRess = new int[] {
			R.id.tv_mg5_tyre_15, R.id.tv_mg5_tyre_16};//车轮组件数组

	private TextView tv_mg5_tyre_15;
	private TextView tv_mg5_tyre_16;

	private int[] mg5CarRess = new int[] {R.drawable.mg5_tyre_car_15, R.drawable.mg5_tyre_car_16};//车图片数组
	private ArrayList<ImageView> ivMg5Tyres = new ArrayList<ImageView>();//轮胎
	private ArrayList<TextView> tvMg5Tyres = new ArrayList<TextView>();//轮胎字

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and fullscreen flag are applied before the base onCreate runs, and mTitleView
		// is used only after it returns.
		setContentView(R.layout.mg5_activity_tyre_car);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		mTitleView.setWhiteTheme();
	}

	@Override
	protected void onResume() {
		super.onResume();
		init();
	}

	private void init() {
		llMg5ColorRessForIndex = 0;
		ivMg5Cars = (ImageView) findViewById(R.id.iv_mg5_car);

		tv_mg5_tyre_15 = (TextView) findViewById(R.id.tv_mg5_tyre_15);
		tv_mg5_tyre_16 = (TextView) findViewById(R.id.tv_mg5_tyre_16);
		tv_mg5_tyre_15.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/mg_bold.ttf"));
		tv_mg5_tyre_16.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/mg_bold.ttf"));

		// init runs on every resume, so the lists are emptied first; otherwise they would grow,
		// and get(i) would keep returning the views added on the first pass.
		ivMg5Tyres.clear();
		tvMg5Tyres.clear();
		for (int i = 0; i < tvMg5TyreRess.length; i++) {
			tvMg5Tyres.add((TextView) findViewById(tvMg5TyreRess[i]));
		}
		// llMg5ColorRessForIndex serves as the loop counter here; it is reset to 0 at the start of
		// init.
		while (llMg5ColorRessForIndex < ivMg5TyreRess.length) {
			ivMg5Tyres.add((ImageView) findViewById(ivMg5TyreRess[llMg5ColorRessForIndex]));
			ivMg5Tyres.get(llMg5ColorRessForIndex).setOnClickListener(new View.OnClickListener() {

				@SuppressLint("ResourceAsColor")
				@Override
				public void onClick(View v) {
					// Finds the tapped wheel by comparing its id with each id in turn; for
					// example, tapping the 16 wheel matches i = 1, so the car shows mg5CarRess[1],
					// label 16 appears, and wheel 15 loses its background and label.
					for (int i = 0; i < ivMg5TyreRess.length; i++) {
						if (v.getId() == ivMg5TyreRess[i]) {
							ivMg5Cars.setBackgroundResource(mg5CarRess[i]);
							ivMg5Tyres.get(i).setBackgroundResource(R.drawable.mg5_tyre_checked_16);
							tvMg5Tyres.get(i).setVisibility(View.VISIBLE);
						} else {
							ivMg5Tyres.get(i).setBackgroundColor(android.R.color.transparent);
							tvMg5Tyres.get(i).setVisibility(View.GONE);
						}
					}
				}
			});
			llMg5ColorRessForIndex++;
		}
	}

}
