/*
 * Lists the games stored in DBDocument under COLLECT_CHANNEL and opens GameDetailActivity for the
 * tapped one. The list is read once in initData, so games collected later appear only when this
 * activity is created again.
 */
package com.quavonor.gamefun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.adapter.GameListAdapter;
import com.quavonor.gamefun.base.BaseActivity;
import com.quavonor.gamefun.db.DBDocument;
import com.quavonor.gamefun.vo.GameLsVO;

import java.util.List;

/**
 * 我的收藏：收藏的游戏，点击查看详情
 */
public class MyCollection extends BaseActivity {
	private ListView collection_ls;
	private List<GameLsVO> gamels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collection);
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
		initTitle("我的收藏");
		collection_ls = (ListView) findViewById(R.id.collection_ls);
	}

	@Override
	public void initData() {
		// The same list instance backs the adapter and is indexed in the click handler, so a
		// tapped position maps to the row shown.
		gamels = DBDocument.getInstance(mContext).getdoc(DBDocument.COLLECT_CHANNEL);
		collection_ls.setAdapter(new GameListAdapter(mContext, gamels));
	}

	@Override
	public void initListener() {
		collection_ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, GameDetailActivity.class);
				// Sent under "ls", the key GameDetailActivity reads its game from.
				intent.putExtra("ls", gamels.get(position));
				startActivity(intent);
			}
		});
	}
}
