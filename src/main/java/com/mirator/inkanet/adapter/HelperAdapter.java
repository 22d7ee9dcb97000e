/*
 * Supplies the rows and sticky headers of the app help list. At construction it picks one of three
 * resource sets, each made of a drawable id array, a body-text string array and a header-text
 * string array, through setMg5Res, setAS21Res or setMg6Res. The list callbacks then read all three
 * arrays at the same position index. Each row is its own header group, since getHeaderId returns
 * the position. getCount follows the body-text array, so the image and header arrays must be at
 * least as long as it.
 */
package com.mirator.inkanet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreria.telematics.adapter.entity.mp.Vin;
import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.entity.CarInfoEntity;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.libs.stickylistheaders.StickyListHeadersAdapter;
import com.mirator.inkanet.util.CarAPSeriesDistinguishUtil;
import com.mirator.inkanet.util.CarASSeriesDistinguishUtil;
import com.mirator.inkanet.util.CarIPSeriesDistinguishUtil;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.SharedPreferencesUtil;

import java.util.List;

/**
 * 功能概述：App使用帮助listview Adapter
 */
public class HelperAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Body text per row; its length sets getCount, and so how far the image and header arrays get
     * indexed.
     */
    private String[] countries;
    private LayoutInflater inflater;
    private String[] headerTexts;
    /**
     * Starts empty, but each constructor branch replaces it through one of the set methods.
     */
    private int[] imageIds = new int[0];
    public CarAPSeriesDistinguishUtil aPUtil = new CarAPSeriesDistinguishUtil();
    public CarASSeriesDistinguishUtil aSUtil = new CarASSeriesDistinguishUtil();
    public CarIPSeriesDistinguishUtil iPUtil = new CarIPSeriesDistinguishUtil();
    private LoginInfoEntity mLogin;
    private CarInfoEntity mCarinfo;
    private List<Vin> vinList;

    /**
     * The context must be a BaseActivity, since it is cast to one three times and any other
     * context throws ClassCastException. The vehicle list comes through a chain of getters on the
     * application's login info.
     */
    public HelperAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);

        mLogin = ((BaseActivity) (context)).getLoginInfoEntity();
        mCarinfo = ((BaseActivity) (context)).getCarInfoEntity();
        vinList = ((BaseActivity) (context)).getInkanetApplication().getLoginInfoEntity().getUserInfoEntity().getList();
        // Stored vehicle name from preferences, consulted only when there is no logged-in user
        // with bound vehicles; a null or empty value falls through to setMg6Res.
        String KEY_VEHICLE_SELECTED = preferencesUtil
                .getStringValue("vehicle_selected");
        // A logged-in user with a non-empty vehicle list gets resources by the current car's
        // series; every other case goes by the stored preference string.
        if (mLogin != null && LoginInfoEntity.getIsLogin()) {
            // The AP check runs before the AS check, so a series that both utilities contain gets
            // setMg5Res; a null car info or an unmatched series gets setMg6Res.
            if (!ListUtils.isEmpty(vinList)) {
                // Bound vehicles: pick the help resources by the current car's series
                if (mCarinfo != null && aPUtil.contain(mCarinfo.getCarSeries())) {
                    setMg5Res(context);
                } else if (mCarinfo != null && aSUtil.contain(mCarinfo.getCarSeries())) {
                    setAS21Res(context);
                } else {
                    setMg6Res(context);
                }
            } else {
                // Only an exact, case-sensitive match on one of the two literals picks a specific
                // set; anything else, including an empty value, falls to setMg6Res, the same as on
                // the logged-out path below.
                if (!TextUtils.isEmpty(KEY_VEHICLE_SELECTED)
                        && KEY_VEHICLE_SELECTED
                        .equals("MG5")) {
                    setMg5Res(context);

                } else if (!TextUtils.isEmpty(KEY_VEHICLE_SELECTED)
                        && KEY_VEHICLE_SELECTED
                        .equals("MG GS")) {
                    setAS21Res(context);

                } else {
                    setMg6Res(context);
                }
            }
        } else {
            if (!TextUtils.isEmpty(KEY_VEHICLE_SELECTED)
                    && KEY_VEHICLE_SELECTED
                    .equals("MG5")) {
                setMg5Res(context);

            } else if (!TextUtils.isEmpty(KEY_VEHICLE_SELECTED)
                    && KEY_VEHICLE_SELECTED
                    .equals("MG GS")) {
                setAS21Res(context);
            } else {
                setMg6Res(context);
            }
        }
    }

    /**
     * Eleven drawables, paired by index with the two string arrays loaded below; if those arrays
     * are longer than eleven, getView throws ArrayIndexOutOfBoundsException.
     */
    public void setAS21Res(Context context) {
        imageIds = new int[]{
                R.drawable.helper_poi, R.drawable.helper_bind_car, R.drawable.helper_fuelconsumption_as21,
                R.drawable.mg5_en_03, R.drawable.helper_nav,
                R.drawable.helper_my_car_info, R.drawable.helper_feedback, R.drawable.helper_lock_car_as21,
                R.drawable.helper_find_car_as21, R.drawable.helper_car_state, R.drawable.helper_loc
        };
        countries = context.getResources().getStringArray(R.array.helper_text_as21);
        headerTexts = context.getResources().getStringArray(
                R.array.helper_header_text_as21);
    }

    /**
     * Ten drawables, with the same index pairing rule for the two string arrays.
     */
    public void setMg6Res(Context context) {
        imageIds = new int[]{R.drawable.helper_poi, R.drawable.helper_bind_car,
                R.drawable.helper_lock_car, R.drawable.helper_find_car,
                R.drawable.helper_car_state, R.drawable.mg6_01, R.drawable.helper_loc,
                R.drawable.helper_nav, R.drawable.helper_my_car_info,
                R.drawable.helper_feedback};
        countries = context.getResources().getStringArray(R.array.helper_text);
        headerTexts = context.getResources().getStringArray(
                R.array.helper_header_text);
    }

    /**
     * Eight drawables, the shortest set, so every row finds an image only if the body-text array
     * loaded here has at most eight entries.
     */
    public void setMg5Res(Context context) {
        countries = context.getResources().getStringArray(
                R.array.mg5_helper_text);
        headerTexts = context.getResources().getStringArray(
                R.array.mg5_helper_header_text);
        imageIds = new int[]{R.drawable.helper_poi, R.drawable.mg5_en_01,
                R.drawable.mg5_en_02, R.drawable.mg5_en_03,
                R.drawable.helper_nav, R.drawable.helper_my_car_info,
                R.drawable.helper_feedback, R.drawable.mg5_01};

    }

    /**
     * The row count follows the body-text array alone, while getView indexes the image and header
     * arrays with the same positions.
     */
    @Override
    public int getCount() {
        return countries.length;
    }

    @Override
    public Object getItem(int position) {
        return countries[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the chosen resource set
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when none is recycled, and its children are cached in a
        // ViewHolder stored as the view tag, so later binds skip findViewById.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.helper_item, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.text_helper);
            holder.text_title_helper = (TextView) convertView.findViewById(R.id.text_title_helper);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.image_helper);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(countries[position]);
        holder.imageView.setImageResource(imageIds[position]);
        // Each row shows its header text a second time in its own title view, besides the sticky
        // header.
        holder.text_title_helper.setText(headerTexts[position]);
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.helper_item_header, parent,
                    false);
            holder.text = (TextView) convertView.findViewById(R.id.text_helper);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.text.setText(headerTexts[position]);
        // The log tag is built from the header text plus the position, so it differs for each row.
        Log.i(headerTexts[position] + "i==" + position, headerTexts[position]);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Returning the position gives every row a distinct header id, so the sticky list treats
        // each row as its own section.
        return position;
    }

    class ViewHolder {
        TextView text, text_title_helper;
        ImageView imageView;
    }

    class HeaderViewHolder {
        TextView text;
    }

}
