/*
 * Takes over horizontal drags from the ListView. On DOWN it finds the touched MenuLayout row; on a
 * MOVE past the slop that is more horizontal than vertical, it shifts that row's offset by the
 * drag; on UP it snaps the row fully open or shut. MenuAdapter wraps every row in a MenuLayout
 * that holds the caller's content and a button strip built once per row. Only mTouchRow is
 * tracked, so touching another row closes at most that one open row.
 */
package com.mirator.inkanet.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * ListView whose rows slide left under a horizontal drag to show the menu the SwipeMenuCreator
 * built for them. Each menu button has the item's index as its id; a click reports (row position,
 * menu, index) and closes the menu unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	/**
	 * Read only when a new row is built; rows created while it is null get an empty menu.
	 */
	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private OnSwipeListener mOnSwipeListener;
	private int mTouchSlop;
	private float mDownX, mDownY;
	private boolean mSwiping;
	/**
	 * List position under the last DOWN, reported to OnSwipeListener; INVALID_POSITION when the
	 * touch hit no row.
	 */
	private int mTouchPosition = INVALID_POSITION;
	/**
	 * Stays set after UP, so that a later DOWN on another row can close it.
	 */
	private MenuLayout mTouchRow;
	/**
	 * The offset at swipe start, so dragging an already open row continues from its open state.
	 */
	private int mStartOffset;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		mOnSwipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The list only ever sees the MenuAdapter, never the caller's adapter directly.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiping = false;
			// Off any row this gives INVALID_POSITION, so getChildAt below gets a negative index
			// and returns null, leaving no row tracked.
			mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
			View row = getChildAt(mTouchPosition - getFirstVisiblePosition());
			// Touching another row closes the one left open.
			if (mTouchRow != null && mTouchRow != row) {
				mTouchRow.setOffset(0);
			}
			// List header, footer or other non-menu views leave mTouchRow null, so the swipe code
			// ignores them.
			mTouchRow = row instanceof MenuLayout ? (MenuLayout) row : null;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mTouchRow != null
				&& isHorizontalSwipe(ev)) {
			// Returning true takes the gesture away from the row's children, so the following
			// events arrive in onTouchEvent.
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mTouchRow != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (!mSwiping && isHorizontalSwipe(ev)) {
					mSwiping = true;
					// Captured once; each later MOVE adds the total distance from the DOWN point,
					// not the step since the last event.
					mStartOffset = mTouchRow.mOffset;
					if (mOnSwipeListener != null) {
						mOnSwipeListener.onSwipeStart(mTouchPosition);
					}
				}
				if (mSwiping) {
					// Dragging left makes mDownX - x positive, which opens the menu. Example:
					// starting offset 0, DOWN at x 300, now at x 220 gives offset 80, which
					// setOffset then clamps to the menu width.
					mTouchRow.setOffset(mStartOffset + (int) (mDownX - ev.getX()));
					cancelListTouch(ev);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mSwiping) {
					mSwiping = false;
					// Past half of the menu width it opens fully, otherwise it closes.
					int menuWidth = mTouchRow.mMenuView.getMeasuredWidth();
					// Example: with a menu 200 wide, a release at offset 120 gives 240 > 200, so
					// the row opens to 200; a release at 90 closes it to 0.
					mTouchRow.setOffset(mTouchRow.mOffset * 2 > menuWidth ? menuWidth : 0);
					if (mOnSwipeListener != null) {
						mOnSwipeListener.onSwipeEnd(mTouchPosition);
					}
					cancelListTouch(ev);
					// The UP is consumed after the CANCEL, so the list never handles the end of a
					// swipe as a tap.
					return true;
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private boolean isHorizontalSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - mDownX);
		// The slop filters out small jitter, and the comparison leaves mostly vertical drags to
		// list scrolling. Example: with slop 16, dx 20 and dy 25, the drag stays a scroll.
		return dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
	}

	/** Lets the list drop its pressed row and pending click while a row is being swiped. */
	private void cancelListTouch(MotionEvent ev) {
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	/**
	 * Wraps each row of the caller's adapter in a MenuLayout; everything else is passed through,
	 * so notifyDataSetChanged on the caller's adapter reaches the list directly.
	 */
	private class MenuAdapter extends BaseAdapter {
		private ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public int getItemViewType(int position) {
			// View types are passed through so that a recycled MenuLayout holds content of the
			// same type the caller's adapter expects.
			return mAdapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuLayout row = (MenuLayout) convertView;
			if (row == null) {
				// The menu is built once, when the row is new, and stays with the row through
				// recycling, so it cannot differ by position.
				SwipeMenu menu = new SwipeMenu(getContext());
				if (mMenuCreator != null) {
					mMenuCreator.create(menu);
				}
				row = new MenuLayout(menu);
				row.setContent(mAdapter.getView(position, null, parent));
			} else {
				// A recycled row may have been left open, so it is closed before it shows another
				// item.
				row.setOffset(0);
				row.setContent(mAdapter.getView(position, row.getChildAt(0), parent));
			}
			// Updated on every bind, so a menu click reports the position the row shows now, not
			// the one it was created for.
			row.mPosition = position;
			return row;
		}
	}

	/**
	 * A row: the caller's content view, with the menu buttons laid out just past its right edge.
	 * mOffset (0 to the menu width) is how far both are shifted left.
	 */
	private class MenuLayout extends ViewGroup {
		private SwipeMenu mMenu;
		private LinearLayout mMenuView;
		private int mOffset;
		private int mPosition;

		MenuLayout(SwipeMenu menu) {
			super(SwipeMenuListView.this.getContext());
			mMenu = menu;
			mMenuView = new LinearLayout(getContext());
			List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				SwipeMenuItem item = items.get(i);
				TextView button = new TextView(getContext());
				// The id equals the item index, so callers can also tell the buttons apart by view
				// id.
				button.setId(i);
				button.setGravity(Gravity.CENTER);
				button.setBackgroundDrawable(item.getBackground());
				button.setText(item.getTitle());
				button.setTextColor(item.getTitleColor());
				button.setTextSize(item.getTitleSize());
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnMenuItemClickListener == null
								|| !mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index)) {
							setOffset(0);
						}
					}
				});
				// Each button gets its item's width and the full row height; the strip's measured
				// width is the sum of these widths, which sets the open offset.
				mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
						LayoutParams.MATCH_PARENT));
			}
			// The strip is child 0 until content is inserted at index 0; from then on content is
			// child 0 and the strip is the last child.
			addView(mMenuView);
		}

		void setContent(View content) {
			// When both children exist and the content differs, the old content at index 0 is
			// replaced, and the strip stays last.
			if (getChildCount() > 1 && getChildAt(0) != content) {
				removeViewAt(0);
			}
			// A view that already has a parent is not added, since addView would throw; content
			// the adapter reused is already child 0.
			if (content.getParent() == null) {
				addView(content, 0);
			}
		}

		void setOffset(int offset) {
			// Clamped to the range from 0 to the menu width. Example: with a menu of 200, 250
			// becomes 200 and -30 becomes 0.
			mOffset = Math.max(0, Math.min(offset, mMenuView.getMeasuredWidth()));
			// Calls onLayout directly with the current bounds, which moves both children without a
			// full layout pass.
			onLayout(false, getLeft(), getTop(), getRight(), getBottom());
			invalidate();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			View content = getChildAt(0);
			ViewGroup.LayoutParams lp = content.getLayoutParams();
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height,
							MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = content.getMeasuredHeight();
			mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int width = r - l;
			int height = b - t;
			// Both children shift left by mOffset. Example: with a row of 480, a menu of 200 and
			// an offset of 200, the content spans -200 to 280 and the menu 280 to 480.
			getChildAt(0).layout(-mOffset, 0, width - mOffset, height);
			mMenuView.layout(width - mOffset, 0, width - mOffset + mMenuView.getMeasuredWidth(),
					height);
		}
	}
}
