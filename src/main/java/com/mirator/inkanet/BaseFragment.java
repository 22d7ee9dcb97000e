/*
 * Base fragment that stores its host activity and that activity's support FragmentManager on
 * attach. If the host implements BackHandledInterface, the fragment reports itself as current on
 * every resume. After the activity is created, it wires the buttons of whichever title widget a
 * subclass assigned to leftClick, rightClick and searchClick, which do nothing here. Navigation
 * methods replace the fragment in a given container, reusing an instance found by tag, and push
 * each change onto the back stack so popBackStackFragment can undo it. A subclass must set
 * titleWidget or titleWidget1 before onActivityCreated runs for the wiring to happen.
 */
package com.mirator.inkanet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mirator.inkanet.custom.SearchWidget;
import com.mirator.inkanet.custom.TitleWidget;

/**
 * BaseFragment for all fragments,谨慎修改该Fragment，因为所有Fragment都继承于此类。
 *
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    public Activity mActivity;

    /**
     * Tag of the fragment that navigated here; gotoNextWithParam sets it only when the caller
     * passes a non-null name.
     */
    public String classNameLast;
    public String className;

    /**
     * Parameters handed over through setObject instead of fragment arguments. They live only on
     * this instance and are not restored when the system recreates the fragment.
     */
    public Object[] mObj;
    public BaseFragment.BackHandledInterface mBackHandledlistener;
    public FragmentManager fragmentManager;

    public SearchWidget titleWidget;
    public TitleWidget titleWidget1;

    /**
     * Implemented by the host activity to learn which BaseFragment is in front; onResume calls
     * current(this).
     */
    public static interface BackHandledInterface {
        public abstract void current(BaseFragment fragment);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mActivity = activity;
        // The cast requires a FragmentActivity host; any other Activity throws ClassCastException
        // here.
        fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        // A host without the interface is only logged, not rejected; mBackHandledlistener then
        // stays null and onResume skips the callback.
        if (!(activity instanceof BackHandledInterface)) {
            Log.i(getClass().getSimpleName(),
                    "Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledlistener = (BackHandledInterface) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBackHandledlistener != null) {
            mBackHandledlistener.current(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The two widgets are wired independently. titleWidget1 gets only left and right
        // listeners.
        if (titleWidget != null) {// 自定义标题栏
            titleWidget.setOnLeftClickListner(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    leftClick();
                }
            });
            titleWidget.setOnRightClickListner(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    rightClick();
                }
            });
            titleWidget.setOnSearchClickListner(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    searchClick();
                }
            });
        }
        if (titleWidget1 != null) {// 自定义标题栏
            titleWidget1.setOnLeftClickListner(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    leftClick();
                }
            });
            titleWidget1.setOnRightClickListner(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    rightClick();
                }
            });
        }
    }

    /**
     * 左按钮点击该函数，父类不做任何处理，有需求子类重写
     */
    public void leftClick() {

    }

    /**
     * 右按钮点击该函数，父类不做任何处理，有需求子类重写
     */
    public void rightClick() {

    }

    /**
     * Invoked when the search button has been clicked.
     */
    public void searchClick() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 第一个fragment传参数时用这个方法
     *
     * @param obj
     */
    public void setObject(Object[] obj) {
        mObj = obj;
    }

    public Object[] getObj() {
        return mObj;
    }


    /**
     * 返回值
     */
    public void setFeedBackBundle(Bundle bundle) {

    }

    public void hideSoftKeyBoard(Context context, View view) {
        android.view.inputmethod.InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void popSoftKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 带参的切换fragment
     *
     * @param context
     * @param resId
     * @param obj
     * @param classNameNext
     */
    public void gotoNextWithParam(Context context, int resId, String className, String classNameNext, Object[] obj) {
        // The tag must belong to a BaseFragment or the cast throws. A new instance is added under
        // classNameNext as its tag. An existing one is reused and gets the new classNameLast and
        // obj set on it before the commit. For example, gotoNextWithParam(ctx, id, "A", "B", {x})
        // marks B as coming from A and holding {x}.
        BaseFragment nextFragment = (BaseFragment) fragmentManager.findFragmentByTag(
                classNameNext);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (nextFragment == null) {
            nextFragment = (BaseFragment) Fragment.instantiate(context, classNameNext);
            if (className != null) nextFragment.classNameLast = className;
            if (obj != null) nextFragment.setObject(obj);
            transaction.replace(resId, nextFragment, classNameNext);
        } else {
            if (className != null) nextFragment.classNameLast = className;
            if (obj != null) nextFragment.setObject(obj);
            transaction.replace(resId, nextFragment);
        }

        // addToBackStack lets popBackStackFragment or the back key undo the replace. Plain commit
        // throws if it is called after the activity has saved its state.
        transaction.addToBackStack(null);
        transaction.commit();

    }

    public void gotoNext(Context context, int resId, String classNameNext) {
        // Passes no caller name and no parameters, so a reused target keeps its previous
        // classNameLast and mObj.
        gotoNextWithParam(context, resId, null, classNameNext, null);
    }

    public void gotoNext(Context context, int resId, String className, Bundle bundle) {
        BaseFragment nextFragment = (BaseFragment) fragmentManager.findFragmentByTag(
                className);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // getArguments returns this fragment's own bundle, so putAll also adds the caller's keys
        // to it. The merged bundle is only used for a new instance; a reused one receives just the
        // caller's bundle through setFeedBackBundle, which does nothing unless overridden.
        Bundle b = getArguments();

        if (bundle != null) {
            if (b == null) {
                b = new Bundle(bundle);
            } else {
                b.putAll(bundle);
            }
        }

        if (nextFragment == null) {
            nextFragment = (BaseFragment) Fragment.instantiate(context, className, b);
            transaction.replace(resId, nextFragment, className);
        } else {
            if (bundle != null) {
                nextFragment.setFeedBackBundle(bundle);
            }
            transaction.replace(resId, nextFragment);
        }

        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 删除fragment
     *
     * @param className The fragment's name
     */
    public void removeFragment(String className) {
        // Does nothing once detached from the activity. A null or unknown tag begins a transaction
        // but commits nothing.
        if (getActivity() == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment f = null;
        if (null != className) {
            f = fragmentManager.findFragmentByTag(className);
        }
        if (null != f) {
            ft.remove(f).commitAllowingStateLoss();
        }
    }

    /**
     * 弹出栈
     */
    public void popBackStackFragment() {
        if (getActivity() == null) {
            return;
        }
        // popBackStack runs asynchronously and undoes the latest back-stack transaction, such as
        // one made by gotoNext or gotoNextWithParam.
        fragmentManager.popBackStack();
    }
}
