/*
 * Runs a showroom screen: a paged ViewFlow of four background pages with a circle indicator, plus
 * a fan-out menu whose hub is ibtn_one. Tapping the hub flips isShow and animates five satellite
 * buttons, two out to the left and three upward, or back in. Switching to a page whose position is
 * not a multiple of four collapses the menu at once. The satellites open interior and exterior
 * detail screens built from hard-coded ShowRoomEntity data, a colour screen, a parameter screen,
 * or a test-drive web page in the browser.
 */
package com.mirator.inkanet.showroom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageButton;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.ParamActivity;
import com.mirator.inkanet.custom.CircleFlowIndicator;
import com.mirator.inkanet.custom.ViewFlow;
import com.mirator.inkanet.custom.ViewFlow.ViewSwitchListener;
import com.mirator.inkanet.showroom_v2.SRBaseActivity;
import com.mirator.inkanet.showroom_v2.SRMGIndexActivity;
import com.mirator.inkanet.util.SwitchLanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowRoomActivity extends SRBaseActivity implements OnClickListener {

	/**
	 * Orientation flags passed to show and hide: HORIZONTAL moves a button along X (leftward),
	 * VERTICAL along Y (upward).
	 */
	private static final int VERTICAL = 0;
	private static final int HORIZONTAL = 1;

	private ImageButton ibtn_one;
	private ImageButton ibtn_two;
	private ImageButton ibtn_three;
	private ImageButton ibtn_four;
	private ImageButton ibtn_five;
	private ImageButton ibtn_six;
	private Button btn_back;
	private ViewFlow vf;
	private CircleFlowIndicator indicator;
	private ShowRoomViewAdapter adapter;

	/**
	 * Both values are in dp; a satellite at index n travels basicX + pX * n, e.g. index 2 gives 40
	 * + 140 = 180 dp.
	 */
	private static final int basicX = 40;
	private static final int pX = 70;

	/**
	 * True while the satellites are fanned out; flipped by toggleMenu and reset in onSwitched, so
	 * the next hub tap expands again.
	 */
	private boolean isShow = false;
	private SwitchLanguageUtil slUtil;
	/**
	 * Language segment of the test-drive URL built in call().
	 */
	private String lan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and mTitleView, inherited from SRBaseActivity,
		// is used after it.
		setContentView(R.layout.activity_homepage);
		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		slUtil = new SwitchLanguageUtil(this);
		// A "zh" setting is sent as "en"; any other value is used unchanged, e.g. "fr" stays "fr".
		if (slUtil.getLanTypeEnum().value().equals("zh")) {
			lan = "en";
		} else {
			lan = slUtil.getLanTypeEnum().value();
		}
		init();
		// Title-bar back and home taps come to onClick, which handles them under the imgBack and
		// imgHome ids.
		mTitleView.setOnBackClickListner(this);
		mTitleView.setOnHomeClickListner(this);
		mTitleView.setWhiteTheme();

	}

	/**
	 * Views are bound before listeners and the adapter, because both dereference the fields set in
	 * bindViews.
	 */
	private void init() {
		bindViews();
		bindListeners();
		// One background per page, in page order, paired by the adapter with the page_infos and
		// page_infos_detail string arrays.
		List<Integer> bgList = new ArrayList<Integer>();
		bgList.add(R.drawable.showmg_img_ndesign);
		bgList.add(R.drawable.showmg_img_power);
		bgList.add(R.drawable.showmg_img_control);
		bgList.add(R.drawable.showmg_img_safety);

		adapter = new ShowRoomViewAdapter(this,
				getResources().getStringArray(R.array.page_infos), bgList,
				getResources().getStringArray(R.array.page_infos_detail));
		// The indicator is attached before the adapter is set.
		vf.setFlowIndicator(indicator);
		vf.setAdapter(adapter);
		vf.setOnViewSwitchListener(new ViewSwitchListener() {

			@Override
			public void onSwitched(View view, int position) {
				// The hub shows only on positions 0, 4, 8 and so on; arriving there while it is
				// hidden reveals the collapsed hub and keeps every satellite hidden.
				if (position % 4 == 0) {
					if (ibtn_one.getVisibility() == View.GONE) {
						ibtn_one.setVisibility(View.VISIBLE);
						ibtn_two.setVisibility(View.GONE);
						ibtn_four.setVisibility(View.GONE);
						ibtn_five.setVisibility(View.GONE);
						ibtn_six.setVisibility(View.GONE);
						ibtn_three.setVisibility(View.GONE);
					}
				} else {
					// Leaving such a page with the hub visible resets the menu: zero-length hide
					// animations put every satellite back at its origin, then all six buttons are
					// hidden.
					if (ibtn_one.getVisibility() == View.VISIBLE) {
						isShow = false;
						// A duration of 0 makes each set jump to its end values (translation 0,
						// scale 0.2, alpha 0, hub rotation 0).
						hide(ibtn_six, 2, HORIZONTAL, 0);
						hide(ibtn_five, 1, HORIZONTAL, 0);
						hide(ibtn_two, 1, VERTICAL, 0);
						hide(ibtn_three, 2, VERTICAL, 0);
						hide(ibtn_four, 3, VERTICAL, 0);
						ibtn_one.setVisibility(View.GONE);
						ibtn_two.setVisibility(View.GONE);
						ibtn_four.setVisibility(View.GONE);
						ibtn_five.setVisibility(View.GONE);
						ibtn_six.setVisibility(View.GONE);
						ibtn_three.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	private void bindViews() {
		ibtn_one = (ImageButton) findViewById(R.id.ibtn_one);
		ibtn_two = (ImageButton) findViewById(R.id.ibtn_two);
		ibtn_three = (ImageButton) findViewById(R.id.ibtn_three);
		ibtn_four = (ImageButton) findViewById(R.id.ibtn_four);
		ibtn_five = (ImageButton) findViewById(R.id.ibtn_five);
		ibtn_six = (ImageButton) findViewById(R.id.ibtn_six);
		btn_back = (Button) findViewById(R.id.btn_back);
		vf = (ViewFlow) findViewById(R.id.vf);
		indicator = (CircleFlowIndicator) findViewById(R.id.flowindicator);

	}

	private void bindListeners() {
		ibtn_one.setOnClickListener(this);
		ibtn_two.setOnClickListener(this);
		ibtn_three.setOnClickListener(this);
		ibtn_four.setOnClickListener(this);
		ibtn_five.setOnClickListener(this);
		ibtn_six.setOnClickListener(this);
		btn_back.setOnClickListener(this);
	}

	/**
	 * Dispatches by view id: btn_back and imgBack both close this screen, the hub toggles the
	 * menu, and each satellite opens its own destination.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.ibtn_two:
			gotoOutter();
			break;
		case R.id.ibtn_three:
			gotoInner();
			break;
		case R.id.ibtn_four:
			gotoColorChange();
			break;
		case R.id.ibtn_five:
			call();
			break;
		case R.id.ibtn_six:
			 // Opens the parameter screen with no extras.
			 Intent i = new Intent(this,
						 ParamActivity.class);
			 startActivity(i);
			break;
		case R.id.ibtn_one:
			toggleMenu();
			break;
		case R.id.imgBack:
			finish();
			break;
			
		case R.id.imgHome:
			Intent intent = new Intent(ShowRoomActivity.this,
					SRMGIndexActivity.class);
			// CLEAR_TOP lets an SRMGIndexActivity already in the task be reused, with the
			// activities above it removed.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private void call() {
		// Built from lan, so a "zh" setting opens the ".../en/TestDrive" page in the browser.
		String url = "http://www.carmaker.example/" + lan + "/TestDrive";
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(it);
	}

	/**
	 * The flag is flipped before the animations start. Indices match between show and hide:
	 * ibtn_five and ibtn_six sit 1 and 2 steps left, and ibtn_two, ibtn_three and ibtn_four sit 1,
	 * 2 and 3 steps up.
	 */
	private void toggleMenu() {
		if (isShow) {
			isShow = false;
			hide(ibtn_six, 2, HORIZONTAL, 400);
			hide(ibtn_five, 1, HORIZONTAL, 400);
			hide(ibtn_two, 1, VERTICAL, 400);
			hide(ibtn_three, 2, VERTICAL, 400);
			hide(ibtn_four, 3, VERTICAL, 400);
		} else {
			isShow = true;
			show(ibtn_six, 2, HORIZONTAL);
			show(ibtn_five, 1, HORIZONTAL);
			show(ibtn_two, 1, VERTICAL);
			show(ibtn_three, 2, VERTICAL);
			show(ibtn_four, 3, VERTICAL);

		}

	}

	/**
	 * Converts dp to pixels with the display density and truncates to int, e.g. 70 dp at density
	 * 1.5 gives 105 px.
	 */
	private int convertToPx(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				value, getResources().getDisplayMetrics());
	}

	/**
	 * Makes the view visible, then over 400 ms moves it from its origin to minus the offset on one
	 * axis, grows it from 0.2 to full scale, fades it in and spins it once. The hub turns from 0
	 * to 90 degrees, and only the two translations use the overshoot interpolator.
	 */
	private void show(View view, int index, int oriention) {
		if (view != null)
			view.setVisibility(View.VISIBLE);
		// Each term is converted separately and truncated, so at density 1.5 index 2 gives 60 +
		// 105 * 2 = 270 px. Only the axis chosen by oriention uses its value; the other axis
		// animates 0 to 0.
		int translateX = convertToPx(basicX) + convertToPx(pX) * index;
		int translateY = convertToPx(basicX) + convertToPx(pX) * index;
		AnimatorSet set = new AnimatorSet();
		OvershootInterpolator interpolator = new OvershootInterpolator();
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationX",
				new float[] { 0, oriention == HORIZONTAL ? -translateX : 0 });
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "translationY",
				new float[] { 0, oriention == VERTICAL ? -translateY : 0 });
		anim1.setInterpolator(interpolator);
		anim2.setInterpolator(interpolator);
		// Every call animates the hub's rotation with the same values, so the five calls per
		// toggle set it to the same angle.
		set.playTogether(anim1,
				anim2,
				ObjectAnimator.ofFloat(view, "scaleX",
						new float[] { 0.2f, 1.0f }),
				ObjectAnimator.ofFloat(view, "scaleY",
						new float[] { 0.2f, 1.0f }),
				ObjectAnimator.ofFloat(view, "alpha",
						new float[] { 0.0f, 1.0f }),
				ObjectAnimator.ofFloat(view, "rotation",
						new float[] { 0.0f, 360f }),
				ObjectAnimator.ofFloat(ibtn_one, "rotation", new float[] {
						0.0f, 90.0f }));
		set.setDuration(400).start();
	}

	/**
	 * Reverse of show: translates from the offset back to 0 with an anticipate interpolator,
	 * shrinks to 0.2, fades to alpha 0, unspins, and turns the hub from 90 back to 0. The view is
	 * left VISIBLE but transparent, so onSwitched hides it separately after collapsing.
	 */
	private void hide(View view, int index, int oriention, int duration) {
		if (view != null)
			view.setVisibility(View.VISIBLE);
		int translateX = convertToPx(basicX) + convertToPx(pX) * index;
		int translateY = convertToPx(basicX) + convertToPx(pX) * index;
		AnimatorSet set = new AnimatorSet();
		AnticipateInterpolator interpolator = new AnticipateInterpolator();
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationX",
				new float[] { oriention == HORIZONTAL ? -translateX : 0, 0 });
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "translationY",
				new float[] { oriention == VERTICAL ? -translateY : 0, 0 });
		anim1.setInterpolator(interpolator);
		anim2.setInterpolator(interpolator);
		set.playTogether(anim1,
				anim2,
				ObjectAnimator.ofFloat(view, "scaleX",
						new float[] { 1.0f, 0.2f }),
				ObjectAnimator.ofFloat(view, "scaleY",
						new float[] { 1.0f, 0.2f }),
				ObjectAnimator.ofFloat(view, "alpha",
						new float[] { 1.0f, 0.0f }),
				ObjectAnimator.ofFloat(view, "rotation",
						new float[] { 360.0f, 0f }),
				ObjectAnimator.ofFloat(ibtn_one, "rotation", new float[] {
						90.0f, 0f }));
		set.setDuration(duration).start();
	}

	/**
	 * Packs the interior detail into a ShowRoomEntity: a title, body text, the overview drawable
	 * and six ShowRoomPoint regions. Each region has a large image, title and content drawables,
	 * and four corners lt, rt, rd and ld given as fractions from 0 to 1.
	 */
	private void gotoInner() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		ShowRoomEntity entity = new ShowRoomEntity();
		entity.setTitle(getString(R.string.in_title));
		entity.setContent(getString(R.string.in_content));
		ArrayList<ShowRoomPoint> list = new ArrayList<ShowRoomPoint>();
		ShowRoomPoint point1 = new ShowRoomPoint();
		point1.setResId(R.drawable.showmg_img_ndesign_big_interior01);
		// The corners form a slanted quad: its top edge runs along y 0 from x 0.4574 to 0.7151,
		// and its bottom edge along y 0.2754 from 0.3940 to 0.6472.
		point1.setLt(new Point(0.4574f, 0));
		point1.setRt(new Point(0.7151f, 0));
		point1.setRd(new Point(0.6472f, 0.2754f));
		point1.setLd(new Point(0.3940f, 0.2754f));
		point1.setBgTitle(R.drawable.in_title_01);
		point1.setBgContent(R.drawable.in_content_01);
		ShowRoomPoint point2 = new ShowRoomPoint();
		point2.setResId(R.drawable.showmg_img_ndesign_big_interior02);
		point2.setLt(new Point(0.7296f, 0));
		// An x of 1 puts this region's right edge at the far right.
		point2.setRt(new Point(1, 0));
		point2.setRd(new Point(1, 0.2754f));
		point2.setLd(new Point(0.6626f, 0.2754f));
		point2.setBgTitle(R.drawable.in_title_02);
		point2.setBgContent(R.drawable.in_content_02);
		ShowRoomPoint point3 = new ShowRoomPoint();
		point3.setResId(R.drawable.showmg_img_ndesign_big_interior03);
		point3.setLt(new Point(0.6594f, 0.3027f));
		point3.setRt(new Point(1, 0.3027f));
		point3.setRd(new Point(1, 0.6369f));
		point3.setLd(new Point(0.5792f, 0.6369f));
		point3.setBgTitle(R.drawable.in_title_03);
		point3.setBgContent(R.drawable.in_content_03);
		ShowRoomPoint point4 = new ShowRoomPoint();
		point4.setResId(R.drawable.showmg_img_ndesign_big_interior04);
		point4.setLt(new Point(0.1744f, 0.6610f));
		point4.setRt(new Point(0.4611f, 0.6610f));
		point4.setRd(new Point(0.3822f, 1f));
		point4.setLd(new Point(0.0928f, 1f));
		point4.setBgTitle(R.drawable.in_title_04);
		point4.setBgContent(R.drawable.in_content_04);
		ShowRoomPoint point5 = new ShowRoomPoint();
		point5.setResId(R.drawable.showmg_img_ndesign_big_interior05);
		point5.setLt(new Point(0.4778f, 0.6610f));
		point5.setRt(new Point(0.7418f, 0.6610f));
		point5.setRd(new Point(0.6667f, 1f));
		point5.setLd(new Point(0.4040f, 1f));
		point5.setBgTitle(R.drawable.in_title_05);
		point5.setBgContent(R.drawable.in_content_05);
		ShowRoomPoint point6 = new ShowRoomPoint();
		point6.setResId(R.drawable.showmg_img_ndesign_big_interior06);
		point6.setLt(new Point(0.7600f, 0.6610f));
		point6.setRt(new Point(1, 0.6610f));
		point6.setRd(new Point(1, 1f));
		point6.setLd(new Point(0.6848f, 1f));
		point6.setBgTitle(R.drawable.in_title_06);
		point6.setBgContent(R.drawable.in_content_06);
		// The list order sets the region order.
		list.add(point1);
		list.add(point2);
		list.add(point3);
		list.add(point4);
		list.add(point5);
		list.add(point6);
		entity.setPoints(list);
		entity.setResId(R.drawable.showmg_img_ndesign_interior);
		// The entity goes to ShowRoomMoreActivity as a Serializable extra under the key "more".
		bundle.putSerializable("more", entity);
		intent.setClass(this, ShowRoomMoreActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Same structure as gotoInner, using exterior drawables, ex_ strings and their own six corner
	 * sets.
	 */
	private void gotoOutter() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		ShowRoomEntity entity = new ShowRoomEntity();
		entity.setTitle(getString(R.string.ex_title));
		entity.setContent(getString(R.string.ex_content));
		ArrayList<ShowRoomPoint> list = new ArrayList<ShowRoomPoint>();
		ShowRoomPoint point1 = new ShowRoomPoint();
		point1.setResId(R.drawable.showmg_img_ndesign_big_enterior06_1);
		point1.setLt(new Point(0.5620f, 0));
		point1.setRt(new Point(0.8383f, 0));
		point1.setRd(new Point(0.7960f, 0.2762f));
		point1.setLd(new Point(0.4977f, 0.2762f));
		point1.setBgTitle(R.drawable.ex_title_01);
		point1.setBgContent(R.drawable.ex_content_01);
		ShowRoomPoint point2 = new ShowRoomPoint();
		point2.setResId(R.drawable.showmg_img_ndesign_big_enterior06_2);
		point2.setLt(new Point(0.4950f, 0.3027f));
		point2.setRt(new Point(0.7640f, 0.3027f));
		point2.setRd(new Point(0.6821f, 0.6393f));
		point2.setLd(new Point(0.4180f, 0.6393f));
		point2.setBgTitle(R.drawable.ex_title_02);
		point2.setBgContent(R.drawable.ex_content_02);
		ShowRoomPoint point3 = new ShowRoomPoint();
		point3.setResId(R.drawable.showmg_img_ndesign_big_enterior06_3);
		point3.setLt(new Point(0.7817f, 0.3027f));
		point3.setRt(new Point(1f, 0.3027f));
		point3.setRd(new Point(1f, 0.6393f));
		point3.setLd(new Point(0.7011f, 0.6369f));
		point3.setBgTitle(R.drawable.ex_title_03);
		point3.setBgContent(R.drawable.ex_content_03);
		ShowRoomPoint point4 = new ShowRoomPoint();
		point4.setResId(R.drawable.showmg_img_ndesign_big_enterior06_4);
		// This region starts at the left edge (x 0) and reaches the bottom (y 1).
		point4.setLt(new Point(0f, 0.6683f));
		point4.setRt(new Point(0.3080f, 0.6683f));
		point4.setRd(new Point(0.2305f, 1f));
		point4.setLd(new Point(0f, 1f));
		point4.setBgTitle(R.drawable.ex_title_04);
		point4.setBgContent(R.drawable.ex_content_04);
		ShowRoomPoint point5 = new ShowRoomPoint();
		point5.setResId(R.drawable.showmg_img_ndesign_big_enterior06_5);
		point5.setLt(new Point(0.3243f, 0.6683f));
		point5.setRt(new Point(0.5879f, 0.6683f));
		point5.setRd(new Point(0.5145f, 1f));
		point5.setLd(new Point(0.2505f, 1f));
		point5.setBgTitle(R.drawable.ex_title_05);
		point5.setBgContent(R.drawable.ex_content_05);
		ShowRoomPoint point6 = new ShowRoomPoint();
		point6.setResId(R.drawable.showmg_img_ndesign_big_enterior06_6);
		point6.setLt(new Point(0.6501f, 0.6683f));
		point6.setRt(new Point(0.8696f, 0.6683f));
		point6.setRd(new Point(0.8161f, 1f));
		point6.setLd(new Point(0.5326f, 1f));
		point6.setBgTitle(R.drawable.ex_title_06);
		point6.setBgContent(R.drawable.ex_content_06);
		list.add(point1);
		list.add(point2);
		list.add(point3);
		list.add(point4);
		list.add(point5);
		list.add(point6);
		entity.setPoints(list);
		entity.setResId(R.drawable.showmg_img_ndesign_enterior);
		bundle.putSerializable("more", entity);
		intent.setClass(this, ShowRoomMoreActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The instance is requested with this activity before the static release call runs.
		ReadBitmapUtil.getInstance(this);
		ReadBitmapUtil.release();
	}

	/**
	 * Opens the colour-change screen with no extras.
	 */
	private void gotoColorChange() {
		Intent intent = new Intent(ShowRoomActivity.this,
				ShowRoomChangeColorActivity.class);
		startActivity(intent);
	}
}
