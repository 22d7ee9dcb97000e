/*
 * Wraps the caller's adapter in SectionAdapter so that each row carries its own header, hidden
 * unless the row starts a section. After the normal draw, it paints one extra header, taken from
 * the first visible position, over the top of the list. That header view is reused across frames
 * through mStickyHeader and is reset whenever a new adapter is set.
 */
package com.mirator.inkanet.libs.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for a StickyListHeadersAdapter: a row whose header id differs from the row before it
 * shows the adapter's header view above the item, and the header of the first visible row stays
 * drawn at the top until the next section's header pushes it up. Other adapters are shown as in a
 * plain ListView.
 */
public class StickyListHeadersListView extends ListView {

	private StickyListHeadersAdapter mAdapter;
	private View mStickyHeader;

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Other adapters pass through unchanged; mAdapter stays null, so dispatchDraw draws no
		// sticky header.
		mAdapter = adapter instanceof StickyListHeadersAdapter ? (StickyListHeadersAdapter) adapter
				: null;
		mStickyHeader = null;
		super.setAdapter(mAdapter == null ? adapter : new SectionAdapter());
	}

	private boolean startsSection(int position) {
		// Position 0 always starts a section. Otherwise the header ids of neighbouring rows are
		// compared, so rows of one section must be adjacent and share one id.
		return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// List header views are subtracted so that first is an adapter position; while a list
		// header is at the top, first is negative and nothing is drawn.
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		if (mAdapter == null || getChildCount() == 0 || first < 0 || first >= mAdapter.getCount()) {
			return;
		}
		mStickyHeader = mAdapter.getHeaderView(first, mStickyHeader, this);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		mStickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = mStickyHeader.getMeasuredHeight();
		mStickyHeader.layout(0, 0, width, height);
		// The next section's row pushes the sticky header up as it reaches the top.
		int top = getPaddingTop();
		// Finds the first visible row below the top that starts a section and lifts the header to
		// that row's top minus the header height. Example: with padding 0, a header height of 40
		// and that row at top 25, the header draws at -15.
		for (int i = 1; i < getChildCount(); i++) {
			int position = first + i;
			if (position < mAdapter.getCount() && startsSection(position)) {
				top = Math.min(top, getChildAt(i).getTop() - height);
				break;
			}
		}
		canvas.save();
		// The clip keeps a pushed-up header out of the top padding.
		canvas.clipRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getHeight());
		canvas.translate(getPaddingLeft(), top);
		mStickyHeader.draw(canvas);
		canvas.restore();
	}

	/** Puts the section header and the item of each row into one vertical container. */
	private class SectionAdapter extends BaseAdapter {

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
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are always these containers, so child 0 and child 1 are the old header
			// and item, handed back to the adapter for reuse.
			LinearLayout row = (LinearLayout) convertView;
			View header = null;
			View item = null;
			if (row == null) {
				row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.VERTICAL);
			} else {
				header = row.getChildAt(0);
				item = row.getChildAt(1);
				row.removeAllViews();
			}
			header = mAdapter.getHeaderView(position, header, row);
			header.setVisibility(startsSection(position) ? VISIBLE : GONE);
			row.addView(header);
			row.addView(mAdapter.getView(position, item, row));
			return row;
		}
	}
}
