/*
 * Shows the gift screen with its title only; it loads no data and sets no listeners.
 */
package com.quavonor.gamefun.activity;

import android.os.Bundle;
import android.view.View;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.base.BaseActivity;

/**
 * 我的礼包：还没有礼包
 */
public class MyGift extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_gift);
		mContext = this;
		initView();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void initView() {
		initTitle("我的礼包");
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
	}
}
