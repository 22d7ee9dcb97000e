/*
 * Builds a themed PIN-entry dialog from the pinmadialog layout. Each constructor inflates the
 * layout, keeps references to the title, input field and two buttons, and sizes the content to
 * three quarters of the screen width. Callers fill the dialog through the setters, attach click
 * handlers to the two buttons and read the trimmed input back. setContentView is disabled so the
 * inflated layout stays in place.
 */
package com.mirator.inkanet.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.R;

public class PinMaDialog extends Dialog
{
    private Window window;
    private TextView titleTxv;
    /**
     * Public so PinMaSendWidget can pass it straight to the keyboard helpers; getMsgTxv returns
     * the same field.
     */
    public  EditText msgTxv;
    private TextView check;
    private TextView cancel;

    public PinMaDialog(Context context)
    {
        super(context, R.style.PinMaDialogStyle);
        setCustomView();
    }

    public PinMaDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, R.style.PinMaDialogStyle);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        setCustomView();
    }

    public PinMaDialog(Context context, int theme)
    {
        super(context, R.style.PinMaDialogStyle);
        setCustomView();
    }

    private void setCustomView()
    {
        // Reads the default display's pixel size; the width sets the content width below, and half
        // of each dimension is passed to windowDeploy.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.pinmadialog, null);
        titleTxv = (TextView) mView.findViewById(R.id.txt_title);
        msgTxv = (EditText) mView.findViewById(R.id.pin_input_editText);
        msgTxv.setTypeface(Typeface.DEFAULT);
        check = (Button) mView.findViewById(R.id.btn_ok);
        cancel = (TextView) mView.findViewById(R.id.btn_cancel);
        
        LinearLayout lv_v = (LinearLayout)mView.findViewById(R.id.lv_v);
        
        // Content is 6/8 of the screen width with wrap-content height; integer math multiplies
        // first, so a 1080-pixel screen gives 1080 * 6 = 6480, then / 8 = 810 pixels.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(dm.widthPixels * 6/8, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        lv_v.setLayoutParams(param);
        
        // Calls the parent directly because this class's own setContentView override discards its
        // argument.
        super.setContentView(mView);
        windowDeploy(dm.widthPixels / 2, dm.heightPixels / 2);
    }

    public void windowDeploy(int x, int y)
    {
        RotateAnimation  animation = new RotateAnimation (30,0);
        animation.setDuration(400);

        //TranslateAnimation,平移动画
        TranslateAnimation tAnimation = new TranslateAnimation (
                Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT,0,
                Animation.RELATIVE_TO_PARENT,-1, Animation.RELATIVE_TO_PARENT,0);
        tAnimation.setDuration(400);

        //AnimationSet,动画集合
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(tAnimation);

        // The window animations come from dialog_animstyle, and the window is kept in the window
        // field.
        window = getWindow();
        window.setWindowAnimations(R.style.dialog_animstyle);
    }

    /**
     * Left empty so any view passed in is ignored; the layout installed in setCustomView cannot be
     * replaced through this method.
     */
    @Override
    public void setContentView(View view) {
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes to the layout's own title view; the platform dialog title is never set.
        titleTxv.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and delegates to the CharSequence overload.
        setTitle(getContext().getString(titleId));
    }

    public void setMessage(CharSequence msg)
    {
        msgTxv.setText(msg);
    }

    public String getMessage()
    {
        // Leading and trailing spaces are stripped, so " 123456 " comes back as "123456" and a
        // blank field as an empty string.
        return msgTxv.getText().toString().trim();
    }

    public void setCheckText(CharSequence text)
    {
        check.setText(text);
    }

    public void setCancelText(CharSequence text)
    {
        cancel.setText(text);
    }

    /**
     * The declared checked exceptions are never thrown here, but they oblige callers to declare or
     * catch them.
     */
    public void setCheckListener(View.OnClickListener okListener) throws NoSuchFieldException,
            IllegalArgumentException,
            IllegalAccessException
    {
        check.setOnClickListener(okListener);
    }

    public void setCancelListener(View.OnClickListener cancelListener)
    {
        cancel.setOnClickListener(cancelListener);
    }
    
    
    public EditText getMsgTxv() {
		return msgTxv;
	}
}
