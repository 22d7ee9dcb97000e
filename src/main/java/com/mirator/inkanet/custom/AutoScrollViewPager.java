/*
 * Moves pages with a Handler bound to the thread that created the view. startAutoScroll queues one
 * message, and each message advances a page and queues the next after interval while the flag is
 * set. stopAutoScroll clears both the flag and any pending message.
 */
package com.mirator.inkanet.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every interval ms between startAutoScroll and
 * stopAutoScroll. At the last page it goes back to the first when cycling is on, scrolling there
 * when border animation is on and jumping otherwise.
 */
public class AutoScrollViewPager extends ViewPager {

	private long interval = 1500;
	private boolean isCycle = true;
	private boolean isBorderAnimation = true;
	private boolean isAutoScroll;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			scrollOnce();
			if (isAutoScroll) {
				sendEmptyMessageDelayed(0, interval);
			}
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		// Removing the pending message first keeps repeated starts from running two chains, which
		// would advance two pages per interval.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, interval);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeMessages(0);
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		// With zero or one page there is nothing to move to, but the chain keeps running, so pages
		// added later start moving.
		if (count <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next < count) {
			setCurrentItem(next, true);
		} else if (isCycle) {
			setCurrentItem(0, isBorderAnimation);
		}
	}

	public void setInterval(long interval) {
		// Takes effect from the next queued message; the one already waiting keeps its old delay.
		this.interval = interval;
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public void setBorderAnimation(boolean isBorderAnimation) {
		this.isBorderAnimation = isBorderAnimation;
	}

	/**
	 * Only mode 0 exists here: a drag past the first or last page is handled as in a plain
	 * ViewPager.
	 */
	public void setSlideBorderMode(int slideBorderMode) {
	}
}
