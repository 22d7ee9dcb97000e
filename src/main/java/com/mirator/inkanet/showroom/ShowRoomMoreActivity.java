/*
 * Shows a showroom scene from the ShowRoomEntity in the Intent extra "more" and opens
 * ShowRoomDetailActivity when one of its hotspot areas is touched. All setup runs from onResume
 * through init, in the order views, data, content, listeners, regions, because each later step
 * reads what the earlier ones set. Each hotspot is a ShowRoomPoint whose four corners are scaled
 * by the screen size into a Region. getShowRoomPoint rebuilds these regions on every touch, and
 * dispathIntent passes the hit point on under "detail". touchMap holds the same regions keyed by
 * resource id for getClickType.
 */
package com.mirator.inkanet.showroom;

import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ShowRoomMoreActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_bg;
    private ImageView btn_back;
    private TextView txt_one;
    private TextView txt_two;
    private ShowRoomEntity entity;
    private LinearLayout ll_info;

    /**
     * Maps String.valueOf(point resId) to its screen Region. Points with the same id overwrite
     * each other, and init refills the map on every onResume.
     */
    private HashMap<String, Region> touchMap = new HashMap<String, Region>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only the layout is set here; views and data are bound in onResume so they are read again
        // each time the screen comes back.
        setContentView(R.layout.layout_more);

    }

    private void init() {
        initViews();
        initData();
        setView();
        initListeners();
        setTouchDelegate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    private void initViews() {
        img_bg = (ImageView) findViewById(R.id.img_bg);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        txt_one = (TextView) findViewById(R.id.txt_one);
        txt_two = (TextView) findViewById(R.id.txt_two);
        ll_info = (LinearLayout) findViewById(R.id.ll_info);

        // Both labels use the bold asset font.
        txt_one.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_bold.ttf"));
        txt_two.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_bold.ttf"));
    }

    private void initData() {
        entity = (ShowRoomEntity) getIntent().getSerializableExtra("more");
        entity.toString();
    }

    private void initListeners() {
        btn_back.setOnClickListener(this);
        txt_one.setOnClickListener(this);
        txt_two.setOnClickListener(this);
    }

    /**
     * An empty or null title hides the info panel and clears both texts. The background image is
     * set in either case as long as the entity exists.
     */
    private void setView() {
        if (entity != null) {
            img_bg.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(entity.getResId()));
            if (!TextUtils.isEmpty(entity.getTitle())) {
                ll_info.setVisibility(View.VISIBLE);
                txt_one.setText(entity.getTitle());
                txt_two.setText(entity.getContent());
            } else {
                ll_info.setVisibility(View.GONE);
                txt_one.setText("");
                txt_two.setText("");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
            finish();
            break;

        default:
            break;
        }
    }
    
	/**
     * 通过点击事件获取HashMap里面的Key，也就是区域的类型
     * @param x
     * @param y
     * @return
     */
    private String getClickType(int x, int y) {
        // Returns the key of the first region containing (x, y), or an empty string when none
        // does. HashMap iteration order is unspecified, so when regions overlap, which key is
        // returned is not fixed.
        String type = "";
        if (touchMap != null && touchMap.keySet() != null) {
            Iterator<String> iterator = touchMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Region region = touchMap.get(key);
                if (region.contains(x, y)) {
                    type = key;
                    break;
                }
            }
            return type;
        } else {
            return type;
        }
    }

    /**
     * Builds one region per point. Each corner's x is scaled by the screen width and its y by the
     * screen height, so a corner of (0.25, 0.5) on a 1080 x 1920 screen lands at (270, 960).
     * computeBounds gives the rectangle used as the clip, and setPath fills the quadrilateral
     * within it.
     */
    private void setTouchDelegate() {
        int mScreenHeight = getResources().getDisplayMetrics().heightPixels;//px
        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;//px
        if (entity.getPoints() != null) {
            ArrayList<ShowRoomPoint> list = entity.getPoints();
            for (ShowRoomPoint pt : list) {
                RectF rect = new RectF();
                Path path = new Path();
                path.moveTo(pt.getLt().x * mScreenWidth, pt.getLt().y * mScreenHeight);
                path.lineTo(pt.getRt().x * mScreenWidth, pt.getRt().y * mScreenHeight);
                path.lineTo(pt.getRd().x * mScreenWidth, pt.getRd().y * mScreenHeight);
                path.lineTo(pt.getLd().x * mScreenWidth, pt.getLd().y * mScreenHeight);
                path.computeBounds(rect, true);
                Region region = new Region();
                region.setPath(path, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
                touchMap.put(String.valueOf(pt.getResId()), region);
            }
        }
    }

    /**
     * Rebuilds the same regions as setTouchDelegate instead of reading touchMap, and keeps looping
     * after a hit. When regions overlap, the last matching point in the list is returned; null
     * means no hotspot was touched.
     */
    private ShowRoomPoint getShowRoomPoint(int x, int y) {
        ShowRoomPoint point = null;
        int mScreenHeight = getResources().getDisplayMetrics().heightPixels;//px
        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;//px
        if (entity.getPoints() != null) {
            ArrayList<ShowRoomPoint> list = entity.getPoints();
            for (ShowRoomPoint pt : list) {
                RectF rect = new RectF();
                Path path = new Path();
                path.moveTo(pt.getLt().x * mScreenWidth, pt.getLt().y * mScreenHeight);
                path.lineTo(pt.getRt().x * mScreenWidth, pt.getRt().y * mScreenHeight);
                path.lineTo(pt.getRd().x * mScreenWidth, pt.getRd().y * mScreenHeight);
                path.lineTo(pt.getLd().x * mScreenWidth, pt.getLd().y * mScreenHeight);
                path.computeBounds(rect, true);
                Region region = new Region();
                region.setPath(path, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
                if (region.contains(x, y)) {
                    point = pt;
                }
            }
        }
        return point;
    }
    
    private void dispathIntent(ShowRoomPoint point){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", point);
        intent.setClass(this, ShowRoomDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the regions are built from the full screen width and
        // height.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Only ACTION_DOWN opens a detail screen. The lookup runs twice: once to test for a
            // hit and once to get the point to pass on.
            if(getShowRoomPoint(x, y)!=null){
                dispathIntent(getShowRoomPoint(x, y));
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

}
