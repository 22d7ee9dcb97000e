/*
 * Colour picker for one model variant. A radio group of three colour buttons drives a single
 * listener that swaps the car image and the colour name label together. The listener is registered
 * in onCreate only after both views are found, so it never sees null views. The screen opens on
 * the white image before any button is checked.
 */
package com.mirator.inkanet.showroom_v2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mirator.inkanet.R;

public class SRMGXrChangeColorActivity extends SRBaseActivity {

    private RadioGroup rg_changeColor;
    private ImageView img_car;
    private TextView txt_xr_color_name;
    /**
     * A field initializer that refers to img_car and txt_xr_color_name, which onCreate assigns. It
     * is safe to use only because registration happens after those assignments.
     */
    private RadioGroup.OnCheckedChangeListener changeColorListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch(checkedId) {
                case R.id.rb_white:
                    img_car.setImageResource(R.drawable.home_mg3_xcross_sporty_colour_image_white);
                    txt_xr_color_name.setText(R.string.sr_mg3_xcross_color_white);
                    break;
                // The gray button shows the gray image but uses the silver name string.
                case R.id.rb_gray:
                    img_car.setImageResource(R.drawable.home_mg3_xcross_sporty_colour_image_gray);
                    txt_xr_color_name.setText(R.string.sr_mg3_xcross_color_silver);
                    break;
                case R.id.rb_black:
                    img_car.setImageResource(R.drawable.home_mg3_xcross_sporty_colour_image_black);
                    txt_xr_color_name.setText(R.string.sr_mg3_xcross_color_black);
                    break;
                // Any other id, such as -1 after the group's check is cleared, leaves the image
                // and label as they were.
                default:
                    break;

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same order as the other showroom screens: the layout and full-screen flag come before
        // the base onCreate.
        setContentView(R.layout.activity_sr_mg3_xr_changecolor);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        img_car = (ImageView) findViewById(R.id.img_car);
        rg_changeColor = (RadioGroup) findViewById(R.id.rg_changeColor);
        txt_xr_color_name = (TextView) findViewById(R.id.txt_xr_color_name);
        // The colour name uses the bold face, unlike the regular face used for the home screen
        // labels.
        txt_xr_color_name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_bold.ttf"));// 这里改字体样式
        rg_changeColor.setOnCheckedChangeListener(changeColorListener);

        // Only the image is set at start. No radio button is checked here and the name label is
        // not changed.
        img_car.setImageResource(R.drawable.home_mg3_xcross_sporty_colour_image_white);
    }


}
