/*
 * Hosts a row's content and a delete area side by side in a horizontal LinearLayout, and opens the
 * row by scrolling itself left. The row does not read touches itself: the list forwards each event
 * to onRequireTouchEvent. Movement tracking and the Scroller-driven settle animation are kept in
 * fields between calls. On release the row snaps fully open or shut.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.mirator.inkanet.R;

/**
 * List row that slides left under a horizontal drag to show its delete area (id holder) beside
 * the content. ListViewCompat feeds it the drags through onRequireTouchEvent; the listener hears
 * 1 when a drag starts, then 2 when the row ends open or 0 when it ends closed.
 */
public class SlideView extends LinearLayout {

	public interface OnSlideListener {
		int SLIDE_STATUS_OFF = 0;
		int SLIDE_STATUS_START_SCROLL = 1;
		int SLIDE_STATUS_ON = 2;

		void onSlide(View view, int status);
	}

	/** Adapter position the row was built for. */
	public int mSlideTag;

	private LinearLayout mViewContent;
	private View mHolder;
	private Scroller mScroller;
	private OnSlideListener mOnSlideListener;
	private int mLastX;
	private int mLastY;

	public SlideView(Context context) {
		this(context, null);
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		mScroller = new Scroller(context);
		// The merge layout must supply view_content and holder; setContentView adds the row's
		// content inside view_content.
		View.inflate(context, R.layout.slide_view_merge, this);
		mViewContent = (LinearLayout) findViewById(R.id.view_content);
		mHolder = findViewById(R.id.holder);
	}

	public void setContentView(View view) {
		mViewContent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		mOnSlideListener = onSlideListener;
	}

	/** 1 while the row is open or being slid, so it keeps the drag even when it turns steep. */
	public int getSlideMode() {
		return getScrollX() != 0 ? 1 : 0;
	}

	/**
	 * Closes the row with an animation; it does nothing when the row is already closed, so no
	 * scroll starts.
	 */
	public void shrink() {
		if (getScrollX() != 0) {
			smoothScrollTo(0);
		}
	}

	public void onRequireTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int holderWidth = mHolder.getWidth();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				// A new touch stops any settle animation where it is, so the drag continues from
				// the current offset.
				mScroller.abortAnimation();
			}
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_START_SCROLL);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = x - mLastX;
			// Only moves at least twice as wide as they are tall slide the row. A finger moving
			// left gives a negative deltaX and raises scrollX, which is clamped to 0..holder
			// width.
			if (Math.abs(deltaX) >= Math.abs(y - mLastY) * 2) {
				scrollTo(Math.max(0, Math.min(holderWidth, getScrollX() - deltaX)), 0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Open once more than three quarters of the delete area shows.
			int newScrollX = getScrollX() > holderWidth * 0.75 ? holderWidth : 0;
			smoothScrollTo(newScrollX);
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, newScrollX == 0 ? OnSlideListener.SLIDE_STATUS_OFF
						: OnSlideListener.SLIDE_STATUS_ON);
			}
			break;
		}
		// The last position is recorded on every event, DOWN included, so the first MOVE is
		// measured from the touch-down point.
		mLastX = x;
		mLastY = y;
	}

	private void smoothScrollTo(int destX) {
		int delta = destX - getScrollX();
		// Duration is 3 ms per pixel: closing a 120 px opening takes 360 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 3);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Each frame applies the scroller's next offset, and postInvalidate requests another frame
		// until the scroll finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}
}
