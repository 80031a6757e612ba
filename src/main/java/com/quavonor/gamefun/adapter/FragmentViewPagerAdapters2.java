/*
 * Supplies a ViewPager with one CategoryLsFragment per list entry: getItem passes the entry at
 * that position to the new fragment, getPageTitle returns the entry's name, and getCount returns
 * the list size, all reading the list given to the two-argument constructor.
 */
package com.quavonor.gamefun.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavonor.gamefun.fragment.CategoryLsFragment;
import com.quavonor.gamefun.vo.GameLsVO;

import java.util.List;

public class FragmentViewPagerAdapters2 extends FragmentPagerAdapter{

	private FragmentManager fm;
	private List<GameLsVO> ls;
	public FragmentViewPagerAdapters2(FragmentManager fm) {
		super(fm);
	}
	
	public FragmentViewPagerAdapters2(FragmentManager fm,List<GameLsVO> ls) {
		super(fm);
		this.ls = ls;
		this.fm = fm;
	}
	
	@Override
	public Fragment getItem(int position) {
		CategoryLsFragment f = new CategoryLsFragment();
		Bundle bd = new Bundle();
		// The whole entry goes under "list", where CategoryLsFragment reads its name to pick which
		// games to show.
		bd.putSerializable("list",ls.get(position));
		f.setArguments(bd);
		return  f;	
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return ls.get(position).getName();
	}

	@Override
	public int getCount() {
		return ls.size();
	}

}
