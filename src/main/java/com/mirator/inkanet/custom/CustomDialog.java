/*
 * Shows the custom_dialog layout in a dialog that cannot be cancelled with back or an outside
 * touch. Tapping the lv_close area dismisses it, and that path first sets the public cancel flag,
 * so callers can tell a close-tap from a dismiss made in code. setContentView(View) is overridden
 * as a no-op, so the inflated layout stays the only content.
 */
package com.mirator.inkanet.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mirator.inkanet.R;

public class CustomDialog extends Dialog {

	public boolean cancel;
	
	public CustomDialog(Context context) {
		super(context, R.style.customDialogStyle);
		this.setCancelable(false);
		this.setCustomView();
	}
	
	public CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, R.style.customDialogStyle);
		this.setCancelable(false);
		this.setOnCancelListener(cancelListener);
		this.setCustomView();
	}
	
	public CustomDialog(Context context, int theme) {
		super(context, R.style.customDialogStyle);
		this.setCancelable(false);
		this.setCustomView();
	}
	
	/**
	 * 自定义对话框视图
	 */
	private void setCustomView(){
		
		// 装载对话框布局
		View loadingView = LayoutInflater.from(this.getContext()).inflate(R.layout.custom_dialog, null);
		LinearLayout closeLayout = (LinearLayout) loadingView.findViewById(R.id.lv_close);
		closeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Set before dismiss, so an OnDismissListener already sees it as true.
				cancel = true;
				CustomDialog.this.dismiss();
			}
		});
		// 替换对话框
		super.setContentView(loadingView);
	}

	@Override
	public void setContentView(View view) {
	}

}
