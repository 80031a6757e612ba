/*
 * Builds the game category screen. Six GameLsVO entries that carry only a category name become the
 * tabs of a ViewPager, and FragmentViewPagerAdapters2 turns each into a CategoryLsFragment page. A
 * TabPageIndicator is bound to the pager, and a title bar shows a search button.
 */
package com.quavonor.gamefun.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.adapter.FragmentViewPagerAdapters2;
import com.quavonor.gamefun.db.DBDocument;
import com.quavonor.gamefun.vo.GameLsVO;
import com.quavonor.gamefun.weight.MyPubilcTitle;
import com.quavonor.gamefun.weight.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment{

	private View v;
	private MyPubilcTitle title;
	private DBDocument fd;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.category, null);
		initView();
		return v;
	}
	private List<GameLsVO> tabls = new ArrayList<GameLsVO>();
	private void initView() {
		GameLsVO gamel0 = new GameLsVO();
		// These names must match the strings CategoryLsFragment compares against, or that tab's
		// page stays empty.
		gamel0.setName("角色扮演");
		GameLsVO gamel1 = new GameLsVO();
		gamel1.setName("竞技");
		GameLsVO gamel2 = new GameLsVO();
		gamel2.setName("休闲");
		GameLsVO gamel3 = new GameLsVO();
		gamel3.setName("竞速");
		GameLsVO gamel4 = new GameLsVO();
		gamel4.setName("棋牌");
		GameLsVO gamel5 = new GameLsVO();
		gamel5.setName("其他");
		// Tab order follows the order of insertion into tabls, which a recreated view fills anew.
		tabls.clear();
		tabls.add(gamel0);
		tabls.add(gamel1);
		tabls.add(gamel2);
		tabls.add(gamel3);
		tabls.add(gamel4);
		tabls.add(gamel5);
		ViewPager pager = (ViewPager)v.findViewById(R.id.category_pager);
		// The pages are child fragments, so they follow this fragment's lifecycle rather than the
		// activity's.
		pager.setAdapter(new FragmentViewPagerAdapters2(getChildFragmentManager(),tabls));
		// A limit of 16 exceeds the six tabs, so every category page stays alive once created
		// instead of being rebuilt on swipe.
		pager.setOffscreenPageLimit(16);
		TabPageIndicator indicator = (TabPageIndicator) v.findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		title = (MyPubilcTitle)v.findViewById(R.id.main_title);
	    title.setCenterText("游戏分类");
		title.setRightViewById(R.drawable.search_bt);
		title.getRightView().setVisibility(View.VISIBLE);
	}

}
