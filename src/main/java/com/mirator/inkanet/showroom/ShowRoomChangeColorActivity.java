/*
 * Lets the user cycle through six car paint colors by dragging a panel downward. The touch
 * listener on ll_change tracks vertical movement and caps the panel's offset at Y dp. On release
 * it snaps the panel back and, if the cap was reached, passes position to changeColor and advances
 * it. changeColor first resets all six swatches through diselectAll, then marks the label, arrow
 * and swatch for the index modulo 6 and swaps the large car image. onCreate must bind views before
 * adding listeners and before the first changeColor(0), because both use the bound fields.
 */
package com.mirator.inkanet.showroom;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;

public class ShowRoomChangeColorActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btn_back;
    private ImageView img_bg;
    private ImageView img_car;
    private ImageView img_change;
    private TextView txt_drag;
    private TextView txt_one;
    private TextView txt_two;
    private TextView txt_three;
    private TextView txt_four;
    private TextView txt_five;
    private TextView txt_six;
    private ImageView img_arrow_one;
    private ImageView img_arrow_two;
    private ImageView img_arrow_three;
    private ImageView img_arrow_four;
    private ImageView img_arrow_five;
    private ImageView img_arrow_six;
    private LinearLayout ll_change;
    private ImageView img_one;
    private ImageView img_two;
    private ImageView img_three;
    private ImageView img_four;
    private ImageView img_five;
    private ImageView img_six;
    /**
     * Drag distance in dp that must be reached to count as one color change; it is converted to
     * pixels by convertDptoPx each time it is compared.
     */
    private int Y = 30;
    /**
     * Index of the next color to show. It starts at 1 because onCreate already displays index 0,
     * and it is only ever incremented, so changeColor relies on i%6 to wrap around.
     */
    private int position = 1;
    /**
     * Top margin of the dragged panel, captured on ACTION_DOWN. It is the base for the capped
     * offset and the position the panel returns to on ACTION_UP.
     */
    private int topY;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_color_change);
        
        bindViews();
        addListeners();

        // The background and brush images are set once here; the car and swatch images are set
        // later by changeColor.
        img_bg.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.showmg_img_ndesign_changecolor));
        img_change.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.showmg_btn_ndesign_brush));
        // Shows the first color (index 0) at startup, so the first completed drag moves on to
        // index 1.
        changeColor(0);
    }
    
    /**
     * Looks up every view from activity_color_change. This must run before addListeners and
     * changeColor, which use these fields directly.
     */
    private void bindViews() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        img_bg = (ImageView) findViewById(R.id.img_bg);
        img_car = (ImageView) findViewById(R.id.img_car);
        img_change = (ImageView) findViewById(R.id.img_change);
        ll_change = (LinearLayout) findViewById(R.id.ll_change);
        
        txt_drag = (TextView) findViewById(R.id.txt_drag);
        txt_drag.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_regular.ttf"));
        
        img_arrow_one = (ImageView) findViewById(R.id.img_arrow_one);
        img_arrow_two = (ImageView) findViewById(R.id.img_arrow_two);
        img_arrow_three = (ImageView) findViewById(R.id.img_arrow_three);
        img_arrow_four = (ImageView) findViewById(R.id.img_arrow_four);
        img_arrow_five = (ImageView) findViewById(R.id.img_arrow_five);
        img_arrow_six = (ImageView) findViewById(R.id.img_arrow_six);
        
        img_one = (ImageView) findViewById(R.id.img_one);
        img_two = (ImageView) findViewById(R.id.img_two);
        img_three = (ImageView) findViewById(R.id.img_three);
        img_four = (ImageView) findViewById(R.id.img_four);
        img_five = (ImageView) findViewById(R.id.img_five);
        img_six = (ImageView) findViewById(R.id.img_six);
        
        txt_one = (TextView) findViewById(R.id.txt_one);
        txt_two = (TextView) findViewById(R.id.txt_two);
        txt_three = (TextView) findViewById(R.id.txt_three);
        txt_four = (TextView) findViewById(R.id.txt_four);
        txt_five = (TextView) findViewById(R.id.txt_five);
        txt_six = (TextView) findViewById(R.id.txt_six);
        
        // Each call creates a new Typeface from the same asset file, so all six labels share the
        // regular font used by txt_drag.
        txt_one.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_regular.ttf"));
        txt_two.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_regular.ttf"));
        txt_three.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_regular.ttf"));
        txt_four.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_regular.ttf"));
        txt_five.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_regular.ttf"));
        txt_six.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mg_regular.ttf"));
        
    }

    /**
     * img_car is registered here, but onClick has no case for it, so a tap on the car falls to the
     * default branch and does nothing.
     */
    private void addListeners() {
        btn_back.setOnClickListener(this);
        img_car.setOnClickListener(this);
        // The listener moves ll_change by changing its RelativeLayout top margin, so ll_change
        // must sit in a RelativeLayout for the casts in onTouch to succeed.
        ll_change.setOnTouchListener(listener);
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
     * Drag handler for ll_change. lastY holds the last raw Y used for each step, and delty adds up
     * the downward distance across MOVE events. Example with a 60 px cap: moves of 25, 25 and 20
     * px give delty 25, 50, then 70. That is clamped to 60, the margin is set to topY + 60, and
     * the following UP counts as one color change.
     */
    View.OnTouchListener listener = new View.OnTouchListener() {
        int lastY;
        int delty;

        @SuppressLint("ClickableViewAccessibility")
		@Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the value does not shift as the view moves
                // under the finger.
                lastY = (int) event.getRawY();
                android.widget.RelativeLayout.LayoutParams params1 = (android.widget.RelativeLayout.LayoutParams) v
                        .getLayoutParams();
                // Records the resting margin so MOVE can cap the offset relative to it and UP can
                // restore it.
                topY = params1.topMargin;
                // The drag hint is hidden while the finger is down and shown again on ACTION_UP.
                txt_drag.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) v
                        .getLayoutParams();
                int dy = (int) event.getRawY() - lastY;
                // Only downward moves change the panel; a move back up leaves delty and the margin
                // where they are.
                if (dy >= 0) {
                    delty += dy;
                    // Once the total passes the cap, delty is pinned to exactly the cap so the
                    // equality test on ACTION_UP succeeds.
                    if (delty > convertDptoPx(Y)) {
                        delty = convertDptoPx(Y);
                        params.topMargin = topY + convertDptoPx(Y);
                        v.setLayoutParams(params);
                    } else {
                        params.topMargin += dy;
                        v.setLayoutParams(params);
                        Log.i("params.topMargin == ", params.topMargin + "dy ==" + dy);
                        // lastY is advanced only in this branch, so each move is measured from the
                        // last position below the cap.
                        lastY = (int) event.getRawY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A color change happens only when the drag reached the full cap. delty is reset
                // to zero only here, so a shorter drag carries its distance into the next gesture.
                if (delty == convertDptoPx(Y)) {
                    delty = 0;
                    // Post-increment passes the current position, then advances it for the next
                    // drag.
                    changeColor(position++);
                }
                android.widget.RelativeLayout.LayoutParams params2 = (android.widget.RelativeLayout.LayoutParams) v
                        .getLayoutParams();
                // The panel always springs back to its recorded margin on release, whether or not
                // a change occurred.
                params2.topMargin = topY;
                v.setLayoutParams(params2);
                txt_drag.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            }
            // Returning true consumes the gesture, so ll_change keeps receiving the MOVE and UP
            // events that follow.
            return true;
        }
    };

    /**
     * Converts dp to px using the horizontal physical dpi over the 160 dpi baseline, rounded to
     * the nearest pixel. For xdpi 320, 30 dp gives round(30 * 2) = 60 px.
     */
    private int convertDptoPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }
    
    /**
     * Selects color i%6. diselectAll first resets every slot; then only the chosen slot's label,
     * arrow and selected swatch are shown, and img_car gets the matching car bitmap. Example:
     * position 7 gives 7%6 = 1, the second slot. The indices passed from this class are never
     * negative, so the default branch is not reached from here.
     */
    private void changeColor(int i) {
        Log.i("i ==== " , i+"");
        diselectAll();
        switch (i%6) {
        case 5:
            txt_six.setVisibility(View.VISIBLE);
            img_arrow_six.setVisibility(View.VISIBLE);
            img_six.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_arctic_white_black_top));
            img_car.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.car_white_black_top));
            break;
        case 4:
            txt_five.setVisibility(View.VISIBLE);
            img_arrow_five.setVisibility(View.VISIBLE);
            img_five.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_arctic_white));
            img_car.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.car_white));
            break;
        case 3:
            txt_four.setVisibility(View.VISIBLE);
            img_arrow_four.setVisibility(View.VISIBLE);
            img_four.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_patinum_silver));
            img_car.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.car_silver));
            break;
        case 2:
            txt_three.setVisibility(View.VISIBLE);
            img_arrow_three.setVisibility(View.VISIBLE);
            img_three.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_regal_red));
            img_car.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.car_red));
            break;
        case 1:
            txt_two.setVisibility(View.VISIBLE);
            img_arrow_two.setVisibility(View.VISIBLE);
            img_two.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_granite_grey));
            img_car.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.car_grey));
            break;
        case 0:
            txt_one.setVisibility(View.VISIBLE);
            img_arrow_one.setVisibility(View.VISIBLE);
            img_one.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_pitch_black));
            img_car.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.car_black));
            break;
        default:
            break;
        }
        
    }
    
    /**
     * Puts all six slots into their unselected state: labels and arrows hidden, swatches set to
     * their noselect images. changeColor depends on this to clear the previously selected slot
     * before marking the new one.
     */
    private void diselectAll() {
        txt_one.setVisibility(View.GONE);
        txt_two.setVisibility(View.GONE);
        txt_three.setVisibility(View.GONE);
        txt_four.setVisibility(View.GONE);
        txt_five.setVisibility(View.GONE);
        txt_six.setVisibility(View.GONE);
        
        img_arrow_one.setVisibility(View.GONE);
        img_arrow_two.setVisibility(View.GONE);
        img_arrow_three.setVisibility(View.GONE);
        img_arrow_four.setVisibility(View.GONE);
        img_arrow_five.setVisibility(View.GONE);
        img_arrow_six.setVisibility(View.GONE);

        img_one.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_noselect_pitch_black));
        img_two.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_noselect_granite_grey));
        img_three.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_noselect_regal_red));
        img_four.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_noselect_platinum_silver));
        img_five.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_noselect_arctic_white));
        img_six.setImageBitmap(ReadBitmapUtil.getInstance(this).readBitMap(R.drawable.carcolor_noselect_regal_white_black_top));
        
    }
    
}
