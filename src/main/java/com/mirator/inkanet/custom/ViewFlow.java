/*
 * Lays out one full-width page per adapter item side by side and scrolls between them. Touches are
 * intercepted once they move horizontally past the touch slop. Drags move the content, and a
 * release snaps to the nearest page, or to the neighbour after a fast fling. Every scroll offset
 * is forwarded to the FlowIndicator, and page changes reach the indicator and the
 * ViewSwitchListener through switched(). Any adapter data change rebuilds all pages from the
 * adapter.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Horizontally paged view over an Adapter: one page per item, each as wide as this view. A drag
 * or fling snaps to the neighbouring page; the indicator follows the scroll and both the
 * indicator and the ViewSwitchListener hear of every page change, setSelection included.
 */
public class ViewFlow extends AdapterView<Adapter> {

	public interface ViewSwitchListener {
		/**
		 * @param view the page now shown
		 * @param position its adapter position
		 */
		void onSwitched(View view, int position);
	}

	/**
	 * Pixels per second, because velocity is computed with a 1000 ms unit.
	 */
	private static final int SNAP_VELOCITY = 1000;

	private Adapter mAdapter;
	private int mCurrentScreen;
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private float mLastMotionX;
	private float mDownX;
	private boolean mDragging;
	private int mTouchSlop;
	private FlowIndicator mIndicator;
	private ViewSwitchListener mViewSwitchListener;

	private DataSetObserver mDataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillPages();
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// The old adapter is unregistered first, so its later changes no longer rebuild this
		// view's pages.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		// A new adapter always starts at page 0 with any animation stopped; switched() then tells
		// the listeners about that page.
		mCurrentScreen = 0;
		mScroller.forceFinished(true);
		scrollTo(0, 0);
		fillPages();
		switched();
	}

	private void fillPages() {
		removeAllViewsInLayout();
		for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
			// Pages are never recycled: each one is made with a null convertView, and a page
			// without layout params gets MATCH_PARENT in both directions.
			View page = mAdapter.getView(i, null, this);
			ViewGroup.LayoutParams lp = page.getLayoutParams();
			addViewInLayout(page, -1, lp != null ? lp : new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
		}
		if (mCurrentScreen >= getChildCount()) {
			// Keeps the current page inside the new count: on page 4 of 5, shrinking to 3 pages
			// moves to page 2, and an empty adapter gives 0.
			mCurrentScreen = Math.max(0, getChildCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return getChildAt(mCurrentScreen);
	}

	@Override
	public int getSelectedItemPosition() {
		return mCurrentScreen;
	}

	/** Shows the page at position at once, without scrolling to it. */
	@Override
	public void setSelection(int position) {
		if (getChildCount() == 0) {
			return;
		}
		mScroller.forceFinished(true);
		// Out-of-range positions are clamped, so 7 with 3 pages selects page 2. If the width is
		// still 0, onLayout repeats the scroll after a size change.
		mCurrentScreen = Math.max(0, Math.min(position, getChildCount() - 1));
		scrollTo(mCurrentScreen * getWidth(), 0);
		switched();
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		mIndicator = flowIndicator;
		// The indicator is told about this flow at once so it can read the page count; a null
		// indicator throws here.
		mIndicator.setViewFlow(this);
	}

	public void setOnViewSwitchListener(ViewSwitchListener l) {
		mViewSwitchListener = l;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Every page is forced to exactly this view's width, and the height comes from the
			// page's own layout height. The view is as tall as its tallest page, within the height
			// spec.
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Page i occupies i*width to (i+1)*width, so a scrollX of i*width shows page i.
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		if (changed && mScroller.isFinished()) {
			// After a resize the view jumps to the current page's new offset, unless a snap
			// animation is still running.
			scrollTo(mCurrentScreen * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastMotionX = ev.getX();
			// A touch that lands while a snap is still animating is taken over at once instead of
			// going to the page.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				mDragging = true;
			}
			break;
		}
		// Until this returns true, children receive the events; mDragging is cleared at the end of
		// each gesture in onTouchEvent.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			// One tracker per gesture: it is obtained lazily here and recycled on UP or CANCEL.
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.forceFinished(true);
			mDownX = mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int max = (getChildCount() - 1) * getWidth();
			// Moving the finger left scrolls forward; scrollX stays within page 0 to the last
			// page.
			scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (mLastMotionX - x))), 0);
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			// Rounds to the nearest page: at width 480 and scrollX 700 this gives (700+240)/480 =
			// 1. Math.max guards against a zero width.
			int whichScreen = (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
			// A fling to the right faster than 1000 px/s goes back a page unless rounding already
			// did: on page 1 at scrollX 500 with velocity 1500, rounding gives 1, so the target
			// becomes 0. A fling to the left goes forward the same way.
			if (velocityX > SNAP_VELOCITY && whichScreen >= mCurrentScreen) {
				whichScreen = mCurrentScreen - 1;
			} else if (velocityX < -SNAP_VELOCITY && whichScreen <= mCurrentScreen) {
				whichScreen = mCurrentScreen + 1;
			}
			snapToScreen(whichScreen);
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDragging = false;
			break;
		}
		return true;
	}

	private void snapToScreen(int whichScreen) {
		// The target is clamped, so a fling past either end settles on the first or last page.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		boolean changed = whichScreen != mCurrentScreen;
		mCurrentScreen = whichScreen;
		int delta = whichScreen * getWidth() - getScrollX();
		// Duration is 2 ms per pixel: a full 480 px page takes 960 ms, and a snap back onto the
		// current page is short.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
		if (changed) {
			// Listeners are told only when the page really changed, and at once, before the
			// animation ends.
			switched();
		}
	}

	@Override
	public void computeScroll() {
		// Each frame applies the scroller's next offset, and postInvalidate asks for another frame
		// until the scroll finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (mIndicator != null) {
			// Drag, animation and jump scrolls all pass through here, so the indicator's dot
			// tracks every frame.
			mIndicator.onScrolled(h, v, oldh, oldv);
		}
	}

	private void switched() {
		// With no pages the view is null: the indicator is still told, but the switch listener is
		// not.
		View view = getChildAt(mCurrentScreen);
		if (mIndicator != null) {
			mIndicator.onSwitched(view, mCurrentScreen);
		}
		if (mViewSwitchListener != null && view != null) {
			mViewSwitchListener.onSwitched(view, mCurrentScreen);
		}
	}
}
