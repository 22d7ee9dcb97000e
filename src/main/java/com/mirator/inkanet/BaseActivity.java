/*
 * Base activity that, on creation, applies the saved language, registers itself with the
 * application's activity manager and looks up the title bar. On destroy it unregisters and stops
 * the application's bitmap cache manager. Subclasses reach the login, car and user entities
 * through the application object. They swap fragments in the R.id.fl_content container with
 * addFragment, which remembers the fragment now shown so the previous one can be hidden. The
 * language is applied again on every resume.
 */
package com.mirator.inkanet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.mirator.inkanet.asynctask.BaseAsyncTask;
import com.mirator.inkanet.custom.ITitleWidget;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.entity.CarInfoEntity;
import com.mirator.inkanet.entity.LoginInfoEntity;
import com.mirator.inkanet.entity.UserInfoEntity;
import com.mirator.inkanet.imagebitmap_chachehelper.BitmapCacheManager;
import com.mirator.inkanet.util.CarAPSeriesDistinguishUtil;
import com.mirator.inkanet.util.CarASSeriesDistinguishUtil;
import com.mirator.inkanet.util.SwitchLanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity for all activities,谨慎修改该Activity。
 *
 */
public class BaseActivity extends FragmentActivity implements AdapterView.OnItemClickListener, ITitleWidget {

    /**
     * 和actitity同生命周期的自定义标题栏
     */
    public TitleWidget titleWidget;

    /**
     * 在Activity中生成的异步任务
     */
    private List<BaseAsyncTask> cacheAsyncTasks = new ArrayList<BaseAsyncTask>();

    /**
     * Fragment last shown by addFragment; resetCurrentFragment hides it before the next one is
     * added or shown, so at most one fragment put in fl_content by this path stays visible.
     */
    private Fragment currentFragment;

    public CarAPSeriesDistinguishUtil aPUtil = new CarAPSeriesDistinguishUtil();

    public CarASSeriesDistinguishUtil aSUtil = new CarASSeriesDistinguishUtil();

    public String getCarseries() {
        return getCarInfoEntity().getCarSeries();
    }

    /**
     * True only when a car series is set and either checker's contain accepts it; the null check
     * keeps null away from contain. getCarseries is called up to three times, each time walking
     * application, login info and car info.
     */
    public boolean isAP13OrAS21() {
        return getCarseries() == null ? false : aPUtil.contain(getCarseries())
                || aSUtil.contain(getCarseries());
    }

    public boolean isAP13() {
        return getCarseries() == null ? false : aPUtil
                .contain(getCarseries());
    }

    /**
     * When true, addFragment removes any fragment with the same tag and builds a fresh one on
     * every call. When false, it reuses the existing instance.
     */
    public boolean isRecycle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved locale is applied here and again in onResume, so an activity returning from
        // the background follows a language change made meanwhile.
        SwitchLanguageUtil slUtil = new SwitchLanguageUtil(this);
        slUtil.switchLanguage(slUtil.getLocal());
        InkanetApplication.instance().getActManager().addActivity(this);
        // findViewById only finds the title bar if a content view is already set when this runs;
        // otherwise titleWidget stays null.
        initTitleWidget();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initTitleWidget() {
        titleWidget = (TitleWidget) findViewById(R.id.titleWidget);
    }

    /**
     * Returns whatever initTitleWidget found in onCreate, which is null when no R.id.titleWidget
     * was in the view hierarchy at that time.
     */
    @Override
    public TitleWidget getTitleWidget() {
        if (titleWidget == null) {
            new IllegalArgumentException("titleWidget 为空，不能调用");
        }

        return titleWidget;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Uses the EditText's window token, so the EditText must be attached to a window for the
     * keyboard to be hidden.
     */
    public void hideSoftKeyBoard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public InkanetApplication getInkanetApplication() {
        return (InkanetApplication) getApplication();
    }

    /**
     * These getters read live from the application's LoginInfoEntity. getCarInfoEntity and
     * getUserInfoEntity dereference it, so they throw if the application holds no login info.
     */
    public LoginInfoEntity getLoginInfoEntity() {
        return getInkanetApplication().getLoginInfoEntity();
    }

    public CarInfoEntity getCarInfoEntity() {
        return getLoginInfoEntity().getCarInfoEntity();
    }

    public UserInfoEntity getUserInfoEntity() {
        return getLoginInfoEntity().getUserInfoEntity();
    }

    // 获取图片缓存管理
    public BitmapCacheManager getBitmapCacheManager() {
        InkanetApplication app = getInkanetApplication();
        return app.getBitmapCacheManager();
    }

    /**
     * 添加异步请求对象到cacheAsyncTasks
     *
     * @param asyncTask 只对Activity中生成的异步任务做缓存，通过{@code getCacheAsyncTasks}方法获取
     */
    public void addAsyncTasks(BaseAsyncTask asyncTask) {
        if (cacheAsyncTasks == null) {
            cacheAsyncTasks = new ArrayList<BaseAsyncTask>();
        }
        cacheAsyncTasks.add(asyncTask);
    }

    /**
     * 获取当前activity中缓存的异步任务。
     *
     * @return 当前activity中缓存的异步任务
     */
    public List<BaseAsyncTask> getCacheAsyncTasks() {
        // Returns the list itself, not a copy, so callers can iterate, cancel or clear the cached
        // tasks directly.
        return cacheAsyncTasks;
    }

    public void popSoftKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Asks the manager to show the keyboard for the view, then also calls toggleSoftInput with
        // SHOW_FORCED. The toggle acts on the window's keyboard state rather than on this view.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 向activity中添加fragment，该方法牵扯Android的逻辑一般不用子类重写重写了也行，谨慎修改
     *
     * @param className The fragment's name
     */
    protected void addFragment(String className, Bundle bundle) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // 两个Bundle的集合
        Bundle b = getIntent().getExtras();
        // The intent extras are the base and the caller's bundle is layered on top, so the caller
        // wins on a duplicate key. For example, extras {id=1} plus bundle {id=2, tab=3} gives
        // {id=2, tab=3}. With no extras and no bundle, the fragment gets null arguments.
        if (bundle != null) {
            if (b == null) {
                b = new Bundle(bundle);
            } else {
                b.putAll(bundle);
            }
        }

        if (isRecycle) {// 每次fragment都重新新建
            // removeFragment commits its own transaction first, so the old instance goes before a
            // new one is added under the same tag.
            removeFragment(className);

            Fragment fragment = Fragment.instantiate(this, className, b);
            resetCurrentFragment(ft, fragment);
            // commitAllowingStateLoss lets the change go through even after the activity has saved
            // its state; the change is then not kept if the activity is restored.
            ft.add(R.id.fl_content, fragment, className).commitAllowingStateLoss();

        } else {
            // The class name doubles as the tag, so each class has at most one instance here. An
            // existing instance ignores the new bundle. If it is already visible, nothing is
            // committed and currentFragment is unchanged.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(className);
            if (fragment == null) { // 防止新建
                fragment = Fragment.instantiate(this, className, b);

                resetCurrentFragment(ft, fragment);
                ft.add(R.id.fl_content, fragment, className).commitAllowingStateLoss();
            } else {

                if (fragment.isHidden()) { // 隐藏的就show
                    resetCurrentFragment(ft, fragment);
                    ft.show(fragment);
                    ft.commitAllowingStateLoss();
                }
            }
        }

    }

    /**
     * Only adds a hide step to the caller's transaction, so it must run before the caller commits;
     * the hide and the add or show then land together. A previous fragment that is already
     * invisible is left alone.
     */
    private void resetCurrentFragment(FragmentTransaction transaction, Fragment fragment) {
        if (currentFragment != null) {// 将上一个fragment隐藏
            if (currentFragment.isVisible()) {
                transaction.hide(currentFragment);
            }
        }

        currentFragment = fragment;
    }

    public void removeFragment(String className) {
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(className);
        // Only a fragment that is still added is removed. currentFragment is left unchanged even
        // if it pointed to this instance.
        if (fragment != null && fragment.isAdded()) {
            FragmentTransaction ft =
                    getSupportFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    protected void addFragment(String className) {
        addFragment(className, null);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy. It stops the bitmap cache manager obtained from the
        // application, not one owned by this activity.
        InkanetApplication.instance().getActManager().finishActivity(this);
        InkanetApplication app = (InkanetApplication) this.getApplication();
        app.getBitmapCacheManager().stop();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SwitchLanguageUtil slUtil = new SwitchLanguageUtil(this);
        slUtil.switchLanguage(slUtil.getLocal());
    }
}
