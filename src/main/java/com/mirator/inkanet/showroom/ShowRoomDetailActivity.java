/*
 * Shows one showroom hotspot, received as a ShowRoomPoint in the Intent extra "detail". The
 * point's resource becomes the background, an optional info panel takes its title and content
 * backgrounds, and points of type "switch_car_wheel" show a wheel picker. onCreate binds views and
 * listeners, while setViews reads the extra again on every onResume. Wheel buttons swap the car
 * image and highlight the chosen button, and onStop asks ReadBitmapUtil to remove the bitmaps this
 * screen uses.
 */
package com.mirator.inkanet.showroom;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;

public class ShowRoomDetailActivity extends BaseActivity implements View.OnClickListener {
    private ShowRoomPoint point;
    private ImageView img_bg;
    private ImageView img_car;
    private ImageView img_show;
    private ImageButton ibtn_close;
    private ImageView car_wheel_one;
    private ImageView car_wheel_two;
    private ImageView car_wheel_three;
    private TextView txt_detail;
    private LinearLayout ll_switch_wheel;
    private LinearLayout ll_info;
    /**
     * Slide distance in dp for show and hide, turned into pixels by convertToPx.
     */
    private static final int DISTANCE_X = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_detail);

        initViews();
        setListeners();
    }

    private void initViews() {
        img_bg = (ImageView) findViewById(R.id.img_bg);
        img_car = (ImageView) findViewById(R.id.img_car);
        img_show = (ImageView) findViewById(R.id.img_show);
        ibtn_close = (ImageButton) findViewById(R.id.ibtn_close);

        car_wheel_one = (ImageView) findViewById(R.id.car_wheel_one);
        car_wheel_two = (ImageView) findViewById(R.id.car_wheel_two);
        car_wheel_three = (ImageView) findViewById(R.id.car_wheel_three);

        txt_detail = (TextView) findViewById(R.id.txt_detail);
        
        ll_info = (LinearLayout) findViewById(R.id.ll_info);
        ll_switch_wheel = (LinearLayout) findViewById(R.id.ll_switch_wheel);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Filling the views in onResume means they are rebuilt from the Intent each time the
        // activity returns to the foreground, after onStop has released its bitmaps.
        setViews();
    }

    private void setViews() {
        // The extra is written by ShowRoomMoreActivity.dispathIntent under the same "detail" key.
        point = (ShowRoomPoint) getIntent().getSerializableExtra("detail");
        point.toString();
        if (point != null) {
            // The type check is null-safe. Any other or missing type leaves the wheel picker's
            // visibility as laid out and draws the car centered without stretching.
            if(point.getType()!=null&&point.getType().equals("switch_car_wheel")){
                ll_switch_wheel.setVisibility(View.VISIBLE);
                img_car.setVisibility(View.VISIBLE);
                // Starts with the first wheel selected, matching the car_wheel_one case in
                // onClick.
                img_car.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.wheel_one));
                car_wheel_one.setBackgroundResource(R.drawable.showmg_on_img_control_luntai1);
                car_wheel_two.setBackgroundResource(R.drawable.showmg_img_control_luntai2);
                car_wheel_three.setBackgroundResource(R.drawable.showmg_img_control_luntai3);
                img_car.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                img_car.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            
            // A zero title resource means the point has no info panel, so the whole ll_info is
            // hidden.
            if(point.getBgTitle()!=0){
                ll_info.setBackgroundResource(point.getBgTitle());
                txt_detail.setBackgroundResource(point.getBgContent());
                // The detail text stays hidden in both branches; only its background is prepared
                // here.
                txt_detail.setVisibility(View.GONE);
                img_show.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.showmg_btn_power_arrow02));
            } else {
                ll_info.setVisibility(View.GONE);
                txt_detail.setVisibility(View.GONE);
            }
            
            img_bg.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(point.getResId()));
        }
    }

    /**
     * ll_info routes to toggleShow, and each of the three wheel buttons selects one wheel image.
     */
    private void setListeners() {
        ibtn_close.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        car_wheel_one.setOnClickListener(this);
        car_wheel_two.setOnClickListener(this);
        car_wheel_three.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ibtn_close:
            finish();
            break;
        case R.id.ll_info:
            toggleShow();
            break;
        // Each wheel case sets the "on" background only on the tapped button and resets the other
        // two, so exactly one button appears selected.
        case R.id.car_wheel_one:
            car_wheel_one.setBackgroundResource(R.drawable.showmg_on_img_control_luntai1);
            car_wheel_two.setBackgroundResource(R.drawable.showmg_img_control_luntai2);
            car_wheel_three.setBackgroundResource(R.drawable.showmg_img_control_luntai3);
            img_car.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.wheel_one));
            break;
        case R.id.car_wheel_two:
            car_wheel_one.setBackgroundResource(R.drawable.showmg_img_control_luntai1);
            car_wheel_two.setBackgroundResource(R.drawable.showmg_on_img_control_luntai2);
            car_wheel_three.setBackgroundResource(R.drawable.showmg_img_control_luntai3);
            img_car.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.wheel_two));
            break;
        case R.id.car_wheel_three:
            car_wheel_one.setBackgroundResource(R.drawable.showmg_img_control_luntai1);
            car_wheel_two.setBackgroundResource(R.drawable.showmg_img_control_luntai2);
            car_wheel_three.setBackgroundResource(R.drawable.showmg_on_img_control_luntai3);
            img_car.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.wheel_three));
            break;

        default:
            break;
        }
    }
    
    private boolean isShow = false;
    
    private void toggleShow() {}
    
    /**
     * Removes the arrow images, the three wheel images and the point's background from
     * ReadBitmapUtil, so setViews loads them again on the next onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ReadBitmapUtil.getInstance(this).remove(R.drawable.showmg_btn_power_arrow01);
        ReadBitmapUtil.getInstance(this).remove(R.drawable.showmg_btn_power_arrow02);
        ReadBitmapUtil.getInstance(this).remove(R.drawable.wheel_one);
        ReadBitmapUtil.getInstance(this).remove(R.drawable.wheel_two);
        ReadBitmapUtil.getInstance(this).remove(R.drawable.wheel_three);
        ReadBitmapUtil.getInstance(this).remove(point.getResId());
    }
    
    /**
     * Converts dp to px with the display density through TypedValue, truncating toward zero: 100
     * dp at density 2.0 gives 200 px.
     */
    private int convertToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources()
                .getDisplayMetrics());
    }
    
    /**
     * View 由左到右依次显示
     * @param view
     */
	private void show(View view) {
        // The three animations run together for 400 ms. The view slides in from DISTANCE_X dp to
        // the left, fades from transparent to opaque, and shrinks vertically from double height to
        // normal.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", -convertToPx(DISTANCE_X), 0),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 2, 1));
        set.setDuration(400);
        set.start();
    }

    /**
     * View 右到左 依次隐藏
     * @param view
     */
	private void hide(View view) {
        // Mirror of show over the same 400 ms. The view slides out to the left, fades out and
        // stretches to double height, and it keeps those end values afterwards.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", 0, -convertToPx(DISTANCE_X)),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "scaleY", 1, 2));
        set.setDuration(400);
        set.start();
    }

}
