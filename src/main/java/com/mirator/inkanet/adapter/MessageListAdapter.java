/*
 * Shows inbox messages as rows whose top layer can be flung left to reveal a delete button beneath
 * it. Every row's container passes its touches to one shared GestureDetector, after first
 * recording the touched view and position. OnMoveShowListener then opens the message on a tap, or
 * slides the row open or closed on a fling. lastOpenItem records the single open row, and
 * isAnimOver blocks new gestures while a slide runs. When a slide ends, notifyDataSetChanged
 * re-binds the rows, and getView sets margins that keep the open row shifted once the animation is
 * gone.
 */
package com.mirator.inkanet.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welreria.telematics.adapter.entity.mp.Vin;
import com.mirator.inkanet.R;
import com.mirator.inkanet.activity.MyMessageActivity;
import com.mirator.inkanet.activity.MyMessageInfoActivity;
import com.mirator.inkanet.asynctask.ObtainExamDataFromMsgAsyncTask;
import com.mirator.inkanet.custom.CustomAlertDialog;
import com.mirator.inkanet.entity.message.InboxMessage;
import com.mirator.inkanet.fragment.MyCarFragment;
import com.mirator.inkanet.util.ListUtils;
import com.mirator.inkanet.util.SharedPreferencesUtil;
import com.mirator.inkanet.util.ToastUtil;

import java.util.List;

import org.springframework.util.StringUtils;

public class MessageListAdapter extends BaseAdapter {
    private Context context;
    private List<InboxMessage> data;
    /**
     * Shared by all rows, so the touch listener stores touchView and touchItemPosition before each
     * event; the gesture callbacks read these to know which row they act on.
     */
    private GestureDetector detector;
    private OnMoveShowListener onMoveShowListener=new OnMoveShowListener();

    /**
     * Compared by reference (==), so it only matches the same InboxMessage object, not an equal
     * copy loaded later.
     */
    private InboxMessage lastOpenItem; // record latest slide open item
	private View touchView;   //click item
	private int touchItemPosition;

	/**
	 * Taken from the first inflated row and used only to read the delete button width for the
	 * slide distance.
	 */
	private Button btnDel;

	private TranslateAnimation animToLeft;  // slide to the left animation
	private TranslateAnimation animToRight;  // slide to the right animation
	/**
	 * Stays 0 until the first touch, when the button has been laid out and getWidth returns its
	 * real size.
	 */
	private int delButtonWidth;
	/**
	 * Set false when a fling starts and back to true when the fling does nothing or its animation
	 * ends; while false, touches are swallowed.
	 */
	private boolean isAnimOver = true;  // whether the animation has ended
	/**
	 * Starts at initShowCount, drops by one per delete and doubles in loadMore; hasMore compares
	 * it with the list size.
	 */
	private int showCount = 0;   // number of messages displayed
	private int initShowCount;

	private String title;

	private class ViewHolder {
		public TextView tvTitle, tvTime;
		public ImageView ivJump,ivIsRead;
		public LinearLayout container;
		public Button btnDel;  // delete button revealed by sliding

		public ViewHolder(View convertView) {
			tvTitle = (TextView) convertView.findViewById(R.id.mymessage_lv_content_tv_title);
			tvTime = (TextView) convertView.findViewById(R.id.mymessage_lv_content_tv_time);
			ivJump = (ImageView) convertView.findViewById(R.id.mymessage_lv_content_iv_jump);
			container = (LinearLayout) convertView.findViewById(R.id.mymessage_lv_content_above_container);
			btnDel = (Button) convertView.findViewById(R.id.mymessage_lv_content_btn_del);
			ivIsRead = (ImageView) convertView.findViewById(R.id.mymessage_lv_content_iv_is_read);
		}
	}

	public MessageListAdapter(Context context, List<InboxMessage> data, int initShowCount, String title) {
		this.context = context;
		this.data = data;
		this.initShowCount = initShowCount;
		detector = new GestureDetector(context, onMoveShowListener);
		detector.setIsLongpressEnabled(true);
		showCount=initShowCount;
		this.title = title;
	}

	/**
	 * Forgets the open row so no row of the new list is drawn shifted; it does not call
	 * notifyDataSetChanged itself.
	 */
	public void setNewData(List<InboxMessage> data) {
		this.data = data;
		lastOpenItem = null;
	}

	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Recycles row views, keeping their ViewHolder in the view tag so findViewById runs only
		// once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mymessage_item_lv_content, null);
			holder = new ViewHolder(convertView);
			// Only the first holder's button is kept, since it is needed just for its width.
			if (btnDel == null) {
				btnDel = holder.btnDel;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final InboxMessage item = data.get(position);

		holder.tvTime.setText(item.getTime());

		holder.tvTitle.setText(item.getTitile());
		sendBroadCast(item);
		// The open row gets a left margin of minus the button width and a right margin of the same
		// size, so its width is unchanged and the button shows; with a width of 120, leftMargin is
		// -120 and rightMargin is 120.
		if (lastOpenItem != null && lastOpenItem == item) {
			holder.ivJump.setVisibility(View.INVISIBLE);
			((RelativeLayout.LayoutParams) holder.container.getLayoutParams()).rightMargin = delButtonWidth;
			((RelativeLayout.LayoutParams) holder.container.getLayoutParams()).leftMargin = -1 * delButtonWidth;
		} else {
			// A recycled view may come from the open row, so the margins and the arrow are reset
			// here as well.
			holder.ivJump.setVisibility(View.VISIBLE);
			((RelativeLayout.LayoutParams) holder.container.getLayoutParams()).rightMargin = 0;
			((RelativeLayout.LayoutParams) holder.container.getLayoutParams()).leftMargin = 0;
		}
		//Update the status of item clicked and changed display color
		if("1".equals(item.isRead())){
			// Only the exact string "1" counts as read (gray text, read icon); "0", null or any
			// other value gives black text and the unread icon.
			holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_gray_text));
			holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_gray_text));
			holder.ivIsRead.setImageResource(R.drawable.message_readed);
		}else{
			holder.tvTime.setTextColor(context.getResources().getColor(R.color.color_black_text));
			holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_black_text));
			holder.ivIsRead.setImageResource(R.drawable.message_not_read);
		}
		holder.container.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The width is read lazily at touch time, because it is still 0 while getView runs
				// before layout.
				if (delButtonWidth <= 0)
					delButtonWidth = btnDel.getWidth();
				boolean isConsum = true;
				// Returning true during a slide consumes the event without feeding the detector,
				// so no new gesture starts mid-animation.
				if (!isAnimOver){
					isConsum = true;
				} else {
					touchView = v;
					touchItemPosition = position;
					// onDown returns true, so the detector claims the gesture and receives the
					// rest of it, letting later tap and fling callbacks fire.
					isConsum = detector.onTouchEvent(event);
				}
				return isConsum;
			}
		});

		//The ontouchlistener does not contain the click listener, and the click listener should add this code
		convertView.setClickable(true);
		convertView.setLongClickable(true);

		// Deletes by id from the database, then from the in-memory list, lowers showCount and
		// re-binds, which reassigns the positions of the rows below.
		holder.btnDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InboxMessage item1 = data.get(position);
				MyMessageActivity.getSqlite(context).deleteOneMsg(item1.getId());
				data.remove(item1);
				showCount--;
				notifyDataSetChanged();
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
			}
		});

		return convertView;
	}
	/**
	 * Broadcasts the message type and title each time a row is bound. The action becomes "success"
	 * (with eventId added) for type "300", or "fail" for types "311" and "312", but only when the
	 * event id equals MyCarFragment.eId; otherwise the intent keeps no action.
	 */
	private void sendBroadCast(InboxMessage msg){

		Bundle bundle=new Bundle();
		Intent intent=new Intent();
		bundle.putString("msgType", msg.getType());
		bundle.putString("msgTitle", new String(msg.getTitile()));
		String eventId=msg.getEventId();
		if("300".equals(msg.getType())){
			if(eventId!=null && (eventId).equals(MyCarFragment.eId.toString())){
				bundle.putString("eventId", String.valueOf(eventId));
				intent.setAction("success");
				ToastUtil.show(context, "success");
			}
		}else if("311".equals(msg.getType()) || "312".equals(msg.getType())){
			if(eventId!=null && (eventId).equals(MyCarFragment.eId.toString())){
				intent.setAction("fail");
			}
		}

		intent.putExtras(bundle);
		context.sendBroadcast(intent);

	}

	/**
	 * @Title: initAnim
	 * @param isToLeft
	 * @return void
	 * @Description: init animation
	 */
	private void initAnim(boolean isToLeft) {
		// Builds a horizontal-only slide of 300 ms; the Y deltas are RELATIVE_TO_SELF 0. Each
		// animation is created once, on first use, so it keeps the delButtonWidth known at that
		// time.
		if (isToLeft) {
			animToLeft = new TranslateAnimation(Animation.ABSOLUTE, 0f,
					Animation.ABSOLUTE, -1 * delButtonWidth,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f);
			animToLeft.setDuration(300);
			animToLeft.setFillEnabled(true);
		} else {
			animToRight = new TranslateAnimation(Animation.ABSOLUTE, 0f,
					Animation.ABSOLUTE, delButtonWidth,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f);
			animToRight.setDuration(300);
			animToRight.setFillEnabled(true);
		}
	}

	public int getShowCount() {
		return showCount;
	}

	public int getInitShowCount() {
		return initShowCount;
	}

	public void setInitShowCount(int initShowCount) {
		this.initShowCount = initShowCount;
	}

	/**
	 * Doubles the count, so 10 becomes 20, then 40.
	 */
	public void loadMore() {
		showCount = showCount + showCount;
		notifyDataSetChanged();
	}

	/**
	 * True while the list holds more messages than showCount; with 25 messages and showCount 20 it
	 * is true.
	 */
	public boolean hasMore() {
		return (data.size() - showCount > 0) ? true : false;
	}
	/**
	 * Looks up the Vin matching vinStr in the user's car list and copies its fields and list index
	 * into the activity's car info. It stores the VIN under the key userId + "_vin" and stops at
	 * the first match. Nothing changes when the list is empty, vinStr has no text or no entry
	 * matches. The context must be a MyMessageActivity.
	 */
	private void switchCar(String vinStr){
		List<Vin> lst=((MyMessageActivity) context).getUserInfoEntity().getList();
		if(!ListUtils.isEmpty(lst) && StringUtils.hasText(vinStr)){
			for(int i=0;i<lst.size();i++){
				Vin vin=lst.get(i);
		 		if(vin.getVin().equals(vinStr)){
		 			((MyMessageActivity) context).getCarInfoEntity().setCarBrand(new String(vin.getBrandName()));
		 			((MyMessageActivity) context).getCarInfoEntity().setCarIndex(i);
		 			((MyMessageActivity) context).getCarInfoEntity().setCarNickName(new String(vin.getName()));
		 			((MyMessageActivity) context).getCarInfoEntity().setVin(vin.getVin());
		 			((MyMessageActivity) context).getCarInfoEntity().setCarPhotoResId(vin.getVehiclePhoto());
		 			((MyMessageActivity) context).getCarInfoEntity().setCarSeries(vin.getSeries());
		 			((MyMessageActivity) context).getCarInfoEntity().setCarModelName(new String(vin.getModelName()));
		 			SharedPreferencesUtil account=new SharedPreferencesUtil(context);
		 			account.putValue(((MyMessageActivity) context).getUserInfoEntity().getUserId() + "_" + "vin", vin.getVin());
		 			break;
		 		}
			}
		}
	}
	/**
	 * Returns an empty string when the user has no car with that VIN.
	 */
	private String getCurrentCarName(String vinStr){
		Vin vin=((MyMessageActivity) context).getUserInfoEntity().getCarByVin(vinStr);
		return vin==null?"":new String(vin.getName());
	}
	private class OnMoveShowListener implements GestureDetector.OnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// A tap on the open row does nothing; any other row is first marked read in the
			// database and in memory if its flag is "0".
			final InboxMessage item = data.get(touchItemPosition);
			if (lastOpenItem != item){
				if ("0".equals(item.isRead())){
					MyMessageActivity.getSqlite(context).updateHasRead(item.getId());
					item.setIsRead("1");
					notifyDataSetChanged();
				}
				// Type "300" messages have three outcomes: open details, load the report for the
				// current car, or ask to switch cars first.
				if("300".equals(item.getType())){
					final String eventId=item.getEventId();
					//Without an eventId, a current VIN or a message VIN, open the message details page directly
					if(eventId==null || eventId.equals("")|| ((MyMessageActivity) context).getCarInfoEntity().getVin()==null || item.getContent()==null){
						Intent intent = new Intent(context, MyMessageInfoActivity.class);
						intent.putExtra("message", item);
						intent.putExtra("title", title);
						((Activity) context).startActivityForResult(intent, MyMessageActivity.REQUEST_CODE_INFO);
						return true;
					}
					//The message VIN is the current car's VIN: load the report data directly
					if(item.getContent().equals(((MyMessageActivity) context).getCarInfoEntity().getVin())){
						Log.v("eventId", eventId);
						// Passes the event id and the current VIN; THREAD_POOL_EXECUTOR lets this
						// task run alongside other AsyncTasks instead of waiting on the default
						// serial executor.
						new ObtainExamDataFromMsgAsyncTask((Activity)context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, eventId,((MyMessageActivity) context).getCarInfoEntity().getVin());
						return true;
					}
					//The message belongs to another car: ask to switch to that car before loading the report

					final CustomAlertDialog dialog=new CustomAlertDialog(context);
					dialog.setTitleText(context.getString(R.string.switchCar));
					dialog.setContextText(context.getString(R.string.switchCar_content));
					dialog.setContentVisible(true);
					dialog.setOnNegativeListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.setOnPositiveListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// switchCar must run first, so that getVin on the next line returns
							// the message's car VIN rather than the old one.
							switchCar(item.getContent());
							new ObtainExamDataFromMsgAsyncTask((Activity)context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, eventId,((MyMessageActivity) context).getCarInfoEntity().getVin());
							dialog.dismiss();
						}
					});
					dialog.show();
				}else{
					// Every other type opens the details page, passing the message and the list
					// title.
					Intent intent = new Intent(context, MyMessageInfoActivity.class);
					intent.putExtra("message", item);
					intent.putExtra("title", title);
					((Activity) context).startActivityForResult(intent, MyMessageActivity.REQUEST_CODE_INFO);
				}
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {


		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY)
		{
			// Every branch that does not animate resets this to true; animating branches reset it
			// in onAnimationEnd.
			isAnimOver = false;
			float f=e2.getX()-e1.getX();
			final InboxMessage item = data.get(touchItemPosition);
			// Counts as a left fling when the finger ends more than 1 px left of where it started
			// and the horizontal speed is above 1; starting at x 300 and ending at x 100 gives
			// 200, so the row opens.
			if (e1.getX() - e2.getX() > 1 && Math.abs(velocityX) > 1)
			{
				// Fling left
				Log.i("MyGesture", "Fling left");
				// Flinging an already open row left again changes nothing.
				if (lastOpenItem != null && lastOpenItem == item) {
					isAnimOver = true;
				} else {
					touchView.clearAnimation();
					if (animToLeft == null)
						initAnim(true);

					touchView.findViewById(R.id.mymessage_lv_content_iv_jump)
							.setVisibility(View.INVISIBLE);
					touchView.setAnimation(animToLeft);
					// The listener is set again on each fling because the animation object is
					// shared. At the end it re-binds, so getView applies the shifted margins; a
					// view animation only moves the drawing, not the layout.
					animToLeft.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							notifyDataSetChanged();
							isAnimOver = true;
						}
					});
					animToLeft.startNow();
					// Set before the animation ends, so the re-bind sees the new open row. Any row
					// that was open before gets margins 0 in that same re-bind, snapping it closed
					// without animation.
					lastOpenItem = item;
				}
			}
			else if (e2.getX() - e1.getX() > 1 && Math.abs(velocityX) > 1)
			{
				// Fling right
				Log.i("MyGesture", "Fling right");
				// A right fling only closes the row that is open; on any other row it does
				// nothing.
				if (lastOpenItem != null && lastOpenItem == item)
				{
					touchView.clearAnimation();
					if (animToRight == null)
						initAnim(false);
					touchView.setAnimation(animToRight);
					animToRight.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							notifyDataSetChanged();
							isAnimOver = true;
						}
					});
					animToRight.startNow();
					// Cleared at once, so the re-bind in onAnimationEnd resets the margins to 0,
					// matching where the slide ends.
					lastOpenItem = null;
				}
				else
				{
					isAnimOver = true;
				}
			}
			else
			{
				isAnimOver = true;
			}
			return true;
		}
	}
}
