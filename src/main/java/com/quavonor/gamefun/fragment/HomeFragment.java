/*
 * Builds the game hall home screen: a banner pager with dot markers that advances on its own, a
 * "my games" grid read from a local database, a grid of 15 placeholder entries, and a game list
 * split into recommended, new and hot tabs. onCreateView finds the views in initView, loads data
 * in initData, then sets listeners and starts the banner thread in init. Game rows come first from
 * the DBDocument cache and then from an HTTP fetch. A worker thread writes the fetch back to the
 * cache, and the main thread splits it by position into the three tab lists: the first 30, the
 * next 30, then the rest. The Handler is where worker threads hand work back, using message codes
 * to advance the banner, finish a load or show my games. gamels backs the list adapter and is
 * refilled in place whenever a tab changes.
 */
package com.quavonor.gamefun.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.activity.GameDetailActivity;
import com.quavonor.gamefun.activity.MemberCenterActivity;
import com.quavonor.gamefun.activity.MyGameActivity;
import com.quavonor.gamefun.activity.WebViewActivity;
import com.quavonor.gamefun.adapter.GameListAdapter;
import com.quavonor.gamefun.adapter.HomePagerAdapter;
import com.quavonor.gamefun.adapter.MyGameAdapter;
import com.quavonor.gamefun.adapter.WePlayAdapter;
import com.quavonor.gamefun.db.DBDocument;
import com.quavonor.gamefun.db.MyGameDBDocument;
import com.quavonor.gamefun.utils.Constants;
import com.quavonor.gamefun.vo.GameLsVO;
import com.quavonor.gamefun.vo.MyGameVO;
import com.quavonor.gamefun.vo.WePlayVO;
import com.quavonor.gamefun.weight.MyListView;
import com.quavonor.gamefun.weight.MyPubilcTitle;
import com.quavonor.gamefun.weight.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the home tab; it handles its own tab and title taps through onClick.
 */
public class HomeFragment extends Fragment  implements View.OnClickListener{

	private ViewPager home_viewPager;

	private LinearLayout dot_ll;

	private MyPubilcTitle title;
	private TextView mygame_more;
	private TextView weplay_more;
	private GridView mygame_grid;
	private GridView weplay_grid;
	private TextView recommend;
	private TextView recommend2;
	private MyListView new_game_ls;
	private TextView right;
	private TextView new0;
	private TextView new2;
	private TextView hot;
	private TextView hot2;
	/**
	 * Banner pages, one ImageView per drawable in imgls, handed to HomePagerAdapter; built once
	 * per view in initView.
	 */
	private List<ImageView> ls = new ArrayList<ImageView>();
	//用来存储小圆点
	private ArrayList<View> dots = new ArrayList<View>();
	//当前页面
	private int currentItem = 0; 
	//当前页面是否继续
	private boolean isContinue = true;  
	//自动切换图片的线程
	private Thread mytread;
	//切换图片
	private static int Pager_Item=0;
	//刷新
	private static int SCR_Refresh=1;
	private LinearLayout mygamell;
	private Context context;
	private View view;
	private DBDocument fd;
	/**
	 * Static, so it outlives any one view of this fragment; filled only after a network load
	 * finishes.
	 */
	public static List<GameLsVO> allgamels=new ArrayList<GameLsVO>();
	/**
	 * Static backing list of GameListAdapter; holds whichever tab is shown, and item clicks index
	 * into it.
	 */
	public static List<GameLsVO> gamels=new ArrayList<GameLsVO>();
	private LinearLayout new_game2;
	private LinearLayout new_game;
	/**
	 * Top of the new_game header, read again on every scroll event.
	 */
	private int lay_top;
	private GameListAdapter gamelistdap;
	private PullToRefreshScrollView home_scr;
	/**
	 * Built with the fragment, so messages run on the thread that creates it, normally the main
	 * thread. Codes: Pager_Item (0) advances the banner, SCR_Refresh (1) ends a load and shows the
	 * recommended tab, 2 shows the my games grid.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==Pager_Item){
				// Post-increment: with currentItem at 3 the pager goes to page 3 and the field
				// becomes 4, then onPageSelected(3) sets it to 4 again.
				home_viewPager.setCurrentItem(currentItem++);
			}else if(msg.what==SCR_Refresh){
				home_scr.onRefreshComplete();
				// gamels is the adapter's backing list, so it is refilled in place with the first
				// tab, here on the main thread, instead of being reassigned.
				gamels.clear();
				gamels.addAll(recommendls);
				if(gamelistdap==null){
					gamelistdap=new GameListAdapter(context, gamels);
					new_game_ls.setAdapter(gamelistdap);
				}else{
					gamelistdap.notifyDataSetChanged();
				}
				// Shown after the first load as well, because initData also ends with SCR_Refresh.
				Toast.makeText(context, "刷新成功", Toast.LENGTH_LONG).show();
			}else if(msg.what==2){
				// The section is hidden when no games are stored; otherwise the column count
				// equals the game count, so all of them sit in one row that setGridViewWidth then
				// widens to fit.
				if(mygamels==null||mygamels.size()==0){
					mygamell.setVisibility(View.GONE);
					System.out.println("aaa3");
				}else{
					mygamell.setVisibility(View.VISIBLE);
					System.out.println("aaa2");
					mygame_grid.setNumColumns(mygamels.size());
				}
				if(mygamedapter==null){
					mygamedapter=new MyGameAdapter(mygamels, context);
					mygame_grid.setAdapter(mygamedapter);
				}else{
					mygamedapter.notifyDataSetChanged();
				}
				// Runs after setAdapter, since setGridViewWidth measures the adapter's items.
				setGridViewWidth(mygame_grid);
			}
		}
		
	};
	/**
	 * Opened on the worker thread in initData.
	 */
	private MyGameDBDocument fd2;
	private List<MyGameVO> mygamels=new ArrayList<MyGameVO>();
	private List<WePlayVO> weplayls=new ArrayList<WePlayVO>();
	/**
	 * Drawable ids of the banner images, in page order.
	 */
	private List<Integer> imgls=new ArrayList<Integer>();
	/**
	 * Tab lists filled from the cached rows by index: recommendls gets 0–29, newls 30–59, hotls 60
	 * and up.
	 */
	private List<GameLsVO> recommendls=new ArrayList<GameLsVO>();
	private MyGameAdapter mygamedapter;
	private List<GameLsVO> newls=new ArrayList<GameLsVO>();
	private List<GameLsVO> hotls=new ArrayList<GameLsVO>();
	private FinalHttp fh=new FinalHttp();
	/**
	 * Key under which the home list is deleted, stored and read in DBDocument.
	 */
	private int channelid=1234;
	/**
	 * Key for the my games rows in MyGameDBDocument.
	 */
	private int mygamechannelid=2234;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fragment's view must exist before initView, which looks up every widget in it.
		view=inflater.inflate(R.layout.home, null);
		context=getActivity();
		fd=DBDocument.getInstance(context);
		MobclickAgent.openActivityDurationTrack(false);//参数为false代表不允许采集，则在友盟就看不到本页面的数据。
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 目前我们默认在Wi-Fi接入情况下才进行自动提醒。如需要在其他网络环境下进行更新自动提醒，则请添加该行代码
		UmengUpdateAgent.update(getActivity());
		// Order matters: initView finds the widgets that initData and init use.
		initView();
		initData();
		init();
		return view;
	}

	/**
	 * 刷新的时候用
	 */
	private void inithttp(){
		// Used by pull-to-refresh. The lists are emptied only once a list has arrived, so a failed
		// refresh keeps the rows shown.
		fh.get(Constants.EGRET_URL+"Channel.gameList?app_id=18336", new AjaxCallBack<String>(){

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Ends the pull animation so the header does not stay spinning when the request
				// fails.
				home_scr.onRefreshComplete();
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					// The body must be an object holding a game_list array, or JSONException is
					// thrown and caught below. Each field is read with optString, so a missing
					// field does not throw. For example, played 120 becomes the text 有120人玩过.
					JSONArray json1=new JSONObject(t).getJSONArray("game_list");
					gamels.clear();
					recommendls.clear();
					newls.clear();
					hotls.clear();
					for(int i=0;i<json1.length();i++){
						GameLsVO gamel=new GameLsVO();
						JSONObject json2=json1.optJSONObject(i);
						gamel.setName(json2.optString("name"));
						gamel.setNumber("有"+json2.optString("played")+"人玩过");
						gamel.setType(json2.optString("type"));
						gamel.setPic(json2.optString("game_picture"));
						gamel.setUrl(json2.optString("url"));
						gamel.setIcon(json2.optString("icon"));
						gamel.setGameid(json2.optString("gameId"));
						gamel.setDesc(json2.optString("desc"));
						gamel.setChannelid(channelid);
						gamels.add(gamel);
					}
					// The list shows the whole fetch for now; the handler narrows it to the
					// recommended tab once the split is done.
					if(gamelistdap!=null){
						gamelistdap.notifyDataSetChanged();
					}
					// The cache thread saves its own copy, as a tab tap may refill gamels meanwhile.
					final List<GameLsVO> fetched=new ArrayList<GameLsVO>(gamels);
					new Thread(new Runnable(){

						@Override
						public void run() {
							// Replaces the cache: old rows for channelid are deleted, the new ones
							// stored, then read back. The split uses what getdoc returns, so its
							// order sets the tabs.
							fd.delete(channelid);
							fd.setdoc(fetched);
							final List<GameLsVO> cachedls=fd.getdoc(channelid);
							System.out.println(cachedls.size()+"aa");
							// The tab lists belong to the main thread, so they are filled there.
							handler.post(new Runnable(){

								@Override
								public void run() {
									for(int i=0;i<cachedls.size();i++){
										if(i<30){
											recommendls.add(cachedls.get(i));
										}else if(i<60){
											newls.add(cachedls.get(i));
										}else{
											hotls.add(cachedls.get(i));
										}
									}
									// Sent after the split, so the handler copies a full
									// recommendls into gamels.
									handler.sendEmptyMessage(SCR_Refresh);
								}
							});
						}
						
					}).start();
				} catch (JSONException e) {
					e.printStackTrace();
					// A body that fails to parse also ends the pull animation.
					home_scr.onRefreshComplete();
				}
			}
			
		});
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking; pairs with onPause below.
		MobclickAgent.onResume(context);// 调用onResume
	}

	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPause(context);// 调用onpause
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends this view's banner thread; the next view starts its own in init.
		mytread.interrupt();
	}



	private void initData(){
		//数据库中缓存的数据
		List<GameLsVO> cachedls=fd.getdoc(channelid);
		// With nothing cached, no adapter is set here; the SCR_Refresh message creates it after
		// the first fetch.
		if(cachedls!=null){
			// gamels is static and may still hold the rows of an earlier view.
			gamels.clear();
			for(int i=0;i<cachedls.size();i++){
				gamels.add(cachedls.get(i));
				if(i<30){
					recommendls.add(cachedls.get(i));
				}else if(i<60){
					newls.add(cachedls.get(i));
				}else{
					hotls.add(cachedls.get(i));
				}
			}
			if(gamelistdap==null){
				gamelistdap=new GameListAdapter(context, gamels);
				new_game_ls.setAdapter(gamelistdap);
			}else{
				gamelistdap.notifyDataSetChanged();
			}
		}
		//获取新的数据
		fh.get(Constants.EGRET_URL+"Channel.gameList?app_id=18336", new AjaxCallBack<String>(){

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failed first load leaves any cached rows on screen.
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Prints the raw response body to standard output.
				System.out.println(t);
				try {
					JSONArray json1=new JSONObject(t).getJSONArray("game_list");
					gamels.clear();
					recommendls.clear();
					newls.clear();
					hotls.clear();
					for(int i=0;i<json1.length();i++){
						GameLsVO gamel=new GameLsVO();
						JSONObject json2=json1.optJSONObject(i);
						gamel.setName(json2.optString("name"));
						gamel.setNumber("有"+json2.optString("played")+"人玩过");
						gamel.setType(json2.optString("type"));
						gamel.setPic(json2.optString("game_picture"));
						gamel.setUrl(json2.optString("url"));
						gamel.setIcon(json2.optString("icon"));
						gamel.setDesc(json2.optString("desc"));
						gamel.setChannelid(channelid);
						gamel.setGameid(json2.optString("gameId"));
						gamels.add(gamel);
					}
					if(gamelistdap!=null){
						gamelistdap.notifyDataSetChanged();
					}
					// The cache thread saves its own copy, as a tab tap may refill gamels meanwhile.
					final List<GameLsVO> fetched=new ArrayList<GameLsVO>(gamels);
					new Thread(new Runnable(){

						@Override
						public void run() {
							fd.delete(channelid);
							fd.setdoc(fetched);
							final List<GameLsVO> cachedls=fd.getdoc(channelid);
							// The lists and the views belong to the main thread, so they are
							// filled and scrolled there.
							handler.post(new Runnable(){

								@Override
								public void run() {
									for(int i=0;i<cachedls.size();i++){
										if(i<30){
											recommendls.add(cachedls.get(i));
										}else if(i<60){
											newls.add(cachedls.get(i));
										}else{
											hotls.add(cachedls.get(i));
										}
									}
									// Static list that holds every fetched game, not just one tab,
									// of the last load only.
									allgamels.clear();
									allgamels.addAll(cachedls);
									handler.sendEmptyMessage(SCR_Refresh);
									// Goes back to the top of the page once the new list is in
									// place.
									home_scr.getRefreshableView().smoothScrollTo(0, 0);
								}
							});
						}
						
					}).start();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		});
		//我的游戏
		new Thread(new Runnable(){

			@Override
			public void run() {
				// The database read runs off the main thread; message 2 hands the result back for
				// display.
				fd2=MyGameDBDocument.getInstance(context);
				mygamels=fd2.getdoc(mygamechannelid);
				// Reversed in place, so the grid shows the rows in the opposite order to what
				// getdoc returns.
				Collections.reverse(mygamels);
				System.out.println("size="+mygamels.size());
				handler.sendEmptyMessage(2);
			}
		}).start();
		// Fills the second grid with 15 numbered placeholder rows.
		for(int i=0;i<15;i++){
			WePlayVO play=new WePlayVO();
			play.setName("姓名"+i);
			play.setGame("游戏"+i);
			play.setTime("时间"+i);
			weplayls.add(play);
		}
		// Highlights the recommended pair to match the tab that SCR_Refresh shows.
		clearColor();
		recommend.setTextColor(Color.parseColor("#FFA500"));
		recommend2.setTextColor(Color.parseColor("#FFA500"));
		weplay_grid.setAdapter(new WePlayAdapter(context, weplayls));
		// Called after setAdapter because the width is summed from the adapter's items.
		setGridViewWidth(weplay_grid);
	}
	
	/**
	 * Sizes the grid to the summed natural width of every item so it lays out as one wide row. An
	 * UNSPECIFIED measure spec lets each item report its own width, e.g. 4 items of 80 px give
	 * 320 px. The grid must already have an adapter; an empty adapter gives
	 * width 0.
	 */
	public static void setGridViewWidth(GridView gView){
        ListAdapter adapter = gView.getAdapter();
        int totalWidth=0;
        int count = adapter.getCount();
	        for (int i = 0; i < count; i++) {
	        	// Each item view is inflated fresh with no recycled view, only to be measured.
	        	View view = adapter.getView(i, null, gView);
	            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
	            totalWidth += view.getMeasuredWidth();
	        }
        ViewGroup.LayoutParams params = gView.getLayoutParams();
        params.width = totalWidth;
        gView.setLayoutParams(params);        
    }  
	/**
	 * 设置控件的监听并启动图片自动切换
	 */
	private void init() {
		// Sticky header: new_game2 stays hidden until the scroll passes new_game's top. Example:
		// with top 600, y 500 keeps it hidden and y 650 shows it.
		home_scr.getRefreshableView().setOnScrollListener(new MyScrollView.OnScrollListener(){

			@Override
			public void onScroll(int y) {
				lay_top=new_game.getTop();
				if(lay_top>y){
					new_game2.setVisibility(View.INVISIBLE);
				}else{
					new_game2.setVisibility(View.VISIBLE);
				}
			}
			
		});
		new_game_ls.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(context, GameDetailActivity.class);
				// position points into gamels, which holds the tab now shown, so the detail opened
				// matches the row tapped. The game is passed as an intent extra.
				intent.putExtra("ls", gamels.get(position));
				startActivity(intent);
			}
			
		});
		// Each call to init, so each new view, creates and starts its own banner thread.
		mytread=new Thread(new Runnable(){

			@Override
			public void run() {
				// Posts a page advance every 4 seconds while isContinue is true; dragging the
				// pager clears the flag and lifting the finger sets it again. onDestroyView ends it.
				while(!Thread.currentThread().isInterrupted()){
					if(isContinue){
						SystemClock.sleep(4000);
						handler.sendEmptyMessage(Pager_Item);
					}
				}
			}
			
		});
		mytread.start();
		// Pauses auto-advance while a finger drags the banner.
		home_viewPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {  
		        case MotionEvent.ACTION_UP:  
		            // 开始图片滚动  
		            isContinue = true;  
		            break;  
		        case MotionEvent.ACTION_MOVE:  
		            // 拖动时停止图片滚动  
		            isContinue = false;  
		            break;  
		        default:  
		            break;  
		    }  
				// Returns false so the pager still gets the event and handles the swipe.
				return false;
			}
		});
	}
	/**
	 * 初始化界面的控件
	 */
	private void initView() {
		
		// home_scr is needed first, because initscr sets it up.
		home_scr=(PullToRefreshScrollView) view.findViewById(R.id.home_scr);
		initscr();
		mygamell=(LinearLayout) view.findViewById(R.id.mygame);
		new_game2=(LinearLayout) view.findViewById(R.id.new_game2);
		new_game=(LinearLayout) view.findViewById(R.id.new_game);
		home_viewPager = (ViewPager) view.findViewById(R.id.home_viewPager);
		dot_ll=(LinearLayout) view.findViewById(R.id.dot_ll);
		title=(MyPubilcTitle) view.findViewById(R.id.main_title);
		mygame_more=(TextView) view.findViewById(R.id.mygame_more);
		weplay_more=(TextView) view.findViewById(R.id.weplay_more);
		mygame_grid=(GridView) view.findViewById(R.id.mygame_grid);
		weplay_grid=(GridView) view.findViewById(R.id.weplay_grid);
		recommend=(TextView) view.findViewById(R.id.recommend);
		recommend2=(TextView) view.findViewById(R.id.recommend2);
		new_game_ls=(MyListView) view.findViewById(R.id.new_game_ls);
		right=(TextView) view.findViewById(R.id.title_right);
		right.setBackgroundResource(R.drawable.sc_person);
		right.setVisibility(View.VISIBLE);
		new0=(TextView) view.findViewById(R.id.new0);
		new2=(TextView) view.findViewById(R.id.new2);
		hot=(TextView) view.findViewById(R.id.hot);
		hot2=(TextView) view.findViewById(R.id.hot2);
		mygame_more.setOnClickListener(this);
		right.setOnClickListener(this);
		recommend.setOnClickListener(this);
		new0.setOnClickListener(this);
		hot.setOnClickListener(this);
		recommend2.setOnClickListener(this);
		new2.setOnClickListener(this);
		hot2.setOnClickListener(this);
		title.setCenterText("游戏大厅");
		
		imgls.add(R.drawable.demo5);
		imgls.add(R.drawable.demo6);
		imgls.add(R.drawable.demo3);
		imgls.add(R.drawable.demo4);
		// Adds one page and one dot per image, so the dot count equals the page count, 4 here.
		for(int i=0;i<imgls.size();i++){
			ImageView img=new ImageView(getActivity());
			img.setBackgroundResource(imgls.get(i));
			ls.add(img);
			ImageView dot=new ImageView(getActivity());
			LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp2.setMargins(2, 2, 2, 2);
			dot.setLayoutParams(lp2);
			dot.setBackgroundResource(R.drawable.circle_bt1);
			dots.add(dot);
			dot_ll.addView(dot);
		}
		mygame_grid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(context, WebViewActivity.class);
				// position indexes mygamels, the list the grid adapter was built from.
				intent.putExtra("url", mygamels.get(position).getUrl());
				startActivity(intent);
			}
			
		});
		// Pages are ready at this point, because the loop above fills ls first.
		home_viewPager.setAdapter(new HomePagerAdapter(home_viewPager, ls, context));
		home_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int current) {
				clear();
				// The next auto advance goes on from the page shown, also after a swipe.
				currentItem=current+1;
				// The modulo maps pager positions past the page count back to a dot; with 4 dots,
				// position 9 lights dot 1.
				dot_ll.getChildAt(current % dot_ll.getChildCount()).setBackgroundResource(R.drawable.circle_bt2);
			}
			
		});
	}
	private void initscr() {
		// Only pulling down from the top starts a refresh, which calls inithttp.
		home_scr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		home_scr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>(){

			@Override
			public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				//刷新数据
				inithttp();
			}
			
		});
		home_scr.getRefreshableView().smoothScrollTo(0, 0);
		home_scr.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
             if(event.getAction()==MotionEvent.ACTION_UP){
                 ScrollView sc=home_scr.getRefreshableView();
                 int height=sc.getChildAt(0).getMeasuredHeight();
                 int scY=sc.getHeight();
                 int scsY=sc.getScrollY();
             }
             // Returns false so the scroll view still scrolls on every touch.
             return false;
            }
});
	}
	/**
	 * 重置所有小圆点
	 */
	private void clear(){
		// Resets every dot to the unselected drawable, before onPageSelected marks the current
		// one.
		for(int i=0;i<dot_ll.getChildCount();i++){
			dot_ll.getChildAt(i).setBackgroundResource(R.drawable.circle_bt1);
		}
	}
	@Override
	public void onClick(View v) {
		// Each tab exists as a pair of labels (recommend/recommend2, new0/new2, hot/hot2), and
		// both labels of a pair get the same colour and content. Until an adapter exists, a tab
		// tap only changes the colours.
		switch (v.getId()) {
		case R.id.mygame_more:
			startActivity(new Intent(context, MyGameActivity.class));
			break;
		case R.id.recommend://显示推荐的游戏
			clearColor();
			recommend.setTextColor(Color.parseColor("#FFA500"));
			recommend2.setTextColor(Color.parseColor("#FFA500"));
			if(gamelistdap!=null){
				gamels.clear();
				gamels.addAll(recommendls);
				gamelistdap.notifyDataSetChanged();
			}
			break;
		case R.id.new0://显示最新的游戏
			clearColor();
			new0.setTextColor(Color.parseColor("#FFA500"));
			new2.setTextColor(Color.parseColor("#FFA500"));
			if(gamelistdap!=null){
				gamels.clear();
				gamels.addAll(newls);
				gamelistdap.notifyDataSetChanged();
			}
			break;
		case R.id.hot://显示最热的游戏
			clearColor();
			hot.setTextColor(Color.parseColor("#FFA500"));
			hot2.setTextColor(Color.parseColor("#FFA500"));
			if(gamelistdap!=null){
				gamels.clear();
				gamels.addAll(hotls);
				gamelistdap.notifyDataSetChanged();
			}
			break;
		case R.id.recommend2://显示推荐的游戏
			clearColor();
			// recommend2 is the second copy of the recommend tab and shows the same recommendls
			// content.
			recommend.setTextColor(Color.parseColor("#FFA500"));
			recommend2.setTextColor(Color.parseColor("#FFA500"));
			if(gamelistdap!=null){
				gamels.clear();
				gamels.addAll(recommendls);
				gamelistdap.notifyDataSetChanged();
			}
			break;
		case R.id.new2://显示最新的游戏
			clearColor();
			// new2 mirrors new0 and shows newls.
			new0.setTextColor(Color.parseColor("#FFA500"));
			new2.setTextColor(Color.parseColor("#FFA500"));
			if(gamelistdap!=null){
				gamels.clear();
				gamels.addAll(newls);
				gamelistdap.notifyDataSetChanged();
			}
			break;
		case R.id.hot2://显示最热的游戏
			clearColor();
			// hot2 mirrors hot and shows hotls.
			hot.setTextColor(Color.parseColor("#FFA500"));
			hot2.setTextColor(Color.parseColor("#FFA500"));
			if(gamelistdap!=null){
				gamels.clear();
				gamels.addAll(hotls);
				gamelistdap.notifyDataSetChanged();
			}
			break;
		case R.id.title_right:
			startActivity(new Intent(context, MemberCenterActivity.class));
			break;
		default:
			break;
		}
	}
	/**
	 * Greys all six tab labels, so the caller can then highlight the pair for the tab chosen.
	 */
	private void clearColor(){
		recommend.setTextColor(Color.parseColor("#9d9d9d"));
		recommend2.setTextColor(Color.parseColor("#9d9d9d"));
		new0.setTextColor(Color.parseColor("#9d9d9d"));
		new2.setTextColor(Color.parseColor("#9d9d9d"));
		hot.setTextColor(Color.parseColor("#9d9d9d"));
		hot2.setTextColor(Color.parseColor("#9d9d9d"));
	}
}
