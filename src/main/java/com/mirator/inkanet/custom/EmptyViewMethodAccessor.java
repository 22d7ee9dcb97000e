package com.mirator.inkanet.custom;

import android.view.View;

/**
 * 用于向Adapter View中设置空布局的访问器接口
 *
 */
public interface EmptyViewMethodAccessor {
    /**
     * 设置空布局
     *
     * @param emptyView The view to be set as an empty view of an
     * AdapterView.
     */
    public void setEmptyView(View emptyView);

    /**
     * 设置空的布局
     */
    public void setEmptyViewInternal(View emptyView);
}
