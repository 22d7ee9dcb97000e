/*
 * Builds a switch row from custom_switch_layout that holds a type icon, a name, two status lines,
 * a title and a state icon. The constructor fills any of these given in XML, and the setters and
 * getters let callers change the texts, colours and icons afterwards.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirator.inkanet.R;

/**
 *车辆管理右滑界面开关自定义控件
 */
public class SwitchWidget extends RelativeLayout {

	
	private ImageButton type;          //开关类型
	private TextView name;			   //开关名称
	private TextView content1;		   //开关状态第一行
	private TextView content2;		   //开关状态第二行
	private TextView title;            //开关图标上面自定义信息
	private ImageButton select;		   //开关状态，打开或关闭

	
	public SwitchWidget(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.custom_switch_layout, this,true);
		
		type =(ImageButton)findViewById(R.id.btn_type);
		name = (TextView)findViewById(R.id.tv_name);
		content1 = (TextView)findViewById(R.id.tv_content1);
		content2 = (TextView)findViewById(R.id.tv_content2);
		title = (TextView)findViewById(R.id.tv_title);
		select = (ImageButton)findViewById(R.id.btn_select);
		
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchWidget);
		
		// Styleable indices: 0 type icon, 1 name, 2 first status line, 3 state icon, 4 second
		// status line, 5 title; a result of 0 means the attribute was not given, so the layout
		// default stays.
		int typeBackgroundID = a.getResourceId(0, 0);
		if (typeBackgroundID != 0)
		{
			// XML sets the type icon as the image source, while setTypeImageResource sets the
			// background, so both can show at once.
			type.setImageResource(typeBackgroundID);
		}
		
		int selecttBackgroundID = a.getResourceId(3, 0);
		if (selecttBackgroundID != 0)
		{
			select.setImageResource(selecttBackgroundID);
		}
		
		
		int nameTextID = a.getResourceId(1, 0);
		if (nameTextID != 0)
		{
			name.setText(nameTextID);
		}
		
		int content1ID = a.getResourceId(2, 0);
		if (content1ID != 0)
		{
			content1.setText(content1ID);
		}
		
		int content2ID = a.getResourceId(4, 0);
		if (content2ID != 0)
		{
			content2.setText(content2ID);
		}
		
		int textID = a.getResourceId(5, 0);
		if (textID != 0)
		{
			title.setText(textID);
		}
		
		a.recycle();
		
	}
	
	/**
	 * 设置开关类型图标
	 * @param resid
	 */
	public void setTypeImageResource(int resid)
	{
		type.setBackgroundResource(resid);
	}
	
	/**
	 * 设置开关类型图标
	 * @param d
	 */
	public void setTypeImageResource(Drawable d)
	{
		type.setBackgroundDrawable(d);
	}
	
	/**
	 * 设置开关名称
	 * @param resid
	 */
	public void setNameText(int resid)
	{
		name.setText(resid);
	}
	
	/**
	 * 设置开关名称
	 * @param text
	 */
	public void setNameText(CharSequence text)
	{
		name.setText(text);
	}
	
	/**
	 * 设置开关状态第一行
	 * @param resid
	 */
	public void setContent1Text(int resid)
	{
		content1.setText(resid);
	}
	
	/**
	 * 设置开关状态第一行
	 * @param text
	 */
	public void setContent1Text(CharSequence text)
	{
		content1.setText(text);
	}
	
	/**
	 * Takes a colour value, not a colour resource id; resolve ids to a colour first.
	 */
	public void setContent1TextColor(int res){
		
		content1.setTextColor(res);
	}
	
	
	/**
	 * 设置开关状态第二行
	 * @param resid
	 */
	public void setContent2Text(int resid)
	{
		content2.setText(resid);
	}
	
	
	public CharSequence getContent2Text()
	{
		// Returns the displayed CharSequence itself, so comparisons with a String need toString().
		CharSequence content2Text = content2.getText();
		return content2Text;
	}
	
	/**
	 * 设置开关图标上面自定义信息
	 * @param resid
	 */
	public void setTitleText(int resid)
	{
		title.setText(resid);
	}
	
	
	public CharSequence getTitleText()
	{
		CharSequence titleText = title.getText();
		return titleText;
	}
	
	/**
	 * 设置开关状态第二行
	 * @param text
	 */
	public void setContent2Text(CharSequence text)
	{
		content2.setText(text);
	}

	public void setContent2TextColor(int res){

		content2.setTextColor(res);
	}
	
	
	/**
	 * 设置开关状态
	 * @param resid
	 */
	public void setSelectImageResource(int resid)
	{
		// Sets the image source, so it replaces the state icon given in XML at index 3.
		select.setImageResource(resid);
	}

	/**
	 * 设置开关状态
	 * @param drawable
	 */
	public void setSelectImageResource(Drawable drawable)
	{
		select.setImageDrawable(drawable);
	}
	
	/**
	 * Exposes the view itself for changes the setters do not cover.
	 */
	public  TextView getContent2(){
		return content2;
	}
}
