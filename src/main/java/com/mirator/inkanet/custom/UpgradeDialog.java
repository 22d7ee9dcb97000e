/*
 * Shows an update prompt whose text is read from VersionUtil.msg when the dialog is built. The
 * "not warn" button saves is_not_warn_update as true through SharedPreferencesUtil, and the update
 * button opens VersionUtil.link with an ACTION_VIEW intent. Either button dismisses the dialog
 * after its action.
 */
package com.mirator.inkanet.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.VersionUtil;
import com.mirator.inkanet.util.ViewUtil;

public class UpgradeDialog extends Dialog implements android.view.View.OnClickListener{
	private TextView update_content_textview;
	private Button not_warn;
	private Button update_button;
	private Context mContext;
	
	public UpgradeDialog(Context context) {
		super(context, R.style.upgrade_dialog);
		mContext=context;
		// Content must be set before initView, whose findViewById calls need the inflated layout,
		// and initView must run before setData, which writes into the text view.
		setContentView(R.layout.upgrade_dialog);
		initView();
		initListener();
		setData();
	}
	
	private void setData(){
		// Read once here; later changes to VersionUtil.msg do not reach an open dialog.
		update_content_textview.setText(VersionUtil.msg);
	}
	
	private void initConfig(){
		Window dialogWindow = getWindow();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
	    DisplayMetrics dm = new DisplayMetrics();  
	    wm.getDefaultDisplay().getMetrics(dm);
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	    // Screen width minus 60 dp, with the window centered.
	    lp.width = dm.widthPixels - ViewUtil.dip2px(mContext, 60);
	    dialogWindow.setGravity(Gravity.CENTER);
	    dialogWindow.setAttributes(lp);
	}
	
	private void initListener(){
		
	}
	
	private void initView(){
		update_content_textview=(TextView)findViewById(R.id.update_content_textview);
		not_warn=(Button)findViewById(R.id.not_warn);
		not_warn.setOnClickListener(this);
		update_button=(Button)findViewById(R.id.update_button);
		update_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.not_warn:
			SharedPreferencesUtil spu=new SharedPreferencesUtil(mContext);
			spu.putValue("is_not_warn_update", true);
			break;
		case R.id.update_button:
			// With no link nothing is launched, but the dialog still closes below.
			if (VersionUtil.link != null) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				String url = VersionUtil.link;
				if (!url.startsWith("http://") && !url.startsWith("https://")) {
					url = "http://" + url;
				}
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				mContext.startActivity(intent);
			}
			break;
		default:
			break;
		}
		
		// Runs after every click, whichever action was taken.
		dismiss();
	}
}
