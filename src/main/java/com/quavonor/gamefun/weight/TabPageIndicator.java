/*
 * Shows one text tab per page of a ViewPager's adapter in a horizontally scrolling row and keeps
 * tab and page in step. setViewPager registers this view as the pager's page listener and rebuilds
 * the tabs. A tab tap and a page change both go through setCurrentItem, which moves the pager,
 * restyles every tab and scrolls the chosen tab toward the center. A listener given to
 * setOnPageChangeListener still receives every pager event, forwarded from here.
 */
package com.quavonor.gamefun.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of the pager's adapter; a tap on a tab selects its page and
 * the tab of the selected page is marked.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	/**
	 * The scroll view's only child; child i is the tab for page i, in adapter order.
	 */
	private final LinearLayout tabs;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;
	/**
	 * Kept across rebuilds so notifyDataSetChanged can restore the same selection.
	 */
	private int selected;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager view) {
		pager = view;
		// This takes the pager's single listener slot, so other code must pass its listener to
		// setOnPageChangeListener on this view instead.
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		selected = item;
		// When the pager then reports onPageSelected, setCurrentItem runs once more with the same
		// item; the pager does not change, so no further event follows.
		pager.setCurrentItem(item);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == item);
			tab.setTextColor(i == item ? Color.parseColor("#FF8C00") : Color.parseColor("#666666"));
			tab.setBackgroundColor(i == item ? Color.WHITE : Color.parseColor("#F2F2F2"));
			if (i == item) {
				// Centers the tab: in a 400-pixel row, a 100-pixel tab at left 500 gives a scroll
				// target of 500 - (400 - 100) / 2 = 350.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A final copy of i for the click listener, which fires after the loop has moved on.
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			if (adapter instanceof IconPagerAdapter) {
				// Only an IconPagerAdapter adds an icon, placed left of the title.
				tab.setCompoundDrawablesWithIntrinsicBounds(((IconPagerAdapter) adapter).getIconResId(i), 0, 0, 0);
			}
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			// Weight 1 shares spare width equally among tabs when fillViewport stretches the row
			// wider than their content.
			tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
		}
		// Clamps the old selection into range: with 6 pages and selected 8 it becomes 5; with no
		// pages it becomes 0.
		setCurrentItem(Math.min(selected, Math.max(adapter.getCount() - 1, 0)));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab styling in step when the user swipes the pager instead of tapping a tab.
		setCurrentItem(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
