/*
 * A bottom-anchored dialog listing strings, with a title and a single cancel button. The
 * constructor sets the layout, finds the views and sizes the window from the display metrics, in
 * that order. Rows come from setItemData through the inner adapter. Taps reach the listener given
 * to setOnItemClickListener; unlike ChoiceDialog, no row is marked as selected.
 */
package com.mirator.inkanet.custom;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mirator.inkanet.R;

import java.util.List;

public class ChooseDialog extends Dialog {


    private TextView titleTextView;
    private CustomListView list_view;
    List<String> data;
    private Button cancelButton;
    private int mPosition;

    public ChooseDialog(Context context) {
        super(context, R.style.customDialogStyle);
        setContentView(R.layout.dialog_choose_maps);

        initView();
        initListener();
        initConfig();
    }

    private void initConfig() {
        Window dialogWindow = getWindow();

        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is the full screen width and the list is capped at half the screen height; a 1920
        // px tall screen gives at most 960 px.
        lp.width = dm.widthPixels;
        list_view.setListViewMaxHeight(dm.heightPixels / 2);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    private void initListener() {
    }

    private void initView() {
        titleTextView = (TextView) findViewById(R.id.title);
        cancelButton = (Button) findViewById(R.id.cancel);
        list_view = (CustomListView) findViewById(R.id.ls);
    }

    public ListView getListView() {
        return list_view;
    }

    /**
     * The title goes to the layout's title view, not the window title, since super is not called.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleTextView.setText(titleId);
    }

    /**
     * This overloads Dialog's setOnCancelListener by parameter type. It sets the click listener of
     * the cancel button and leaves the dialog's own cancel callback untouched.
     */
    public void setOnCancelListener(android.view.View.OnClickListener l) {
        cancelButton.setOnClickListener(l);
    }

    public void setItemData(List<String> data) {
        this.data = data;

        // The adapter is made and attached on the first call only; afterwards its list is replaced
        // and the view notified. getAdapter returns null until then.
        if (choiceDialogAdapter == null) {
            choiceDialogAdapter = new ChoiceDialogAdapter(data);
            list_view.setAdapter(choiceDialogAdapter);
        }
        choiceDialogAdapter.setItemData(data);
    }

    public ChoiceDialogAdapter getAdapter() {
        return choiceDialogAdapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list_view.setOnItemClickListener(listener);
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    ChoiceDialogAdapter choiceDialogAdapter;

    /**
     * An inner, non-static adapter that uses the dialog's context to inflate rows; it shares its
     * name with the one in ChoiceDialog but is a separate class.
     */
    public class ChoiceDialogAdapter extends BaseAdapter {
        List<String> data;

        public ChoiceDialogAdapter(List<String> data) {
            this.data = data;
        }

        public ChoiceDialogAdapter() {
        }

        public void setItemData(List<String> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list means zero rows, so data.get in getView is not reached with null data.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data == null ? null : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated without a parent and keep their ViewHolder in the tag, and
            // recycled rows reuse it. The text is set every time, so a reused row never shows old
            // text.
            if (null == convertView) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.choice_dialog_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String item = data.get(position);
            holder.tv.setText(item);


            return convertView;
        }

        private class ViewHolder {
            public TextView tv;

            public ViewHolder(View convertView) {
                tv = (TextView) convertView.findViewById(R.id.tv);
            }

        }

    }

}
