/*
 * Title bar made of back, home and notice icons, inflated into this LinearLayout. The bar holds no
 * behaviour of its own: hosting screens call its setters to change icons, visibility and click
 * handlers. The two theme methods are shortcuts that swap the back and home icons together.
 */
package com.mirator.inkanet.showroom_v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirator.inkanet.R;

public class SRTitleView extends LinearLayout{

    private ImageView imgBack,imgHome,imgNotice;

    public SRTitleView(Context context, AttributeSet attrs){
        super(context,attrs);
        // Attaching to this view lets the three icons below be found and kept as fields.
        LayoutInflater.from(context).inflate(R.layout.sr_mg3_title_layout, this,true);

        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgHome = (ImageView) findViewById(R.id.imgHome);
        imgNotice = (ImageView) findViewById(R.id.imgNotice);
    }

    public void setBackSrc(int resid){
        imgBack.setImageResource(resid);
    }

    public void setHomeSrc(int resid){
        imgHome.setImageResource(resid);
    }

    /**
     * status is passed straight to setVisibility, so it must be one of View.VISIBLE,
     * View.INVISIBLE or View.GONE.
     */
    public void setHomeVisiable(int status) {
        imgHome.setVisibility(status);
    }

    public void setBackVisiable(int status) {
        imgBack.setVisibility(status);
    }

    public void setNoticeVisiable(int status){
        imgNotice.setVisibility(status);
    }

    /**
     * A view keeps one click listener, so each call replaces the one set before. Passing null
     * removes it.
     */
    public void setOnBackClickListner(View.OnClickListener listener){
        imgBack.setOnClickListener(listener);
    }

    public void setOnHomeClickListner(View.OnClickListener listener){
        imgHome.setOnClickListener(listener);
    }

    public void setOnNoticeClickListner(View.OnClickListener listener){
        imgNotice.setOnClickListener(listener);
    }

    /**
     * Only back and home change. The notice icon keeps its current image in both themes.
     */
    public void setWhiteTheme(){
        imgBack.setImageResource(R.drawable.sr_back_white_btn_bg_selector);
        imgHome.setImageResource(R.drawable.sr_home_white_btn_bg_selector);
    }

    public void setBlackTheme(){
        imgBack.setImageResource(R.drawable.sr_back_btn_bg_selector);
        imgHome.setImageResource(R.drawable.sr_home_btn_bg_selector);
    }

}
