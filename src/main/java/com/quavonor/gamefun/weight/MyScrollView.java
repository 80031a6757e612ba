/*
 * Reports each scroll's new vertical offset to one optional listener, calling it after ScrollView
 * has handled the change.
 */
package com.quavonor.gamefun.weight;

import android.content.Context;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener the new y of every scroll.
 */
public class MyScrollView extends ScrollView {

	public interface OnScrollListener {
		void onScroll(int y);
	}

	private OnScrollListener onScrollListener;

	public MyScrollView(Context context) {
		super(context);
	}

	/**
	 * Holds one listener at a time; passing null stops the callbacks.
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			// Only t, the new top offset, is passed on; the horizontal and previous values are
			// dropped.
			onScrollListener.onScroll(t);
		}
	}
}
