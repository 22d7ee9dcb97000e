/*
 * Full-screen home screen for one model variant, where three text labels and a colour image act as
 * buttons. The activity is its own click listener. Each label calls go(String), which opens
 * SRMGGalleryActivity with a request code naming the section. The image opens
 * SRMGXrChangeColorActivity. Any other clicked id goes to SRBaseActivity's onClick, which runs
 * first on every click.
 */
package com.mirator.inkanet.showroom_v2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.inkanet.R;

public class SRMGXrActivity extends SRBaseActivity {

    private TextView tv_details, tv_story, tv_price;
    private ImageView imgChangeColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and full-screen flag are set before super.onCreate, so the base class's
        // onCreate runs with this layout already in place.
        setContentView(R.layout.activity_sr_mg3_xrosshome);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        tv_details = (TextView) findViewById(R.id.tv_details);
        tv_story = (TextView) findViewById(R.id.tv_story);
        tv_price = (TextView) findViewById(R.id.tv_price);
        // Each call loads the font asset again, so the three labels get separate Typeface objects
        // with the same face.
        tv_details.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_regular.ttf"));// 这里改字体样式
        tv_story.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_regular.ttf"));
        tv_price.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_regular.ttf"));
        imgChangeColor = (ImageView) findViewById(R.id.img_change_color);

        tv_details.setOnClickListener(this);
        tv_story.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        imgChangeColor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs before this screen's own ids are checked, so both can act on the
        // same click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_details:
                go("details_for_fun");
                break;
            case R.id.tv_story:
                go("story_for_fun");
                break;
            case R.id.tv_price:
                go("price");
                break;
            case R.id.img_change_color:
                startActivity(new Intent(this, SRMGXrChangeColorActivity.class));
                break;
            // Unmatched ids do nothing here.
            default:
                break;
        }
    }

    /**
     * Overloads the base go(Class). Tapping the price label, for example, sends reqCode "price" to
     * the gallery screen, which chooses its content from that code.
     */
    public void go(String code){
        Intent intent = new Intent(SRMGXrActivity.this, SRMGGalleryActivity.class);
        Bundle bun = new Bundle();
        bun.putString("reqCode",code);
        intent.putExtras(bun);
        startActivity(intent);
    }

}
