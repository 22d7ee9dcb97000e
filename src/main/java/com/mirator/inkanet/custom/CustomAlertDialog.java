/*
 * Builds a themed alert dialog from the custom_alert_dialog layout. Every constructor applies
 * PinMaDialogStyle and then setCustomView, which binds the title, content, OK, cancel and notify
 * views, fixes the inner panel to 300dp wide and installs the layout through super.setContentView.
 * Because the public setContentView(View) override does nothing, callers change the dialog only
 * through the setters for text, gravity, listeners and notify visibility. The window animation
 * style is shared state: setCustomView and setOnNegativeListener set dialog_animstyle, and
 * setOnPositiveListener sets dialog_right_animstyle, so whichever listener setter runs last
 * decides it.
 */
package com.mirator.inkanet.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.R;

/**
 * 自定义提醒对话框
 *
 */
public class CustomAlertDialog extends Dialog
{
    private TextView title;
    private TextView txtContent;
    private Button ok;
    private Button cancel;
    /**
     * Half the screen width and height in pixels, recorded in setCustomView and passed to every
     * windowDeploy call.
     */
    private int centerX;
    private int centerY;
    /**
     * Window of this dialog, fetched again by each windowDeploy call.
     */
    private Window window;
    /**
     * Floating notify row, shown or hidden as a whole by showNotify and hideNotify.
     */
    private LinearLayout ll_notify;
    private ImageView img;
    private Button btn_notify;

    public CustomAlertDialog(Context context)
    {
        super(context, R.style.PinMaDialogStyle);
        this.setCustomView();
    }

    public CustomAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, R.style.PinMaDialogStyle);
        this.setOnCancelListener(cancelListener);
        this.setCustomView();
    }

    public CustomAlertDialog(Context context, int theme)
    {
        super(context, R.style.PinMaDialogStyle);
        this.setCustomView();
    }

    /**
     * 自定义对话框视图
     */
    private void setCustomView()
    {
        // 对话框布局器参数
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // 装载对话框布局
        View dialogV = LayoutInflater.from(this.getContext()).inflate(R.layout.custom_alert_dialog, null);
        this.title = (TextView) dialogV.findViewById(R.id.txt_title);
        this.txtContent = (TextView) dialogV.findViewById(R.id.txt_content);
        this.cancel = (Button) dialogV.findViewById(R.id.btn_cancel);
        this.ll_notify = (LinearLayout) dialogV.findViewById(R.id.ll_notify);
        this.btn_notify = (Button) dialogV.findViewById(R.id.btn_notify);
        img = (ImageView) dialogV.findViewById(R.id.img);
        LinearLayout lv_v = (LinearLayout)dialogV.findViewById(R.id.lv_v);
        // The width is fixed at 300dp converted to pixels, so the panel keeps the same physical
        // width on any density while its height follows its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(convertToPx(300), LinearLayout.LayoutParams.WRAP_CONTENT);
        lv_v.setLayoutParams(layoutParams);
        this.ok = (Button) dialogV.findViewById(R.id.btn_ok);
        // The content text starts as GONE, so text set through setContextText stays hidden until
        // setContentVisible(true) is called.
        this.setContentVisible(false);

        // 替换对话框
        super.setContentView(dialogV);

        // 布局参数
        this.centerX = dm.widthPixels / 2;
        // Example: a 1080x1920 screen gives centerX 540 and centerY 960.
        this.centerY = dm.heightPixels / 2;

        // 窗口部署
        this.windowDeploy(this.centerX, this.centerY,R.style.dialog_animstyle);
    }

    /**
     * 窗口部署
     *
     * @param x x * 轴
     * @param y Y * 轴
     * @param style 窗口动画样式
     */
    public void windowDeploy(int x, int y,int style)
    {
        // 窗口参数
        this.window = this.getWindow();

        RotateAnimation ani=new RotateAnimation(30, 0);
        ani.setDuration(400);
        // xml 可直接定义的动画,这里代码来定义
        TranslateAnimation tran = new TranslateAnimation(//
                Animation.RELATIVE_TO_PARENT, 0.0f, //
                Animation.RELATIVE_TO_PARENT, 0.0f, //
                Animation.RELATIVE_TO_PARENT, -1.0f, //
                Animation.RELATIVE_TO_PARENT, 0.0f//
        );
        tran.setDuration(400);

        // 动画集
        AnimationSet animSet ;

        animSet = new AnimationSet(true);
        animSet.addAnimation(ani);
        animSet.addAnimation(tran);

        // The style resource passed in decides how the window animates when it appears and
        // disappears.
        this.window.setWindowAnimations(style);
    }

    /**
     * Converts density-independent pixels to pixels with the app's display metrics and truncates
     * the result; for example, 300dp at density 2.0 gives 600px.
     */
    private int convertToPx(int dp)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getContext().getResources().getDisplayMetrics());
    }

    /**
     * Left empty so callers cannot replace the layout installed in setCustomView; the class itself
     * always goes through super.setContentView.
     */
    @Override
    public void setContentView(View view)
    {
    }

    /**
     * 添加确定按钮侦听器
     *
     * @param positivelistener 确定按钮侦听器
     */
    public void setOnPositiveListener(View.OnClickListener positivelistener)
    {
        // Switching to dialog_right_animstyle here means the dialog's animation depends on which
        // listener setter was called last.
        this.windowDeploy(this.centerX, this.centerY,R.style.dialog_right_animstyle);
        this.ok.setOnClickListener(positivelistener);
    }

    /**
     * 取消按钮侦听器
     *
     * @param negativeListener 取消按钮侦听器
     */
    public void setOnNegativeListener(View.OnClickListener negativeListener)
    {
        this.windowDeploy(this.centerX, this.centerY,R.style.dialog_animstyle);
        this.cancel.setOnClickListener(negativeListener);
    }

    public void showNotify(){
        this.ll_notify.setVisibility(View.VISIBLE);
    }

    public void hideNotify(){
        this.ll_notify.setVisibility(View.GONE);
    }

    /**
     * 设置对话框标题
     *
     * @param strId 字符串资源
     */
    public void setTitleText(int strId)
    {
        this.title.setText(strId);
    }

    /**
     * 设置对话框标题
     *
     * @param title 显示文字
     */
    public void setTitleText(CharSequence title)
    {
        this.title.setText(title);
    }

    /**
     * 设置对话框Tilte的位置,参数为Gravity.center.XX。
     * @param gravity
     */
    public void setTilteGravity(int gravity){
        // Takes a Gravity constant and applies it to the title TextView only.
        title.setGravity(gravity);
    }

    /**
     * 设置对话框确定按钮文字
     *
     * @param strId 字符串资源
     */
    public void setOkText(int strId)
    {
        this.ok.setText(strId);
    }

    /**
     * 设置对话框确定按钮文字
     *
     * @param okStr 显示文字
     */
    public void setOkText(CharSequence okStr)
    {
        this.ok.setText(okStr);
    }

    /**
     * 是否显示内容
     * @param isVisible
     */
    public void setContentVisible(Boolean isVisible){
        // GONE rather than INVISIBLE, so a hidden content line takes up no space in the dialog.
        this.txtContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置提示文字
     * @param content
     */
    public void setContextText(CharSequence content){
        this.txtContent.setText(content);
    }

    /**
     * 设置漂浮通知点击事件
     * @param  listener
     */
    public void setOnNotifyClickListener(View.OnClickListener listener){
        this.btn_notify.setOnClickListener(listener);
    }

    /**
     * 提示框：等待后续开发
     */
    public void comingSoon(){
        // Opens a second dialog instead of reusing this one; this dialog's own text and listeners
        // stay as they were.
        final CustomAlertDialog dialog = new CustomAlertDialog(this.getContext());
        dialog.setTitleText(this.getContext().getResources().getString(R.string.coming_soon));
        dialog.setOkText(this.getContext().getResources().getString(R.string.ok));
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        // Both buttons only dismiss the new dialog, and because this setter runs after
        // setOnPositiveListener, that dialog's window ends up with dialog_animstyle.
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
