/*
 * Base class shared by the map screens. It holds the host references, the container id the screens
 * swap into, and the class-name strings passed to gotoNext and gotoNextWithParam to pick the next
 * screen. It also drives the address info widget and the search history widget, and remembers the
 * walk/drive choice that the widget was last shown with.
 */
package com.mirator.inkanet.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.mirator.inkanet.BaseFragment;
import com.mirator.inkanet.IMapListener;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.MapHomeActivity;
import com.mirator.inkanet.custom.MapAddressWidget;
import com.mirator.inkanet.custom.PoiHistoryWidget;

public class MapBaseFragment extends BaseFragment {

    public MapHomeActivity mActivity;
    public IMapListener mListener;
    /**
     * Defaults to the map activity's container; subclasses overwrite it when they are shown inside
     * another container.
     */
    public int mapContentView = R.id.fl_map_content;
    /**
     * Fragment class names used as navigation targets for gotoNext and gotoNextWithParam.
     */
    public String classNameHome = MapHomeFragment.class.getName();
    public String classNameSearch = MapSearchFragment.class.getName();
    public String classNameResult = MapResultFragment.class.getName();
    public String classNameMarkers = MapMarkersFragment.class.getName();
    public String classNameDetail = MapDetailFragment.class.getName();
    public String classNameDetailToNavigation = MapDetailToNavigationFragment.class.getName();
    public String classNameMore = MapMoreFragment.class.getName();
    public String classNameAround = MapAroundFragment.class.getName();
    public String classNameNavigation = MapNavigationFragment.class.getName();
    public String classNameNavigationSearch = MapNavigaitonSelectDestinationFragment.class.getName();
    public String classNameSelectPoint = MapSelectPointFragment.class.getName();
    public String classNameAddress = MapAddressFragment.class.getName();
    public String classNameCollection = MapCollectionFragment.class.getName();
    public String classNameFencePreview = MapFencePreviewFragment.class.getName();
    public String classNameFenceSearch = MapFenceSearchFragment.class.getName();
    public String classNameFenceRadius = MapFenceRadiusFragment.class.getName();
    public String classNameFenceSet = MapFenceSetFragment.class.getName();
    public String classNameFenceAbout = MapFenceAboutFragment.class.getName();
    public String radius = "50000";//地理围栏半径 默认为50000

    /**
     * Public flag with no logic in this class.
     */
    public boolean isFenceClicked;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement IMapListener; a failed cast is rethrown with this message.
        // mActivity is set only under a MapHomeActivity (AddressActivity hosts some of these
        // screens too).
        try {
            mListener = (IMapListener) activity;
            if (activity instanceof MapHomeActivity) {
                mActivity = (MapHomeActivity) activity;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must IMapListener");
        }
    }

    /**
     * Assigned from outside through setAddressWidget or direct access; showAddressInfoView and
     * dismissAddressInfoView use it without a null check, so it must be set before they are
     * called.
     */
    public MapAddressWidget addressWidget;

    /**
     * May stay null; showHistoryView checks for that and does nothing.
     */
    public PoiHistoryWidget searchHistoryWidget;

    /**
     * Hold the last walk and drive flags passed to showAddressInfoView, readable later through the
     * getters.
     */
    private boolean isPersonClicked;

    private boolean isCarClicked;

    /**
     * 显示地址信息(地点搜索结果)
     *
     * @param isPersonClicked
     * @param isCarClicked
     * @param objs            0 -> addressName  1 -> address
     */
    public void showAddressInfoView(boolean isPersonClicked, boolean isCarClicked, String... objs) {
        // objs needs at least two entries (name, then address); fewer throws
        // ArrayIndexOutOfBoundsException.
        addressWidget.setVisibility(View.VISIBLE);
        addressWidget.setAddressName(objs[0]);
        addressWidget.setAddress(objs[1]);
        // The widget receives the flags before they are stored, so the fields always match what
        // was last displayed.
        addressWidget.showGoInfo(isPersonClicked, isCarClicked);
        setCarClicked(isCarClicked);
        setPersonClicked(isPersonClicked);
    }

    public void showHistoryView(int searchSize, BaseAdapter adapter) {
        if (searchHistoryWidget != null) {
            // A size of zero or less hides the panel and leaves its previous adapter in place; a
            // positive size shows it and attaches the given adapter.
            if (searchSize > 0) {
                searchHistoryWidget.setVisibility(View.VISIBLE);
                searchHistoryWidget.setAdapter(adapter);
            } else {
                searchHistoryWidget.setVisibility(View.GONE);
            }
        }
    }

    public void dismissAddressInfoView() {
        addressWidget.setVisibility(View.GONE);
    }

    public boolean isPersonClicked() {
        return isPersonClicked;
    }

    public void setPersonClicked(boolean isPersonClicked) {
        this.isPersonClicked = isPersonClicked;
    }

    public boolean isCarClicked() {
        return isCarClicked;
    }

    public void setCarClicked(boolean isCarClicked) {
        this.isCarClicked = isCarClicked;
    }

    private boolean isShow = false;

    public MapAddressWidget getAddressWidget() {
        return addressWidget;
    }

    public void setAddressWidget(MapAddressWidget addressWidget) {
        this.addressWidget = addressWidget;
    }


    private void hideAnim() {
        if (isShow) {
            isShow = false;//隐藏
            addressWidget.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(addressWidget,
                    "translationY", new float[]{0, addressWidget.getHeight()});
            animator.setDuration(400);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    addressWidget.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }

    private void showAnim() {
        if (!isShow) {
            isShow = true;//显示动画
            addressWidget.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(addressWidget,
                    "translationY", new float[]{addressWidget.getHeight(), 0});
            animator.setDuration(400);
            animator.start();
        }
    }

}
