/*
 * Plays a game page full screen: fullScreen runs before setContentView, then the "url" extra loads
 * into a WebView with JavaScript on. When a "game" extra is present, it is copied into a MyGameVO
 * and saved through MyGameDBDocument. Any earlier row with the same gameid is deleted first. Link
 * taps are routed back into the same WebView.
 */
package com.quavonor.gamefun.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.base.BaseActivity;
import com.quavonor.gamefun.db.MyGameDBDocument;
import com.quavonor.gamefun.vo.GameLsVO;
import com.quavonor.gamefun.vo.MyGameVO;

/**
 * 全屏玩游戏：加载"url"，有"game"时记入我的游戏
 */
public class WebViewActivity extends BaseActivity {
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fullScreen();
		setContentView(R.layout.webview);
		mContext = this;
		initView();
		initData();
		initListener();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void initView() {
		initTitle("");
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void initData() {
		webview.loadUrl(getIntent().getStringExtra("url"));
		GameLsVO game = (GameLsVO) getIntent().getSerializableExtra("game");
		if (game != null) {
			MyGameVO mygame = new MyGameVO();
			mygame.setName(game.getName());
			// The played-games record takes the game's icon field, not its pic field.
			mygame.setPic(game.getIcon());
			mygame.setUrl(game.getUrl());
			mygame.setGameid(game.getGameid());
			mygame.setChannelid(2234);
			MyGameDBDocument fd2 = MyGameDBDocument.getInstance(mContext);
			// 先删除再保存，同一个游戏只记一次，排在最新
			fd2.deleteid(game.getGameid());
			fd2.setdoc(mygame);
		}
	}

	@Override
	public void initListener() {
		// 链接在本页面中打开
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Returning true tells WebView the load was handled here, so the new URL opens in
				// this view rather than leaving the app.
				return true;
			}
		});
	}
}
