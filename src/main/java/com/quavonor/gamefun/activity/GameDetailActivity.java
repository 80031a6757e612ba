/*
 * Shows one game passed in under the "ls" extra and offers two actions: play it full screen or add
 * it to the collection. onCreate runs initView, initData and initListener in that order, so the
 * game field is filled from the Intent before either button can be clicked. Play hands the game's
 * url and the whole game to WebViewActivity, which loads the page and records the game. Collect
 * stores the game through the DBDocument singleton and confirms with a toast.
 */
package com.quavonor.gamefun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.base.BaseActivity;
import com.quavonor.gamefun.db.DBDocument;
import com.quavonor.gamefun.vo.GameLsVO;

import net.tsz.afinal.FinalBitmap;

/**
 * 游戏详情：显示"ls"中的游戏，可以开始游戏或收藏
 */
public class GameDetailActivity extends BaseActivity {
	/**
	 * Set once in initData from the "ls" extra; both click branches read it, so the caller must
	 * always supply that extra.
	 */
	private GameLsVO game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_detail);
		mContext = this;
		fb = FinalBitmap.create(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_play:
			Intent intent = new Intent(mContext, WebViewActivity.class);
			intent.putExtra("url", game.getUrl());
			// Sending the game as well lets WebViewActivity record it among played games; with
			// only "url" it would just load the page.
			intent.putExtra("game", game);
			startActivity(intent);
			break;
		case R.id.detail_collect:
			DBDocument.getInstance(mContext).addgame(game);
			Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void initView() {
		initTitle("游戏详情");
	}

	@Override
	public void initData() {
		game = (GameLsVO) getIntent().getSerializableExtra("ls");
		fb.display(findViewById(R.id.detail_img), game.getPic());
		((TextView) findViewById(R.id.detail_name)).setText(game.getName());
		((TextView) findViewById(R.id.detail_type)).setText(game.getType());
		((TextView) findViewById(R.id.detail_number)).setText(game.getNumber());
		((TextView) findViewById(R.id.detail_desc)).setText(game.getDesc());
	}

	@Override
	public void initListener() {
		findViewById(R.id.detail_play).setOnClickListener(this);
		findViewById(R.id.detail_collect).setOnClickListener(this);
	}
}
