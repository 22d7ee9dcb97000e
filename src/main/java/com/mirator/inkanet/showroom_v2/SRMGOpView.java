/*
 * Inflates a row of three operation buttons and sends each tap to another screen. Two buttons call
 * the hosting activity's go(Class) to open the image-change or colour-change screen. The third
 * starts ParamActivity with a "model" extra of "mg3". The constructor's context is kept and cast
 * to SRBaseActivity on each click, so a host of any other type throws ClassCastException.
 */
package com.mirator.inkanet.showroom_v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.ParamActivity;

public class SRMGOpView extends  LinearLayout{

    private ImageView imgChangeImg,imgChangeColor,imgConfig;
    private Context context;
    public SRMGOpView(Context context, AttributeSet attrs){
        super(context,attrs);

        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.sr_mg3_op_layout, this,true);

        imgChangeImg = (ImageView) findViewById(R.id.imgChangeImg);
        imgChangeColor = (ImageView) findViewById(R.id.imgChangeColor);
        imgConfig = (ImageView) findViewById(R.id.imgConfig);

        // Kept for the click handlers, which need it both as the host activity and as the Context
        // for the Intent.
        this.context = context;

        // The listener fields are initialized after super() and before this body runs, so they are
        // already non-null here.
        imgChangeImg.setOnClickListener(changeImgListener);
        imgChangeColor.setOnClickListener(changeColorListener);
        imgConfig.setOnClickListener(configListener);

    }

    private View.OnClickListener changeImgListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((SRBaseActivity)context).go(SRMGChangeImgActivity.class);
        }
    };

    private View.OnClickListener changeColorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((SRBaseActivity)context).go(SRMGChangeColorActivity.class);
        }
    };

    private View.OnClickListener configListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The activity starts from whatever context inflated this view, with the model code
            // passed as a string extra.
            Intent intent = new Intent(context,ParamActivity.class);
            Bundle bun = new Bundle();
            bun.putString("model","mg3");
            intent.putExtras(bun);
            context.startActivity(intent);
        }
    };
}
