/*
 * Backs a list whose row count is the length of infoStrs; each row shows infoStrs and
 * infoStrsdetail text plus a bitmap read from the bgList id at the same position. Row 2 also shows
 * two video buttons that start YoutubeActivity with a fixed VIDEO_ID extra. Rows other than 0 show
 * a more button whose tag holds the row position. Clicking it makes dispatchIntent build a
 * ShowRoomEntity for that position and start ShowRoomMoreActivity with it under the key "more".
 */
package com.mirator.inkanet.showroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.R;

import java.util.ArrayList;
import java.util.List;

public class ShowRoomViewAdapter extends BaseAdapter{
	private Context context;
	/**
	 * infoStrs alone sets the row count, while infoStrsdetail and bgList are indexed by the same
	 * position, so each needs at least as many entries as infoStrs.
	 */
	private String[] infoStrs;
	private String[] infoStrsdetail;
	private List<Integer> bgList;
	public ShowRoomViewAdapter(Context context,String[] infoStrs,List<Integer> bgList,String[] infoStrsdetail){
		this.context = context;
		this.infoStrs = infoStrs;
		this.bgList = bgList;
		this.infoStrsdetail = infoStrsdetail;
	}
	@Override
	public int getCount() {
		// A null infoStrs gives an empty list, so getView is never asked for a row.
		return infoStrs == null ? 0 : infoStrs.length;
	}
	@Override
	public Object getItem(int position) {
		return infoStrs == null ? null : infoStrs[position];
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row view is inflated only when none is recycled; its ViewHolder is kept in the view
		// tag so later binds skip the findViewById lookups.
		if(convertView==null){
			convertView = View.inflate(context, R.layout.row_homepage, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Visibility is set in both branches because a recycled view keeps its last state: a view
		// first bound at position 2 and reused at position 3 would otherwise still show the video
		// buttons.
		if (position == 2) {
			holder.ibtn_mv_one.setVisibility(View.VISIBLE);
			holder.ibtn_mv_two.setVisibility(View.VISIBLE);
		}else{
			holder.ibtn_mv_one.setVisibility(View.GONE);
			holder.ibtn_mv_two.setVisibility(View.GONE);
		}
		//imgButton监听事件注册
		holder.ibtn_mv_one.setOnClickListener(videoClickListener);
		holder.ibtn_mv_two.setOnClickListener(videoClickListener);
		//显示textView
		holder.btn_more.setTag(position);
		if (position == 0) {
			holder.btn_more.setVisibility(View.GONE);
		}else {
			holder.btn_more.setVisibility(View.VISIBLE);
		}
		holder.btn_more.setOnClickListener(moreClickListener);
		//文字显示
		holder.txt_one.setText(infoStrs[position]);
		holder.txt_two.setText(infoStrsdetail[position]);
		//使用内存优化的方式读图
		Bitmap bgBitmap = ReadBitmapUtil.getInstance(context).readBitMap(bgList.get(position));
		holder.img_bg.setImageBitmap(bgBitmap);
		
		return convertView;
	}
	/**
	 *ListView优化Holder
	 */
	class ViewHolder {
		LinearLayout ll_txt;
		TextView txt_one;
		TextView txt_two;
		ImageView img_bg;
		Button btn_more;
		ImageView ibtn_mv_one;
		ImageView ibtn_mv_two;
		public ViewHolder(View v){
			ll_txt = (LinearLayout) v.findViewById(R.id.ll_txt);
			txt_one = (TextView) v.findViewById(R.id.txt_one);
			// The typefaces are loaded from assets once for each inflated row, not once per
			// adapter.
			txt_one.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/mg_bold.ttf"));
			txt_two = (TextView) v.findViewById(R.id.txt_two);
			txt_two.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/mg_regular.ttf"));
			img_bg = (ImageView) v.findViewById(R.id.img_bg);
			btn_more = (Button) v.findViewById(R.id.btn_more);
			btn_more.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/mg_regular.ttf"));			
			ibtn_mv_one = (ImageView) v.findViewById(R.id.ibtn_mv_one);
			ibtn_mv_two = (ImageView) v.findViewById(R.id.ibtn_mv_two);
		}
	}

	View.OnClickListener videoClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Clicks from any other view id are ignored.
			switch (v.getId()) {
			case R.id.ibtn_mv_one:
				play("W1zOf9yXn-0");
				break;
			case R.id.ibtn_mv_two:
				play("6xHWZGZWxfQ");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 播放点击事件执行的内容*/
	private void play(String urlStr){
		// The id string travels as the extra "VIDEO_ID", the key YoutubeActivity reads.
		Intent intent = new Intent(context,YoutubeActivity.class);
		intent.putExtra("VIDEO_ID", urlStr);//String
		context.startActivity(intent);
	}
	
	/**
	 *more点击处理*/
	View.OnClickListener moreClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The cast relies on getView having stored an Integer position in this button's tag.
			int tag = (Integer) v.getTag();
			dispatchIntent(tag);
		}
	};
	/**
	 * 根据position跳转到不同界面(处理按钮more事件)
	 * 0：title;
	 * 1：电源;
	 * 2：操控;
	 * 3：安全
	 */
	private void dispatchIntent(int position){
		// Each case sets a type string, builds the point list, and sets the entity's main image
		// id. Case 0 returns without starting anything. Positions above 3 match no case, so they
		// still start ShowRoomMoreActivity, but with an entity whose type, points and image were
		// never set.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		//封装点击get数据
		ShowRoomEntity entity = new ShowRoomEntity();
		//封装点的List
		ArrayList<ShowRoomPoint> list = new ArrayList<ShowRoomPoint>();
		switch (position) {
		case 0:
			//此处who is title
			return;
		case 1:
			//电源设置
			entity.setType("show_room_ed_more");
			
			//创建点1
			ShowRoomPoint point1_one = new ShowRoomPoint();
			point1_one.setResId(R.drawable.showmg_img_power_biansuqi01);//读取资源文件
			// lt and rt share y 0.0990 and ld and rd share y 0.4855, so the top and bottom edges
			// are level. The bottom edge sits further right by 0.5344 − 0.4534 = 0.0810 on the
			// left and 0.9538 − 0.8727 = 0.0811 on the right, which slants the region.
			point1_one.setLt(new Point(0.4534f,0.0990f));
			point1_one.setRt(new Point(0.8727f,0.0990f));
			point1_one.setRd(new Point(0.9538f,0.4855f));
			point1_one.setLd(new Point(0.5344f,0.4855f));
			point1_one.setBgTitle(R.drawable.tst_title);//存放title内容
			point1_one.setBgContent(R.drawable.tst_content);//存放content内容
			//创建点2
			ShowRoomPoint point2_two = new ShowRoomPoint();
			point2_two.setResId(R.drawable.showmg_img_power_fadongji);//读取资源文件
			point2_two.setLt(new Point(0.5435f, 0.5266f));
			point2_two.setRt(new Point(1.0000f, 0.5266f));
			point2_two.setRd(new Point(1.0000f, 0.8969f));
			point2_two.setLd(new Point(0.6200f, 0.8969f));
			point2_two.setBgTitle(R.drawable.engine_title);//存放title内容
			point2_two.setBgContent(R.drawable.engine_content);//存放content内容
			
			//全部添加
			list.add(point1_one);
			list.add(point2_two);
			
			entity.setPoints(list);
			entity.setResId(R.drawable.showmg_img_power_biansuqi);//封装聚合页原图ResId
			// The returned string is discarded.
			entity.toString();
			break;
		case 2:
			//操控
			entity.setType("show_room_pc_more");
			
			//创建点1
			ShowRoomPoint point_one = new ShowRoomPoint();
			point_one.setResId(R.drawable.bg);//读取资源文件
			// Only this point gets a type, and it gets no title or content background, so bgTitle
			// and bgContent stay 0; the other points keep a null type.
			point_one.setType("switch_car_wheel");
			point_one.setLt(new Point(0.4937f,0.0636f));
			point_one.setRt(new Point(0.9990f,0.0636f));
			point_one.setRd(new Point(0.8940f,0.4670f));
			point_one.setLd(new Point(0.3909f,0.4670f));
			//创建点2
			ShowRoomPoint point_two = new ShowRoomPoint();
			point_two.setResId(R.drawable.showmg_img_control_bopian);//读取资源文件
			point_two.setLt(new Point(0.3782f, 0.5250f));
			point_two.setRt(new Point(0.8813f, 0.5250f));
			point_two.setRd(new Point(0.7799f, 0.9283f));
			point_two.setLd(new Point(0.2772f, 0.9283f));
			point_two.setBgTitle(R.drawable.wheel_title);//存放title内容
			point_two.setBgContent(R.drawable.wheel_content);//存放content内容
			
			//全部添加
			list.add(point_one);
			list.add(point_two);
			
			entity.setPoints(list);
			entity.setResId(R.drawable.showmg_img_control_juheye);//封装聚合页原图ResId
			entity.toString();
			break;
		case 3:
			//安全
			entity.setType("show_room_mse_more");
			//创建点1
			ShowRoomPoint safety_one = new ShowRoomPoint();
			safety_one.setResId(R.drawable.showmg_img_safety_qinang);//读取资源文件
			// All four safety regions share the y range 0.2319 to 0.4461 and differ only in x.
			// safety_one spans 0.2500 to 0.6123, which contains safety_two's 0.4370 to 0.6123.
			safety_one.setLt(new Point(0.2500f,0.2319f));
			safety_one.setRt(new Point(0.6123f,0.2319f));
			safety_one.setRd(new Point(0.6123f,0.4461f));
			safety_one.setLd(new Point(0.2500f,0.4461f));
			safety_one.setBgTitle(R.drawable.airbag_title);//存放title内容
			safety_one.setBgContent(R.drawable.airbag_content);//存放content内容
			//创建点2
			ShowRoomPoint safety_two = new ShowRoomPoint();
			safety_two.setResId(R.drawable.showmg_img_safety_epb);//读取资源文件
			safety_two.setLt(new Point(0.4370f,0.2319f));
			safety_two.setRt(new Point(0.6123f,0.2319f));
			safety_two.setRd(new Point(0.6123f,0.4461f));
			safety_two.setLd(new Point(0.4370f,0.4461f));
			safety_two.setBgTitle(R.drawable.epb_title);//存放title内容
			safety_two.setBgContent(R.drawable.epb_content);//存放content内容
			//创建点3
			ShowRoomPoint safety_three = new ShowRoomPoint();
			safety_three.setResId(R.drawable.showmg_img_safety_hsa);//读取资源文件
			safety_three.setLt(new Point(0.6236f,0.2319f));
			safety_three.setRt(new Point(0.7989f,0.2319f));
			safety_three.setRd(new Point(0.7989f,0.4461f));
			safety_three.setLd(new Point(0.6236f,0.4461f));
			safety_three.setBgTitle(R.drawable.hsa_title);//存放title内容
			safety_three.setBgContent(R.drawable.hsa_content);//存放content内容
			//创建点4
			ShowRoomPoint safety_four = new ShowRoomPoint();
			safety_four.setResId(R.drawable.showmg_img_safety_scs);//读取资源文件
			safety_four.setLt(new Point(0.8107f,0.2319f));
			safety_four.setRt(new Point(0.9860f,0.2319f));
			safety_four.setRd(new Point(0.9860f,0.4461f));
			safety_four.setLd(new Point(0.8107f,0.4461f));
			safety_four.setBgTitle(R.drawable.scs_title);//存放title内容
			safety_four.setBgContent(R.drawable.scs_content);//存放content内容
			
			//全部添加
			list.add(safety_one);
			list.add(safety_two);
			list.add(safety_three);
			list.add(safety_four);			
			
			entity.setPoints(list);
			entity.setResId(R.drawable.showmg_img_safety_juheye);//封装聚合页原图ResId
			entity.toString();
			
			break;
		default:
			//默认处理
			break;			
		}
		entity.toString();
		// The whole entity, including its point list, is serialized into the Bundle under "more",
		// the key ShowRoomMoreActivity must use to read it.
		bundle.putSerializable("more", entity);
		intent.setClass(context,ShowRoomMoreActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
}
