/*
 * Single callback that hands an ElecFence to whoever shows its details.
 */
package com.mirator.inkanet.listeners;

import com.welreria.telematics.adapter.entity.mp.ElecFence;

/**
 * @ClassName: OnShowFenceInfoListener 
 * @Description: 编辑当前高亮围栏
 */

public interface OnShowFenceInfoListener {
    public void onShowFenceInfo(ElecFence fence);
}
