/*
 * Builds one tab page of the message screen: a pull-to-refresh list with a hidden empty-list
 * header, and a bind-car panel that can replace the list. A pull-down calls
 * IOnRefreshListener.onRefresh with this item. The caller then passes messages to setData, which
 * keeps the types that belong to this tab's title, sorts them newest first and hands them to
 * MessageListAdapter. The caller finally calls setRefreshComplete, which records the refresh time
 * and closes the spinner. The last refresh time is static, so all instances share one value, and
 * it is kept in shared preferences under "last_refresh_time".
 */
package com.mirator.inkanet.entity.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.BindCarActitivty;
import com.mirator.inkanet.activity.MyMessageActivity;
import com.mirator.inkanet.adapter.MessageListAdapter;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.SwitchLanguageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 我的消息列表项
 */
public class MessageListItem {

	// 页面视图
	private View view;

	/**
	 * Bind-car panel, shown instead of the list when a car-related tab has no bound car.
	 */
	private LinearLayout ll_showBindInfo;
	private Button btnBind;
	// 列表标题
	private String title;
	// 消息列表
	private List<InboxMessage> data = new ArrayList<InboxMessage>();
	// 刷新头
	private TextView tvHeader;
	// 刷新列表
	private PullToRefreshListView rlv;
	// 消息列表
	private ListView lv;
	// 消息列列表适配器
	private MessageListAdapter adapter;
	// 最后更新时间
	private static String lastRefreshTime;
	// 最后刷新时间提示
	private String lastRefreshTimeText;
	// 刷新监听
	private IOnRefreshListener onRefreshListener;

	// 上下文
	private Context context;
	// 时间转化类
	private SimpleDateFormat dateFormat;
	// 显示条数
	public static final int SHOW_COUNT = 10;
	// 当前显示条数
	private int showCount = SHOW_COUNT;
	// 切换语言工具类
	private SwitchLanguageUtil swUtil;
	/**
	 * Reads and stores the persisted last refresh time.
	 */
	private SharedPreferencesUtil spUtil;

	public MessageListItem(Context context, String title,
			IOnRefreshListener onRefreshListener) {
		this.context = context;
		swUtil = new SwitchLanguageUtil(context);
		// The same pattern formats the refresh label and parses message times when setData sorts,
		// so message times must use dd/MM/yyyy HH:mm:ss.
		dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss",
				swUtil.getLocale());
		this.title = title;
		this.onRefreshListener = onRefreshListener;
		lastRefreshTimeText = context.getString(R.string.mymsg_refresh_time);
		// Inflated without a parent; the owner, such as MessageTabBar, attaches it.
		view = LayoutInflater.from(context).inflate(
				R.layout.mymessage_item_listview, null);
		spUtil = new SharedPreferencesUtil(context);
		// Runs last because initListView needs context, title, dateFormat and spUtil already set.
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		readWidget();
		initListView();
	}

	/**
	 * 读取控件
	 */
	private void readWidget() {
		rlv = (PullToRefreshListView) view.findViewById(R.id.mymessage_rlv);
		// The header and adapter go on the inner ListView, not on the pull-to-refresh wrapper.
		lv = rlv.getRefreshableView();
		btnBind = (Button) view.findViewById(R.id.btn_bindcar);
		ll_showBindInfo = (LinearLayout) view
				.findViewById(R.id.ll_showBindInfo);
		// Opens the bind-car screen from the panel shown by showBindInfo or showNoBindCar.
		btnBind.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context,
						BindCarActitivty.class));
			}
		});
	}

	/**
	 * 初始化列表
	 */
	private void initListView() {

		// 去掉列表头的线
		lv.setHeaderDividersEnabled(false);

		// 创建列表头
		View view = LayoutInflater.from(context).inflate(
				R.layout.mymessage_item_lv_header, null);

		// 读取刷新消息视图
		tvHeader = (TextView) view.findViewById(R.id.mymessage_lv_header_msg);
		// 隐藏刷新头
		tvHeader.setVisibility(View.GONE);
		// 添加刷新头
		lv.addHeaderView(view);

		// 初始化列适配器
		adapter = new MessageListAdapter(context, data, showCount, title);
		// 绑定适配器到视图
		lv.setAdapter(adapter);

		// 设置下拉刷新
		rlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// 读取最后刷新时间
		lastRefreshTime = spUtil.getStringValue("last_refresh_time");
		// With no stored value, the current time is shown so the label is never blank; it is
		// stored only after a successful refresh in setRefreshComplete.
		if (TextUtils.isEmpty(lastRefreshTime)) {
			Date recenTime = new Date();
			lastRefreshTime = dateFormat.format(recenTime);
		}
		rlv.getLoadingLayoutProxy().setLastUpdatedLabel(
				context.getString(R.string.lastupdatetime) + lastRefreshTime);
		// 标记下拉刷新完成
		rlv.onRefreshComplete();
		// 设置下拉监听
		rlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						context.getString(R.string.lastupdatetime)
								+ lastRefreshTime);
				// Passes this item so one listener can serve every tab; the spinner keeps running
				// until setRefreshComplete calls onRefreshComplete.
				onRefreshListener.onRefresh(MessageListItem.this);
			}

			// Never reached in practice, because the mode allows only pulling from the start.
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 不处理
			}
		});
	}

	/**
	 * 转化日期为固定格式
	 */
	private String formatDate(String time) {
		String result = "";
		if(TextUtils.isEmpty(time)){
			return result;
		}
		Date date = null;
		try {
			date = dateFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(date == null){
			return result;
		}
		Calendar now = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		today.set(Calendar.YEAR, now.get(Calendar.YEAR));
		today.set(Calendar.MONTH, now.get(Calendar.MONTH));
		today.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
		today.set(Calendar.HOUR_OF_DAY,0);
		today.set(Calendar.MINUTE,0);
		today.set(Calendar.SECOND,0);
		Calendar yestoday = Calendar.getInstance();
		yestoday.set(Calendar.YEAR, now.get(Calendar.YEAR));
		yestoday.set(Calendar.MONTH, now.get(Calendar.MONTH));
		yestoday.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 1);
		yestoday.set(Calendar.HOUR_OF_DAY,0);
		yestoday.set(Calendar.MINUTE,0);
		yestoday.set(Calendar.SECOND,0);
		
		now.setTime(date);
		if(now.after(today)){
			int index = time.indexOf(" ");
			result = context.getString(R.string.pull_to_refresh_today_label)+ time.substring(index+1, time.length());
		}else if(now.before(today)&&now.after(yestoday)){
			int index = time.indexOf(" ");
			result = context.getString(R.string.pull_to_refresh_yestoday_label)+ time.substring(index+1, time.length());
		}else{
			int index = time.indexOf("-");
			result = time.substring(index+1, time.length());
		}
		
		return result;
	}
	
	
	/**
	 * Swaps the list out for the bind-car panel.
	 */
	public void showBindInfo(){
		ll_showBindInfo.setVisibility(View.VISIBLE);
		rlv.setVisibility(View.GONE);
		lv.setVisibility(View.GONE);
	}
	
	/**
	 * Restores the list and hides the bind-car panel.
	 */
	public void hideBindInfo(){
		ll_showBindInfo.setVisibility(View.GONE);
		rlv.setVisibility(View.VISIBLE);
		lv.setVisibility(View.VISIBLE);
	}

	/**
	 * 标记刷新完成
	 * 
	 * @param success
	 *            是否成功
	 * @param isRefresh
	 *            是否为刷新
	 */
	public void setRefreshComplete(boolean success, boolean isRefresh) {
		// Only a successful pull-down refresh updates and persists the shared refresh time, which
		// the next pull and the next constructed item display.
		if (success && isRefresh) {
			Date recenTime = new Date();
			lastRefreshTime = dateFormat.format(recenTime);
			// 存储最后刷新时间
			spUtil.putValue("last_refresh_time", lastRefreshTime);
			adapter.notifyDataSetChanged();
		} else if (!success && !isRefresh) {// 没有更多加载数据
			// A failed load-more call shows the no-more-messages toast only when the adapter
			// reports nothing left.
			if (!adapter.hasMore()) {
				Toast.makeText(context,R.string.mymsg_no_more_msg,Toast.LENGTH_SHORT).show();
			}
		}

		// The header serves as the empty-list message, so it is shown whenever the filtered list
		// has no entries.
		if (data == null || data.size() < 1) {
			tvHeader.setVisibility(View.VISIBLE);
		} else {
			tvHeader.setVisibility(View.GONE);
		}
		Log.e("", "刷新完成");
		// Called for every outcome, so the spinner always stops.
		rlv.onRefreshComplete();
	}

	/**
	 * 设置列表数据
	 * 
	 * @param allData
	 *            数据
	 */
	public void setData(List<InboxMessage> allData) {

		// A fresh list is built each time, so a list returned earlier by getData is left
		// unchanged.
		data = new ArrayList<InboxMessage>();
		for (InboxMessage temp : allData) {
			
			// The title is matched against localized string resources; a title that matches none
			// of the four tags leaves the list empty.
			if(this.title.equals(context.getResources()
					.getString(R.string.mymsg_list_tag_alarm))){// 车辆告警消息
				if ("322".equals(temp.getType())) {
					data.add(temp);
				} else if ("323".equals(temp.getType())) {
					data.add(temp);
				} else if ("320".equals(temp.getType())) {
					data.add(temp);
				} else if ("321".equals(temp.getType())) {
					data.add(temp);
				}
			}else if (this.title.equals(context.getResources()
					.getString(R.string.mymsg_list_tag_command))) {// 指令消息
				if ("300".equals(temp.getType())) {
					data.add(temp);
				} else if ("311".equals(temp.getType())) {
					data.add(temp);
				} else if ("312".equals(temp.getType())) {
					data.add(temp);
				} else if ("313".equals(temp.getType())) {
					data.add(temp);
				} else if ("314".equals(temp.getType())) {
					data.add(temp);
				}
			} else if (this.title.equals(context.getResources()
					.getString(R.string.mymsg_list_tag_info))) {// 系统推送消息
				if ("101".equals(temp.getType())) {
					data.add(temp);
				} else if ("110".equals(temp.getType())) {
					data.add(temp);
				} else if ("120".equals(temp.getType())) {
					data.add(temp);
				}
			} else if (this.title.equals(context.getResources()
					.getString(R.string.mymsg_list_tag_maintain))) {// 系统保养消息
				// Each tab keeps its own fixed set of type codes; all other types are dropped.
				Log.e("", "type:"+temp.getType());
				if ("324".equals(temp.getType())) {
					data.add(temp);
				}
			}
		}
			
		// 排序
		Collections.sort(data, new Comparator<InboxMessage>() {

			// Compares rhs to lhs, so later times sort first and the newest message is at the top.
			@Override
			public int compare(InboxMessage lhs, InboxMessage rhs) {
				String currentTime = lhs.getTime();
				String frontTime = rhs.getTime();

				Date current = new Date();
				Date front = new Date();
				try {
					current = dateFormat.parse(currentTime);
					front = dateFormat.parse(frontTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				return front.compareTo(current);
			}
		});
		
		// The list is made visible first, so showNoBindCar brings the panel back only when a
		// car-related tab has no usable car.
		hideBindInfo();
		// 设置适配器数据
		adapter.setNewData(data);
		// 通知数据集改变
		adapter.notifyDataSetChanged();
		// Runs after the adapter update, so the panel check has the final say on what is visible.
		showNoBindCar();
	}
	
	private void showNoBindCar(){
		// For these three tabs the context is cast to MyMessageActivity, so such items must be
		// created with that activity as context.
		if (this.title.equals(this.context.getResources().getString(R.string.mymsg_list_tag_alarm)) ||
				this.title.equals(this.context.getResources().getString(R.string.mymsg_list_tag_command)) ||
				this.title.equals(this.context.getResources().getString(R.string.mymsg_list_tag_maintain))){
				if(((MyMessageActivity)context).getCarInfoEntity() == null){
					ll_showBindInfo.setVisibility(View.VISIBLE);
					rlv.setVisibility(View.GONE);
					lv.setVisibility(View.GONE);
				}else if(((MyMessageActivity)context).getCarInfoEntity().getVin() == null || "".equals(((MyMessageActivity)context).getCarInfoEntity().getVin())){
					ll_showBindInfo.setVisibility(View.VISIBLE);
					rlv.setVisibility(View.GONE);
					lv.setVisibility(View.GONE);
				}
		}
			
	}

	/**
	 * 获取列表标题
	 * 
	 * @return 列表标题
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置列表标题
	 * 
	 * @param title
	 *            列表标题
	 */
	public void setTitle(String title) {
		// The adapter keeps the title it was given at construction; a new title changes only the
		// filtering done by setData and the bind-panel check.
		this.title = title;
	}

	/**
	 * 获取列表视图
	 * 
	 * @return 列表视图
	 */
	public View getView() {
		return view;
	}

	/**
	 * 获取列表数据
	 * 
	 * @return 列表数据
	 */
	public List<InboxMessage> getData() {
		return data;
	}

	/**
	 * 获取显示的条数
	 * 
	 * @return 显示条数
	 */
	public int getShowCount() {
		return showCount;
	}

	/**
	 * 设置显示条数
	 * 
	 * @param showCount
	 *            显示条数
	 */
	public void setShowCount(int showCount) {
		// The adapter received its count at construction; this setter updates only this field.
		this.showCount = showCount;
	}

	/**
	 * 刷新监听
	 */
	public interface IOnRefreshListener {

		void onRefresh(MessageListItem listItem);
	}
}
