/*
 * Feeds a ViewPager from a fixed list of image views. It reports Integer.MAX_VALUE pages and maps
 * each page to an image by position modulo the list size. The pager and context arguments are not
 * kept.
 */
package com.quavonor.gamefun.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The endless banner: page i shows image i % size, so the pager can move on without bound.
 */
public class HomePagerAdapter extends PagerAdapter {
	private List<ImageView> ls;

	public HomePagerAdapter(ViewPager pager, List<ImageView> ls, Context context) {
		this.ls = ls;
	}

	@Override
	public int getCount() {
		// An empty list reports 0 pages, which also keeps instantiateItem from taking a modulo by
		// zero.
		return ls.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Example: with 3 images, page 7 shows image 7 % 3 = 1.
		ImageView img = ls.get(position % ls.size());
		// One view serves many positions, e.g. pages 1 and 4 of 3 images, so it is detached from
		// any current parent before being added.
		if (img.getParent() != null) {
			((ViewGroup) img.getParent()).removeView(img);
		}
		container.addView(img);
		return img;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
