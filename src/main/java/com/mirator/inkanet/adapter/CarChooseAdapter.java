/*
 * Lists vehicles (Vin) with a single-choice checkbox, keeping the selection in a Boolean list,
 * marks, that runs parallel to vins. getCount reads the size of marks, not vins. Rows therefore
 * appear only after setCarInfoEntities or setSelectedItem has built marks; setVins alone does not.
 * getView picks a default picture from the model name, swaps in a cached photo when the Vin has
 * one, and ticks the row's checkbox from marks. onRClick moves the selection, and when the tag is
 * "alarm_switchcar_tag" it reports the chosen position to the host AbnormalCarSwitchActivity.
 */
package com.mirator.inkanet.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welreria.telematics.adapter.entity.mp.Vin;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.AbnormalCarSwitchActivity;
import com.mirator.inkanet.custom.RoundImageView;
import com.mirator.inkanet.imagebitmap_chachehelper.BitmapCacheManager;

import java.util.ArrayList;
import java.util.List;

public class CarChooseAdapter extends BaseAdapter {

    private List<Vin> vins;

    private List<Boolean> marks;
    private Activity context;
    private BitmapCacheManager cacheManager;
    /**
     * When this equals "alarm_switchcar_tag", rows show the alarm icon and onRClick calls back
     * into the activity.
     */
    private String Tag;

    /**
     * This constructor leaves Tag null, so alarm icons stay hidden and onRClick makes no callback.
     */
    public CarChooseAdapter(Activity context, List<Vin> vins,
                            BitmapCacheManager cacheManager, ListView listView) {
        this.context = context;
        this.vins = vins;
        this.cacheManager = cacheManager;
    }

    public CarChooseAdapter(Activity context, List<Vin> vins,
                            BitmapCacheManager cacheManager, String Tag) {
        this.context = context;
        this.vins = vins;
        this.cacheManager = cacheManager;
        this.Tag = Tag;
    }

    public void setVins(List<Vin> vins) {
        // This replaces the list without rebuilding marks or redrawing. getView indexes vins for
        // every position below marks.size(), so the new list must be at least that long.
        this.vins = vins;
    }

    public void setCarInfoEntities(List<Vin> vins) {
        this.vins = vins;
        initMarks();
        notifyDataSetChanged();
    }

    private void initMarks() {
        // Rebuilds marks as all false, one entry per Vin. When vins is null, the old marks are
        // kept.
        Log.i("init marks ", "init marks");
        if (vins != null) {
            marks = new ArrayList<>();
            for (int i = 0; i < vins.size(); i++) {
                marks.add(false);
            }
        }
    }

    public int getSelectItem() {
        // Returns the first checked index, or -1 when nothing is checked. For example, [false,
        // true, false] gives 1; null marks give 0.
        return marks == null ? 0 : marks.indexOf(true);
    }

    private void setFalse() {
        if (marks != null) {
            for (int i = 0; i < marks.size(); i++) {
                if (marks.get(i)) {
                    marks.set(i, false);
                }
            }
        }
    }

    public void setSelectedItem(int position) {
        // Rebuilding first clears any earlier choice, so at most one entry is true afterwards.
        // With 3 vins, setSelectedItem(2) gives [false, false, true], and -1 leaves all false.
        initMarks();
        if (marks != null) {
            if (position != -1)
                marks.set(position, true);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return marks == null ? 0 : marks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's selection flag, not the Vin.
        return marks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHodler = null;
        final Vin vin = vins.get(position);
        // Rows are inflated once and then reused through the ViewHolder stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_car_choose, null);
            viewHodler = new ViewHolder();
            viewHodler.chb_car_selected = (CheckBox) convertView
                    .findViewById(R.id.chb_car_selected);
            viewHodler.img_car_bg = (RoundImageView) convertView
                    .findViewById(R.id.img_car_bg);
            viewHodler.txt_car_nickName = (TextView) convertView
                    .findViewById(R.id.txt_car_nickName);
            viewHodler.txt_car_brand = (TextView) convertView
                    .findViewById(R.id.txt_car_brand);
            viewHodler.img_alarm = (ImageView)convertView.findViewById(R.id.img_alarm);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on both paths, so a reused row never keeps a previous row's icon
        // state.
        if (!TextUtils.isEmpty(Tag) && Tag.equals("alarm_switchcar_tag")) {
            viewHodler.img_alarm.setVisibility(View.VISIBLE);
        } else {
            viewHodler.img_alarm.setVisibility(View.GONE);
        }
        String strModel = new String(vin.getModelName());
        Log.d("sdsds", "strModel:" + strModel);
        // "MG6" is tested before "MG5"; any other model gets the third picture. Setting the
        // default on every bind also replaces a recycled row's old photo.
        if (strModel.contains("MG6")) {
            viewHodler.img_car_bg.setImageResource(R.drawable.default_car_photo_mg6);
        } else if (strModel.contains("MG5")) {
            viewHodler.img_car_bg.setImageResource(R.drawable.default_car_photo_mg5);
        } else {
            viewHodler.img_car_bg.setImageResource(R.drawable.default_car_photo_mg_gs);
        }

        // A non-empty photo id replaces the default with the bitmap from the cache, and passes the
        // view's callback to the cache manager along with the id.
        if (vin.getVehiclePhoto() != null && !"".equals(vin.getVehiclePhoto())) {

            viewHodler.img_car_bg.setUUID(vin.getVehiclePhoto());
            viewHodler.img_car_bg.setImageBitmap(cacheManager.getBitmap(
                    vin.getVehiclePhoto(),
                    viewHodler.img_car_bg.getBitmapCallback()));
        }
        // The checkbox shows only what marks holds; onRClick is where a selection changes it.
        viewHodler.chb_car_selected.setChecked(marks.get(position));
        viewHodler.txt_car_nickName.setText(new String(vin
                .getName()));
        viewHodler.txt_car_brand.setText(new String(vin
                .getModelName()));

        return convertView;
    }

    class ViewHolder {
        CheckBox chb_car_selected;
        ProgressBar pgb_car_bg;
        RoundImageView img_car_bg;
        TextView txt_car_nickName;
        TextView txt_car_brand;
        ImageView img_alarm;
    }

    public void onRClick(int position) {
        // marks must already exist, built by setCarInfoEntities or setSelectedItem, and position
        // must be below its size.
        setFalse();
        marks.set(position, true);
        notifyDataSetChanged();
        // The cast requires that, with this tag, the adapter was built with an
        // AbnormalCarSwitchActivity as its context.
        if (!TextUtils.isEmpty(Tag) && Tag.equals("alarm_switchcar_tag")) {
            ((AbnormalCarSwitchActivity)context).complete(position);
        }
    }
}
