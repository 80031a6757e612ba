/*
 * An indicator that reacts to a ViewPager's page changes, can be bound to a pager at an optional
 * starting position, and can be refreshed.
 */
package com.quavonor.gamefun.weight;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener
{
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
