/*
 * Shows the car from the front, side or back and switches the view when one of three icons is
 * tapped. Four parallel arrays share one index: the icon view ID, the plain icon, the highlighted
 * icon and the car drawable. init runs on every resume; it finds the icons and gives each a
 * listener that sets the car image and redraws all three icons, so exactly one icon looks selected
 * after a tap.
 */
package com.mirator.inkanet.showroom_mg5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.showroom_v2.SRBaseActivity;

import java.util.ArrayList;

/**
 * 尺寸界面
 */
public class MG5DimensionsCarActivity extends SRBaseActivity {
	// 点击后 改变图标颜色的ImageView ID的一个数组
	private int[] ivMg5DimensionsIconRess = new int[] {
			R.id.iv_mg5_dimensions_icon_front,
			R.id.iv_mg5_dimensions_icon_side,
			R.id.iv_mg5_dimensions_icon_back, };
	// 图标对应的图片 ID
	private int[] mg5_dimensions_icon = new int[] {
			R.drawable.mg5_dimensions_icon_front,
			R.drawable.mg5_dimensions_icon_side,
			R.drawable.mg5_dimensions_icon_back };
	private int[] mg5_dimensions_icon_heigjhtlight = new int[] {
			R.drawable.mg5_dimensions_icon_front_heigjhtlight,
			R.drawable.mg5_dimensions_icon_side_heigjhtlight,
			R.drawable.mg5_dimensions_icon_back_heigjhtlight, };
	// 车辆各视角对应的图片 ID
	private int[] mg5CarRess = new int[] { R.drawable.mg5_dimensions_car_front,
			R.drawable.mg5_dimensions_car_side,
			R.drawable.mg5_dimensions_car_back };
	private ImageView ivMg5Cars;
	private int llMg5ColorRessForIndex;
	private ArrayList<ImageView> ivMg5DimensionsIcons = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.mg5_activity_dimensions_car);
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
		// Shared loop counter; resetting it lets each resume rebind all three icons.
		llMg5ColorRessForIndex = 0;
		ivMg5Cars = (ImageView) findViewById(R.id.iv_mg5_car);
		// Cleared so that list positions stay equal to array indexes after repeated resumes.
		ivMg5DimensionsIcons.clear();

		while (llMg5ColorRessForIndex < ivMg5DimensionsIconRess.length) {

			ivMg5DimensionsIcons.add((ImageView) findViewById(ivMg5DimensionsIconRess[llMg5ColorRessForIndex]));
			ivMg5DimensionsIcons.get(llMg5ColorRessForIndex).setOnClickListener(
					new View.OnClickListener() {

						@SuppressLint("ResourceAsColor")
						@Override
						public void onClick(View v) {
							// The tapped icon gets its highlighted image and the checked
							// background, and the car image follows its index; the other icons go
							// back to their plain images. Tapping the side icon (j = 1) shows
							// mg5_dimensions_car_side and highlights icon 1 while icons 0 and 2
							// revert.
							for (int j = 0; j < ivMg5DimensionsIconRess.length; j++) {
								if (v.getId() == ivMg5DimensionsIconRess[j]) {
									ivMg5Cars
											.setBackgroundResource(mg5CarRess[j]);
									ivMg5DimensionsIcons
											.get(j)
											.setImageResource(
													mg5_dimensions_icon_heigjhtlight[j]);
									ivMg5DimensionsIcons
											.get(j)
											.setBackgroundResource(
													R.drawable.mg5_dimensions_checked);

								} else {
									ivMg5DimensionsIcons
											.get(j)
											.setBackgroundColor(
													android.R.color.transparent);
									ivMg5DimensionsIcons.get(j)
											.setImageResource(mg5_dimensions_icon[j]);
								}
							}

						}
					});
			llMg5ColorRessForIndex++;

		}

	}

}
