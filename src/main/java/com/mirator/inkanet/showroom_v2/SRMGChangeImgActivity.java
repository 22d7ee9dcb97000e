/*
 * Car design page: choosing a design in the radio group swaps the car picture and replays a slide
 * animation. The pager behind the car starts scrolling when the animation starts and stops when it
 * ends, so the pager only moves while the car does. The animation also plays on every resume. The
 * layout is set before super.onCreate so the base class finds the title bar.
 */
package com.mirator.inkanet.showroom_v2;

import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.mirator.inkanet.R;
import com.mirator.inkanet.custom.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SRMGChangeImgActivity extends SRBaseActivity {

	private AutoScrollViewPager viewPager;
	private RadioGroup rg_changeImg;
	private ImageView img_car;
	private TranslateAnimation animation;

	/**
	 * Each of the five design ids sets its drawable and then replays the animation; other ids do
	 * nothing.
	 */
	private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_pop:
				img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design3_car_brit_pop);
				showCarAnimation();
				break;
			case R.id.rb_kilt:
				img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design3_car_scottish_kilt);
				showCarAnimation();
				break;
			case R.id.rb_mod:
				img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design3_car_mod);
				showCarAnimation();
				break;
			case R.id.rb_jack:
				img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design3_car_union_jack);
				showCarAnimation();
				break;
			case R.id.rb_tube:
				img_car.setImageResource(R.drawable.home_mg3_hatchback_fun_to_own_design3_car_london_tube);
				showCarAnimation();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sr_mg3_changeimg);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		/** 初始化控件 **/
		rg_changeImg = (RadioGroup) findViewById(R.id.rg_changeImg);
		img_car = (ImageView) findViewById(R.id.img_car);
		viewPager = (AutoScrollViewPager) findViewById(R.id.asv_view_pager);

		List<Integer> imageIdList = new ArrayList<Integer>();
		imageIdList.add(R.drawable.home_mg3_hatchback_fun_to_own_design3_line);
		imageIdList.add(R.drawable.home_mg3_hatchback_fun_to_own_design3_line);

		ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this,
				imageIdList);
		viewPager.setAdapter(imagePagerAdapter);

		// The pager is configured here but not started; only the animation listener starts and
		// stops its scrolling.
		viewPager.setInterval(100);
		viewPager.setSlideBorderMode(0);
		viewPager.setCycle(true);
		viewPager.setBorderAnimation(true);
		rg_changeImg.setOnCheckedChangeListener(changeListener);

		// Moves the car 280 pixels to the right of its laid-out position, along x only, over 1500
		// ms.
		animation = new TranslateAnimation(0f, 280f, 0f, 0f);
		animation.setDuration(1500);
		animation.setAnimationListener(anima);
	}

	Animation.AnimationListener anima = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
			viewPager.startAutoScroll();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			viewPager.stopAutoScroll();
		}
	};

	/**
	 * Replays the animation, and with it the pager scroll, on every return to the page, not only
	 * the first time it is shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		showCarAnimation();
	}

	/**
	 * Clearing first makes a new pick restart the slide from the beginning; setFillAfter(true)
	 * keeps the car at its end position, 280 px right, after the 1500 ms run.
	 */
	public void showCarAnimation() {
		img_car.clearAnimation();
		img_car.setAnimation(animation);
		animation.setFillAfter(true);
		animation.startNow();
	}
}
