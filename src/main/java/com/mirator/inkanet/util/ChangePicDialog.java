/*
 * Dialog offering three clickable rows, take photo, choose picture and cancel, inflated from
 * dialog_choose_pic. Every constructor uses picDialogStyle and ignores any theme argument. Callers
 * attach click handlers through the three setters after construction; the dialog wires none
 * itself, so clicking a row does nothing until a handler is set.
 */
package com.mirator.inkanet.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mirator.inkanet.R;

public class ChangePicDialog extends Dialog {
    private LinearLayout takephoto;
    private LinearLayout cancel;
    private LinearLayout photo_uri;

    public ChangePicDialog(Context context) {
        super(context, R.style.picDialogStyle);
      setCustomView();
    }

    public ChangePicDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.picDialogStyle);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        setCustomView();
    }

    public ChangePicDialog(Context context, int theme) {
        super(context, R.style.picDialogStyle);
        setCustomView();
    }

    /**
     * Must call super.setContentView because this class's own override ignores its argument. The
     * row fields stay null if the layout lacks these ids.
     */
    private void setCustomView() {
    	View  mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_pic, null);
        takephoto = (LinearLayout) mView.findViewById(R.id.takephoto);
        photo_uri = (LinearLayout) mView.findViewById(R.id.photo_uri);
        cancel = (LinearLayout) mView.findViewById(R.id.cancel);
        super.setContentView(mView);
    }


    @Override
    public void setContentView(View view) {
        // Prevents this method from being called from outside this class.
    }

    //选择图片
    public void setChooseListener(View.OnClickListener listener) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // The throws clause lists checked reflection exceptions that the body never raises, yet
        // callers must still catch or declare them.
        photo_uri.setOnClickListener(listener);
    }
    //拍照
    public void setTakePhotoListener(View.OnClickListener listener) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        takephoto.setOnClickListener(listener);
    }
    //取消
    public void setCancelListener(View.OnClickListener listener){
        cancel.setOnClickListener(listener);
    }
}
