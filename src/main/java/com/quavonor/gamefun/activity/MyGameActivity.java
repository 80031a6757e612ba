/*
 * Lists the games read from MyGameDBDocument, in reverse of the order getdoc returns them, and
 * opens a tapped game's URL in WebViewActivity. initData copies each stored record into a GameLsVO
 * for GameListAdapter. The same gamels list backs both the adapter and the click handler, which
 * indexes it by row position.
 */
package com.quavonor.gamefun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.adapter.GameListAdapter;
import com.quavonor.gamefun.base.BaseActivity;
import com.quavonor.gamefun.db.MyGameDBDocument;
import com.quavonor.gamefun.vo.GameLsVO;
import com.quavonor.gamefun.vo.MyGameVO;
import com.quavonor.gamefun.weight.MyListView;
import com.quavonor.gamefun.weight.MyPubilcTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyGameActivity extends BaseActivity
{
	private MyListView my_game_ls;
	private MyPubilcTitle title;

	private MyGameDBDocument fd2;
	private List<MyGameVO> mygamels;
	/**
	 * Filled once by initData; it backs both the adapter and the item-click lookup.
	 */
	private List<GameLsVO> gamels = new ArrayList<GameLsVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_game);
		mContext = this;
		initView();
		initListener();
		// initData runs after initView because it sets the adapter on my_game_ls.
		initData();
	}

	@Override
	public void onClick(View v)
	{
	}

	@Override
	public void initData()
	{
		fd2 = MyGameDBDocument.getInstance(mContext);
		mygamels = fd2.getdoc(2234);
		// Reversing puts the last record returned by getdoc at the top of the list.
		Collections.reverse(mygamels);
		// Only name, picture, url and game id are copied, and the picture becomes the row icon.
		for (int i = 0; i < mygamels.size(); i++) {
			GameLsVO gm = new GameLsVO();
			System.out.println(mygamels.size()+"---"+mygamels.get(i).getName()); 
			gm.setName(mygamels.get(i).getName());
			gm.setIcon(mygamels.get(i).getPic());
			gm.setUrl(mygamels.get(i).getUrl());
			gm.setGameid(mygamels.get(i).getGameid());
			gamels.add(gm);
			
		}
		my_game_ls.setAdapter(new GameListAdapter(mContext, gamels));
		my_game_ls.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				Intent intent=new Intent(mContext,WebViewActivity.class);
				// The tapped row's URL is passed to WebViewActivity as the "url" extra.
				intent.putExtra("url", gamels.get(position).getUrl());
				startActivity(intent);
			}
		});
	}

	@Override
	public void initView()
	{
		my_game_ls = (MyListView) findViewById(R.id.my_game_ls);
		title = (MyPubilcTitle) findViewById(R.id.main_title);

		title.setCenterText("我的游戏");
		title.setLeftViewById(R.drawable.back_button);
		title.getLeftView().setVisibility(View.VISIBLE);
		
		title.getLeftView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyGameActivity.this.finish();
			}
		});
	}

	@Override
	public void initListener()
	{
	}

}
