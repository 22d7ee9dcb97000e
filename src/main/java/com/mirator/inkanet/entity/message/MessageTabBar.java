/*
 * Joins message tabs with their list pages. Each MessageListItem's view is added to the
 * ViewFlipper in order, and a tab showing the item's title is added to the menu row, with a
 * divider before every tab except the first. Clicking a tab moves the underline to that tab and
 * passes the tab and its item to IOnTabClickListener, which decides which page the flipper shows.
 */
package com.mirator.inkanet.entity.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mirator.inkanet.R;

import java.util.List;

/**
 * 我的消息菜单及列表组合
 */
public class MessageTabBar {
	
	// 上下文
	private Context context;
	// 菜单父容器
	private LinearLayout menuParent;
	// 列表父容器 
	private ViewFlipper listParent;
	// 菜单点击监听
	private IOnTabClickListener onItemClickListener;
	
	public MessageTabBar(Context context,LinearLayout menuParent,ViewFlipper listParent,IOnTabClickListener onItemClickListener){
		this.context = context;
		this.menuParent = menuParent;
		this.listParent = listParent;
		this.onItemClickListener = onItemClickListener;
	}
	
	/**
	 * 添加菜单和列表
	 * @param menus 菜单及列表集合
	 */
	public void addMenuList(List<MessageListItem> menus){
		if(menus == null){//判断参数是否为空
			return;
		}
		// Null items are skipped, so the first non-null item becomes the underlined tab.
		boolean isFirst = true;
		for(MessageListItem menu:menus){//遍历所有菜单及列表
			if(menu == null){//判断是否为空
				continue;
			}
			listParent.addView(menu.getView());//将列表视图添加到父容器
			initMenu(menu,isFirst);//初始化菜单
			if(isFirst){//第一个菜单处理完后，将isFirst置为false
				isFirst = false;
			}
		}
	}
	
	/**
	 * 去掉菜单视图的下横线
	 * @param menuView 菜单视图
	 */
	private void hideLine(View menuView){
		if(menuView != null){
			menuView.findViewById(R.id.mymessage_tab_img_bottom_line).setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 显示菜单视图的下横线
	 * @param menuView 菜单视图
	 */
	private void showLine(View menuView){
		if(menuView != null){
			menuView.findViewById(R.id.mymessage_tab_img_bottom_line).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 初始化菜单视图
	 * @param item 菜单项数据
	 * @param isFirst 是否为第一个菜单项
	 */
	private void initMenu(final MessageListItem item,boolean isFirst){
		//创建菜单视图
		View view = LayoutInflater.from(context).inflate(R.layout.mymessage_item_tab, null);
		// 设置菜单标题
		((TextView)view.findViewById(R.id.mymessage_tab_tv_title)).setText(item.getTitle());
		// 设置菜单点击监听
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for(int i = 0;i<menuParent.getChildCount();i++){// 遍历所有菜单
					View view = menuParent.getChildAt(i);
					// Dividers go in before every tab after the first, so tabs sit at even indices
					// and dividers at odd ones; this holds only if menuParent starts empty.
					if(i%2==0){//去掉所有菜单的底线（奇数位置为分割线，跳过）
						hideLine(view);
					}
				}
				showLine(v);// 显示当前点击菜单的下横线
				if(onItemClickListener != null){// 触发菜单项点击监听
					onItemClickListener.onTabClick(v, item);
				}
			}
		});
		
		if(!isFirst){// 不为第一个菜单项时，添加分割线
			// Inflating with attach set to true adds the divider to menuParent directly.
			LayoutInflater.from(context).inflate(R.layout.mymessage_item_tab_divider, menuParent, true);
		}else{
			showLine(view);// 设置第一个菜单为有下横线的状态
		}
		//添加菜单到菜单父容器
		menuParent.addView(view);
		//设置菜单项的宽度和权重
		LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams)view.getLayoutParams();
		// The layout params are read after addView, because LinearLayout assigns them at that
		// point; a width of 0 with a weight of 1 splits the row evenly among tabs.
		lps.weight = 1.0f;
		lps.width = 0;
	}
	
	/**
	 * 菜单项点击事件监听
	 */
	public interface IOnTabClickListener{
		/**
		 * 菜单项点击事件
		 * @param tab 菜单视图视图
		 * @param listItem 列表项数据
		 */
		void onTabClick(View tab,MessageListItem listItem);

	}
	
}
