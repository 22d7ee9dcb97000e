/*
 * Wraps a history list and a clear footer in one compound view, exposes their click handlers, and
 * sizes the list to fit all of its rows.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mirator.inkanet.R;

public class PoiHistoryWidget extends LinearLayout{
	
	private LinearLayout clearLayout;   //清除按钮
	private  ListView listview;         //历史纪录listview
	
	
	public PoiHistoryWidget(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.custom_poi_history_layout, this,true);
		
		clearLayout = (LinearLayout)findViewById(R.id.lv_footview);
		listview = (ListView)findViewById(R.id.lVi_search_list); 
	}
	
	
	/**
	 * 对外暴露ListView的点击事件
	 * @param l
	 */
	public void setOnItemClickListner(AdapterView.OnItemClickListener l)
	{
		listview.setOnItemClickListener(l);
	}
	
	/**
	 * 对外暴露清除按钮的点击事件
	 * @param l
	 */
	public void setOnClickListner(OnClickListener l)
	{
		clearLayout.setOnClickListener(l);
	}
	
	  public void setAdapter(BaseAdapter adapter)
	  {
	    this.listview.setAdapter(adapter);
	    setListViewHeight();
	  }
	  
	  /**
	   * Sums each row's measured height plus the dividers between rows and fixes the ListView at
	   * that height, so every row shows without scrolling; call it again after the adapter's data
	   * changes.
	   */
	  public void setListViewHeight()
	  {
	    ListAdapter listAdapter = this.listview.getAdapter();
	    if (listAdapter == null)
	    {
	      return;
	    }
	    int totalHeight = 0;
	    for (int i = 0; i < listAdapter.getCount(); i++)
	    {
	      // Each row is built fresh with no convertView and measured with unspecified constraints.
	      View listItem = listAdapter.getView(i, null, this.listview);

	      listItem.measure(0, 0);
	      totalHeight += listItem.getMeasuredHeight();
	    }
	    ViewGroup.LayoutParams params = this.listview.getLayoutParams();
	    // Example: three rows of 100 pixels with a 2-pixel divider give 300 + 2 * 2 = 304.
	    params.height = (totalHeight + this.listview.getDividerHeight() * (listAdapter.getCount() - 1));

	    this.listview.setLayoutParams(params);

	    invalidate();
	  }
}
