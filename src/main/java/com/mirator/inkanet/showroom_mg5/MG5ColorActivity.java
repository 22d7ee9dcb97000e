/*
 * Shows the car in one of five body colours and lets the user pick a colour by tapping its row.
 * Three parallel arrays hold, at the same index, the row layout ID, its label ID and the car
 * drawable, so index 1 means solid red in all three. onResume calls init, which looks up the
 * views, sets the bold asset font on the image caption and every label, and attaches one click
 * listener per row. That listener swaps the car image and recolours every label, so the lists
 * built in init must be filled before any tap.
 */
package com.mirator.inkanet.showroom_mg5;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.showroom_v2.SRBaseActivity;

import java.util.ArrayList;

/**
 * 车身颜色选择页
 */
public class MG5ColorActivity extends SRBaseActivity {
	// 点击后 改变文字颜色的LinearLayout ID的一个数组
	private int[] llMg5ColorRess = new int[] {
			R.id.ll_mg5_color_metal_grey, R.id.ll_mg5_color_solid_red,
			R.id.ll_mg5_color_black_knight, R.id.ll_mg5_color_silver_metallic,
			R.id.ll_mg5_color_windsor_white };
	// TextView ID
	private int[] tvMg5ColorRess = new int[] { R.id.tv_mg5_color_metal_grey,
			R.id.tv_mg5_color_solid_red, R.id.tv_mg5_color_black_knight,
			R.id.tv_mg5_color_silver_metallic, R.id.tv_mg5_color_windsor_white, };
	// 车颜色对应的图片 ID
	private int[] mg5CarRess = new int[] { R.drawable.mg5_car_metal_grey,
			R.drawable.mg5_car_solid_red, R.drawable.mg5_car_black_knight,
			R.drawable.mg5_car_silver_metallic, R.drawable.mg5_car_windsor_white };
	/**
	 * Loop counter for init kept as a field; init resets it to 0 so that each resume walks all
	 * five rows again instead of skipping the loop.
	 */
	private int llMg5ColorRessForIndex;
	private TextView tv_mg5_color_text;
	private ImageView ivMg5Cars;

	private ArrayList<LinearLayout> llMg5Colors = new ArrayList<>();
	private ArrayList<TextView> tvMg5Colors = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.mg5_activity_color);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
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
		tv_mg5_color_text = (TextView) findViewById(R.id.tv_mg5_color_text);
		tv_mg5_color_text.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/mg_bold.ttf"));

		// Cleared because init runs on every resume; the position of each view in both lists must
		// equal its array index for get(j) in the listener to pick the right label.
		tvMg5Colors.clear();
		llMg5Colors.clear();
		for (int tvMg5ColorRessForIndex = 0; tvMg5ColorRessForIndex < tvMg5ColorRess.length; tvMg5ColorRessForIndex++) {
			// 为每个 TextView 绑定 ID
			tvMg5Colors.add((TextView) findViewById(tvMg5ColorRess[tvMg5ColorRessForIndex]));
			tvMg5Colors.get(tvMg5ColorRessForIndex).setTypeface(
					Typeface.createFromAsset(getAssets(), "fonts/mg_bold.ttf"));
		}
		while (llMg5ColorRessForIndex < llMg5ColorRess.length) {

			llMg5Colors.add((LinearLayout) findViewById(llMg5ColorRess[llMg5ColorRessForIndex]));
			llMg5Colors.get(llMg5ColorRessForIndex).setOnClickListener(
					new View.OnClickListener() {

						@SuppressLint("ResourceAsColor")
						@Override
						public void onClick(View v) {
							// Every row ID is compared with the tapped view's ID: the match shows
							// its car drawable and a white label, and all the others turn deep
							// blue. Tapping solid red (j = 1) sets mg5_car_solid_red and whitens
							// label 1, while labels 0, 2, 3 and 4 become deep blue.
							for (int j = 0; j < llMg5ColorRess.length; j++) {

								if (v.getId() == llMg5ColorRess[j]) {
									ivMg5Cars
											.setBackgroundResource(mg5CarRess[j]);
									tvMg5Colors.get(j).setTextColor(
											getResources()
													.getColor(
															R.color.color_white_text));

								} else {
									tvMg5Colors.get(j).setTextColor(
											getResources()
													.getColor(
															R.color.color_deep_blue_text));
								}
							}

						}
					});
			llMg5ColorRessForIndex++;

		}

	}
}
