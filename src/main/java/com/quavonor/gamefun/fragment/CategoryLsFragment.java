/*
 * Each page shows its matching games in a pull-to-refresh list backed by GameListAdapter, and
 * tapping a row opens GameDetailActivity with that game under "ls". A pull shows a toast, and
 * after a one-second sleep on a worker thread the handler ends the refresh on the main thread; the
 * list contents are left as they were.
 */
package com.quavonor.gamefun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.activity.GameDetailActivity;
import com.quavonor.gamefun.adapter.GameListAdapter;
import com.quavonor.gamefun.db.DBDocument;
import com.quavonor.gamefun.vo.GameLsVO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One category page. It filters the shared list HomeFragment.allgamels by game type, using the
 * category name passed in under "list".
 */
public class CategoryLsFragment extends Fragment {
	private PullToRefreshListView ls;
	private List<GameLsVO> gamels = new ArrayList<GameLsVO>();
	
	private Context context;
	/**
	 * Message code the refresh thread sends so the handler knows to end the refresh indicator.
	 */
	private static int LS_Refresh = 1;
	/**
	 * The Handler is bound to the thread that creates the fragment, the main thread here, so
	 * handleMessage may touch the ls view.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if(msg.what == LS_Refresh){
				ls.onRefreshComplete();
			}
		};
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.category_ls, null);
		context = getActivity();
		GameLsVO category = (GameLsVO)getArguments().getSerializable("list");
		// The shared list is read once per view creation, so games added to it later appear only
		// after the view is rebuilt.
		allgamels = HomeFragment.allgamels;
		// Cleared first because onCreateView can run again for the same fragment, which would
		// otherwise add each match twice.
		categoryls.clear();
		if(category.getName().equals("角色扮演")){
			for(int i = 0;i < allgamels.size();i++){
				if(allgamels.get(i).getType().equals("角色扮演")){
					categoryls.add(allgamels.get(i));
				}
			}
		}else if(category.getName().equals("竞技")){
			for(int i = 0;i < allgamels.size();i++){
				// This category groups three type strings: a game of type 战争策略 matches here, while
				// any other type goes to another page or to none.
				if(allgamels.get(i).getType().equals("策略塔防") || allgamels.get(i).getType().equals("战争策略") || allgamels.get(i).getType().equals("动作冒险")){
					categoryls.add(allgamels.get(i));
				}
			}
		}else if(category.getName().equals("休闲")){
			for(int i = 0;i < allgamels.size();i++){
				if(allgamels.get(i).getType().equals("益智休闲")){
					categoryls.add(allgamels.get(i));
				}
			}
		}else if(category.getName().equals("竞速")){
			for(int i = 0;i < allgamels.size();i++){
				if(allgamels.get(i).getType().equals("跑酷竞速")){
					categoryls.add(allgamels.get(i));
				}
			}
		}else if(category.getName().equals("棋牌")){
			for(int i = 0;i < allgamels.size();i++){
				// Unlike the other branches this uses contains, so a longer type string that
				// includes 棋牌 also matches.
				if(allgamels.get(i).getType().contains("棋牌")){
					categoryls.add(allgamels.get(i));
				}
			}
			System.out.println(categoryls.size() + "棋牌");
		}else if(category.getName().equals("其他")){
			for(int i = 0;i < allgamels.size();i++){
				if(allgamels.get(i).getType().equals("飞行射击") || allgamels.get(i).getType().equals("挂机放置") || allgamels.get(i).getType().equals("社区养成")){
					categoryls.add(allgamels.get(i));
				}
			}
		}		
		// init must come before initls, since initls uses the ls view that init looks up.
		init();
		initls();
		return v;
	}
	private void initls() {
		ls.setMode(PullToRefreshBase.Mode.PULL_FROM_START); 
		ls.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				Toast.makeText(context, "刷新成功", Toast.LENGTH_LONG).show();
				// The sleep runs off the main thread so the list stays responsive; the handler
				// then ends the refresh animation.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
							handler.sendEmptyMessage(LS_Refresh);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});
		ListView view = ls.getRefreshableView();
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					ListView view = ls.getRefreshableView();

					// 滑动的距离
					int scrollY = view.getScrollY();

					// header的高度
					int headerHeight = view.getChildAt(0).getMeasuredHeight();

					// 整个item的高度
					int height = view.getHeight();
					break;
				default:
					break;
				}

				// Returning false leaves the touch to the list, so scrolling and item clicks still
				// work.
				return false;
			}
		});
	}
	private View v;
	private DBDocument fd;
	private List<GameLsVO> allgamels;
	private List<GameLsVO> categoryls = new ArrayList<GameLsVO>();
	private void init() {
		ls = (PullToRefreshListView) v.findViewById(R.id.catagory_myls);
		ls.setAdapter(new GameListAdapter(getActivity(),categoryls));
		ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),GameDetailActivity.class);
				intent.putExtra("ls", categoryls.get(position));
				startActivity(intent);
			}
		});
	}

}
