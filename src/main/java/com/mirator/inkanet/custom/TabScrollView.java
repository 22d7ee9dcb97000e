/*
 * Builds a horizontally scrolling strip of tabs from a title array, in one of two looks: MODE_LINE
 * (white bar, underline under the selected tab) or MODE_NONE (colored bar, selected tab marked by
 * its background). setTitles stores the titles and rebuilds the strip through initTab, so setmMode
 * must be called first for a mode to apply. Children of the inner LinearLayout alternate tab,
 * divider, tab, and the two tag strings let the hide and show methods tell them apart. A tab click
 * scrolls toward that tab and then calls the OnTabClickListener, while showLine or showColor mark
 * a tab and record its index in tagValue.
 */
package com.mirator.inkanet.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.R;

public class TabScrollView extends HorizontalScrollView {
	private Context context;
	/**
	 * Tab width in pixels: a sixth of the screen after init, and screen width divided by the title
	 * count after a MODE_LINE build (1080 px with 4 titles gives 270); a MODE_NONE build keeps
	 * whatever value it already had.
	 */
	private int lineWidth;
	private String[] titles;
	/**
	 * 模式,定义tab样式
	 */
	private int mMode = MODE_LINE;
	public final static int MODE_LINE = 0;
	public final static int MODE_NONE = 1;
	private DisplayMetrics metrics;
	private LinearLayout layout;
	/**
	 * Tag set on each tab's root view; it also serves as the log tag for tab clicks.
	 */
	private String tabViewTag = "TAB_TAg";
	/**
	 * Tag set on each divider so showDivider can find dividers among the row's children.
	 */
	private String dividerTag = "DIVIDER_TAG";
	private OnTabClickListener tabClickListener;
	/**
	 * When false, onTouchEvent hands nothing to the scroll view, so the user cannot drag the
	 * strip.
	 */
	private boolean isScrollable = true;
	/**
	 * When true, hideLine in MODE_LINE or hideColor in MODE_NONE leaves the first tab marked
	 * instead of resetting it.
	 */
	private boolean isFirst = true;
	/**
	 * Index, as a string, of the last tab passed to showLine or showColor.
	 */
	private String tagValue;

	public TabScrollView(Context context) {
		super(context);
		init(context);
	}

	public TabScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		metrics = getResources().getDisplayMetrics();
		// Default width until addLineTab recomputes it from the title count.
		lineWidth = metrics.widthPixels / 6;

		// Single inner row reused by every rebuild; each add method empties it and attaches it
		// again.
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		setHorizontalScrollBarEnabled(false);
	}

	/**
	 * 根据当前模式初始化TabScrollView界面
	 */
	private void initTab() {
		// Any mode value other than the two constants builds nothing.
		switch (mMode) {
			case MODE_LINE:
				addLineTab();
				break;
			case MODE_NONE:
				addNoneTab();
				break;
		}
	}

	/**
	 * 生成下划线Tab
	 */
	private void addLineTab() {
		this.setBackgroundColor(Color.WHITE);
		// Both removals are needed: the row drops the old tabs, and the scroll view, which accepts
		// only one direct child, drops the row before it is added back below.
		layout.removeAllViews();
		this.removeAllViews();
		// Splits the full screen width among the titles so every tab fits on one screen.
		if (titles.length > 0) {
			lineWidth = metrics.widthPixels / titles.length;
		}
		for (int i = 0; i < titles.length; i++) {
			// The title view carries the tab's index as its tag; showLine and showColor read it
			// back into tagValue.
			final View tabView = LayoutInflater.from(context).inflate(
					R.layout.tabview, null);

			((TextView) tabView.findViewById(R.id.txt_title)).setText(titles[i]);
			((TextView) tabView.findViewById(R.id.txt_title)).setTag(i);
			((TextView) tabView.findViewById(R.id.txt_title))
					.setTextColor(getResources().getColor(
							R.color.color_black_text));
			((TextView) tabView.findViewById(R.id.txt_title)).setTextSize(13);
			// The root tag marks this view as a tab; its underline image is then made half the tab
			// width.
			tabView.setTag(tabViewTag);
			((ImageView) tabView.findViewById(R.id.img_tab)).getLayoutParams().width = lineWidth / 2;

			// The listener scrolls first, then passes this view and the tapped tab to
			// tabClickListener.
			tabView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i(tabViewTag,
							((TextView) tabView.findViewById(R.id.txt_title))
									.getText().toString());
					scrollToCenter(tabView);
					tabClickListener.onTabClick(TabScrollView.this, tabView);
				}
			});
			layout.addView(tabView,
					new FrameLayout.LayoutParams(lineWidth,
							LayoutParams.MATCH_PARENT, Gravity.CENTER));
			// Every tab is followed by a divider, the last one included.
			addDivider(layout);
		}
		// With n titles the loop leaves 2n children; removing index 2n - 1 drops the trailing
		// divider, so 3 titles leave tab, divider, tab, divider, tab, with tabs at even indexes.
		layout.removeViewAt(titles.length * 2 - 1);
		this.addView(layout);
		// Resets all underlines; with isFirst set, the first tab keeps its underline.
		hideLine();
	}

	/**
	 * 生成背景色Tab
	 */
	@SuppressLint("NewApi")
	private void addNoneTab() {
		// The bar background matches the unselected tab color that hideColor applies.
		this.setBackgroundColor(Color.parseColor("#999999"));
		layout.removeAllViews();
		this.removeAllViews();
		// Same tab and divider layout as addLineTab, but with white 14 sp text, and lineWidth is
		// not recomputed here.
		for (int i = 0; i < titles.length; i++) {
			final View tabView = LayoutInflater.from(context).inflate(
					R.layout.tabview, null);

			((TextView) tabView.findViewById(R.id.txt_title)).setText(titles[i]);
			((TextView) tabView.findViewById(R.id.txt_title)).setTag(i);
			((TextView) tabView.findViewById(R.id.txt_title))
					.setTextColor(getResources().getColor(R.color.color_white_text));
			((TextView) tabView.findViewById(R.id.txt_title)).setTextSize(14);
			tabView.setTag(tabViewTag);
			((ImageView) tabView.findViewById(R.id.img_tab)).getLayoutParams().width = lineWidth / 2;

			tabView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i(tabViewTag,
							((TextView) tabView.findViewById(R.id.txt_title))
									.getText().toString());
					scrollToCenter(tabView);
					tabClickListener.onTabClick(TabScrollView.this, tabView);
				}
			});
			layout.addView(tabView,
					new FrameLayout.LayoutParams(lineWidth,
							LayoutParams.MATCH_PARENT, Gravity.CENTER));
			addDivider(layout);
		}
		layout.removeViewAt(titles.length * 2 - 1);
		this.addView(layout);
		// hideColor resets backgrounds, keeping the first tab highlighted while isFirst is set,
		// and hideLine then hides every underline because its first-tab exception only applies in
		// MODE_LINE.
		hideColor();
		hideLine();
	}

	/**
	 * Shows the underline of v only; other tabs are left as they are, so hideLine is what clears
	 * an earlier selection.
	 */
	public void showLine(View v) {
		v.findViewById(R.id.img_tab).setVisibility(View.VISIBLE);
		setTagValue(v.findViewById(R.id.txt_title).getTag()
				.toString());
	}

	/**
	 * Highlights v, stores its index, restores every divider image and then blanks the two
	 * dividers beside v.
	 */
	public void showColor(View v) {
		v.setBackgroundColor(Color.parseColor("#d2232a"));
		setTagValue(v.findViewById(R.id.txt_title).getTag()
				.toString());
		showDivider();
		hideDivider(v);
	}

	/**
	 * 隐藏下划线
	 */
	public void hideLine() {
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i).getTag() != null) {
				// The first child keeps its underline only while isFirst is set in MODE_LINE;
				// every other tab's underline becomes INVISIBLE, which still keeps its space in
				// the layout.
				if (isFirst && i == 0 && mMode==MODE_LINE) {
					if (layout.getChildAt(i).getTag().toString()
							.equals(tabViewTag)) {
						layout.getChildAt(i).findViewById(R.id.img_tab)
								.setVisibility(View.VISIBLE);
					}
				} else {
					if (layout.getChildAt(i).getTag().toString()
							.equals(tabViewTag)) {
						layout.getChildAt(i).findViewById(R.id.img_tab)
								.setVisibility(View.INVISIBLE);
					}
				}

			}
		}
	}

	/**
	 * 隐藏背景色
	 */
	public void hideColor() {
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i).getTag() != null) {
				// In MODE_NONE while isFirst is set, the first tab is highlighted and the divider
				// at index 1, just to its right, is blanked.
				if (isFirst && i == 0 && mMode==MODE_NONE) {
					if (layout.getChildAt(i).getTag().toString()
							.equals(tabViewTag)) {
						layout.getChildAt(i).setBackgroundColor(
								Color.parseColor("#d2232a"));
						((ImageView) layout.getChildAt(i + 1).findViewById(
								R.id.divider)).setImageResource(0);
					}
				} else {
					if (layout.getChildAt(i).getTag().toString()
							.equals(tabViewTag)) {
						layout.getChildAt(i).setBackgroundColor(
								Color.parseColor("#999999"));
					}
				}

			}
		}
	}

	/**
	 * 隐藏分割线(上述两种tab样式都可用)
	 */
	private void hideDivider(View v) {
		// Finds v among the row's children and blanks its neighbouring dividers; with 5 children
		// (3 tabs), v at 0 clears 1, v at 2 clears 3 and 1, and v at 4, the last index, clears 3.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) == v) {
				if (i == 0 || i < layout.getChildCount() - 2) {
					((ImageView) layout.getChildAt(i + 1).findViewById(
							R.id.divider)).setImageResource(0);
				}
				if (i == layout.getChildCount() - 1 || i > 1) {
					((ImageView) layout.getChildAt(i - 1).findViewById(
							R.id.divider)).setImageResource(0);
				}
			}
		}
	}

	/**
	 * 显示分割线(上述两种tab样式都可用)
	 */
	public void showDivider() {
		// Re-applies the mode's divider image to every child tagged as a divider, undoing any
		// earlier blanking.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i).getTag() != null) {
				if (layout.getChildAt(i).getTag().toString()
						.equals(dividerTag)) {
					setDividerBg(layout.getChildAt(i));
				}
			}
		}
	}

	/**
	 * 在两个Tab之间添加分割线
	 */
	private void addDivider(View v) {
		// Inflated fresh for each gap and added 2 px wide at full height.
		View divider = LayoutInflater.from(context).inflate(R.layout.line, null);
		divider.setTag(dividerTag);
		setDividerBg(divider);
		((LinearLayout) v).addView(divider, new LayoutParams(2,
				LayoutParams.MATCH_PARENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	/**
	 * 动态设置分割线背景(上述两种tab样式都可用)
	 */
	private void setDividerBg(View divider) {
		// Modes other than MODE_LINE and MODE_NONE leave the divider image unchanged.
		if (mMode == MODE_LINE) {
			((ImageView) divider.findViewById(R.id.divider))
					.setImageResource(R.drawable.dotted_line);
		} else if (mMode == MODE_NONE) {
			((ImageView) divider.findViewById(R.id.divider))
					.setImageResource(R.drawable.wite_line);
		}
	}

	/**
	 * 将选择的tab移至中间显示
	 */
	private void scrollToCenter(View v) {
		// A tab whose left edge is at least two tab widths in is scrolled to sit two tab widths
		// from the visible left; with lineWidth 270 and a left edge of 810 the target is 270.
		if (v.getLeft() >= lineWidth * 2) {
			this.smoothScrollTo(v.getLeft() - (lineWidth * 2), 0);
		} else {
			// Tabs nearer the start give a target of zero or less, that is, the strip's start.
			this.smoothScrollTo(0 - v.getLeft(), 0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returns false without scrolling while isScrollable is false.
		return isScrollable ? super.onTouchEvent(ev) : isScrollable;
	}

	public int getmMode() {
		return mMode;
	}

	public void setmMode(int mMode) {
		// Only stores the mode; the strip changes on the next setTitles.
		this.mMode = mMode;
	}

	public String[] getTitles() {
		return titles;
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
		// Rebuilds the whole strip, replacing every tab view, divider and click listener.
		initTab();
	}

	public OnTabClickListener getTabClickListener() {
		return tabClickListener;
	}

	public void setTabClickListener(OnTabClickListener tabClickListener) {
		this.tabClickListener = tabClickListener;
	}

	public boolean isScrollable() {
		return isScrollable;
	}

	public void setScrollable(boolean isScrollable) {
		this.isScrollable = isScrollable;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		// Read only by hideLine and hideColor, so it affects the next reset.
		this.isFirst = isFirst;
	}

	public String getTagValue() {
		return tagValue;
	}

	public void setTagValue(String tagValue) {
		this.tagValue = tagValue;
	}
}
