/*
 * Callback invoked with the TabScrollView and the tab view that was clicked.
 */
package com.mirator.inkanet.custom;

import android.view.View;

public interface OnTabClickListener {  
    
    void onTabClick(TabScrollView view,View tab);  
  
}
