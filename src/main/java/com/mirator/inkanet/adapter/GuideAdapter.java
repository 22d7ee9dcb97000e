/*
 * Feeds a fixed four-page guide list. Each row takes an image from resId and a title and text at
 * the same index from the guide_title and guide_content string arrays. Only the last row shows its
 * button. Pressing it records has_see_guide as true, opens SwitchVehicleActivity, releases
 * ReadBitmapUtil and finishes the host, which must be an Activity for that cast.
 */
package com.mirator.inkanet.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.SwitchVehicleActivity;
import com.mirator.inkanet.showroom.ReadBitmapUtil;
import com.mirator.inkanet.util.SharedPreferencesUtil;

public class GuideAdapter extends BaseAdapter {
    /**
     * The length of this array sets the row count; both string arrays need at least this many
     * entries.
     */
    private int[] resId = {R.drawable.map_service, R.drawable.online,
            R.drawable.vehicle, R.drawable.private_secretary};
    private String[] titles;
    private String[] contents;
    private Context context;

    public GuideAdapter(Context context) {
        this.context = context;
        titles = this.context.getResources().getStringArray(R.array.guide_title);
        contents = this.context.getResources().getStringArray(
                R.array.guide_content);
    }

    @Override
    public int getCount() {
        return resId.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the row's drawable id.
        return resId[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_guide_row,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With four images, only position 3 shows the button. INVISIBLE keeps the button's space
        // in the layout of the other rows.
        if (position == (resId.length - 1)) {
            holder.btn_go.setVisibility(View.VISIBLE);
        } else {
            holder.btn_go.setVisibility(View.INVISIBLE);
        }
        // Bitmaps are read through the ReadBitmapUtil singleton, which the button handler later
        // releases.
        holder.img.setImageBitmap(ReadBitmapUtil.getInstance(context)
                .readBitMap(resId[position]));
        holder.txt_title.setText(titles[position]);
        holder.txt_content.setText(contents[position]);
        // Every row gets a listener, but an invisible view takes no clicks, so only the last row
        // acts.
        holder.btn_go.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is saved before leaving, then the next screen starts, the bitmap helper
                // is released, and the guide activity finishes.
                new SharedPreferencesUtil(context).putValue("has_see_guide", true);
                context.startActivity(new Intent(context, SwitchVehicleActivity.class));
                ReadBitmapUtil.release();
                ((Activity) context).finish();
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView txt_title;
        TextView txt_content;
        Button btn_go;

        public ViewHolder(View v) {
            // Views are looked up once per inflated row and reused afterwards through the tag.
            this.img = (ImageView) v.findViewById(R.id.img);
            this.txt_title = (TextView) v.findViewById(R.id.txt_title);
            this.txt_content = (TextView) v.findViewById(R.id.txt_content);
            this.btn_go = (Button) v.findViewById(R.id.btn_go);
        }
    }
}
