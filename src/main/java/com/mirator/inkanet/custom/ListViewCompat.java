/*
 * Routes touches in a list between swipeable SlideView rows and normal list scrolling. On a press
 * it takes the slideView of the row's MessageItem as the focused row. Later events go to that row
 * when the movement is mostly horizontal, or when the row's slide mode is 1. A row remembered in
 * mLastSlideView is collapsed as soon as a different row gets focus, and that event is consumed.
 * Any event these rules do not take goes to ListView.
 */
package com.mirator.inkanet.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mirator.inkanet.entity.MessageItem;

public class ListViewCompat extends ListView {
    private static final String TAG = "ListViewCompat";
    private SlideView mFocusedItemView;
    private SlideView mLastSlideView;

    private float downX;
    private float downY;
    private float moveX;
    private float moveY;

    /**
     * position is an index among the currently attached child views, not an adapter position; rows
     * that are not SlideViews are logged and left alone.
     */
    public void shrinkListItem(int position) {
        View item = getChildAt(position);

        if (item != null) {
            try {
                ((SlideView) item).shrink();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    public ListViewCompat(Context context) {
        super(context);
    }

    public ListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getRawX();
                downY = ev.getRawY();
                moveX = downX;
                moveY = downY;

                int x = (int) ev.getX();
                int y = (int) ev.getY();

                int position = pointToPosition(x, y);
                Log.e(TAG, "postion=" +position);
                if (position != INVALID_POSITION) {
                    // Adapter items must be MessageItem; its slideView becomes the row that
                    // receives swipe events.
                    MessageItem data = (MessageItem) getItemAtPosition(position);
                    mFocusedItemView = data.slideView;
                    Log.e(TAG, "FocusedItemView=" +mFocusedItemView);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getRawX();
                moveY = ev.getRawY();

                break;
            default:
                break;
        }

        if (mLastSlideView != null && mLastSlideView != mFocusedItemView) {
            mLastSlideView.shrink();
            mLastSlideView = null;
            // the event is consumed while the previously opened item collapses
            handled = true;
        } else if (mFocusedItemView != null) {
            float dx = moveX - downX;
            float dy = moveY - downY;

            // Horizontal wins when |dx| is at least twice |dy|: dx 30 with dy 10 is a swipe, while
            // dx 10 with dy 20 is not. On ACTION_DOWN both are 0, so the test passes, but the dx
            // check below keeps that event from the row.
            if (Math.abs(dx) >= (2 * Math.abs(dy))) {
                // moveX keeps the last move value, so the ACTION_UP that ends a swipe is still
                // passed to the row.
                if ((downX - moveX) != 0) {
                    handled = true;

                    mLastSlideView = mFocusedItemView;
                    mFocusedItemView.onRequireTouchEvent(ev);
                }
            } else {
                if ((downX - moveX) != 0) {
                    if (mFocusedItemView.getSlideMode() == 1) {
                        handled = true;

                        mLastSlideView = mFocusedItemView;
                        mFocusedItemView.onRequireTouchEvent(ev);
                    } else {
                        mFocusedItemView = null;
                    }
                } else if (mFocusedItemView != null){
                    mFocusedItemView.shrink();
                    mFocusedItemView = null;
                }
            }
        }

        if (!handled) {
            handled = super.onTouchEvent(ev);
        }

        return handled;
    }
}
