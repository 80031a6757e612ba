/*
 * Backs a grid of played games, one cell per MyGameVO, showing its picture through FinalBitmap and
 * its name. The list is held by reference, so changes the caller makes show up after
 * notifyDataSetChanged.
 */
package com.quavonor.gamefun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.vo.MyGameVO;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Grid cells for the played games, each with its icon and name. The adapter keeps the caller's
 * list.
 */
public class MyGameAdapter extends BaseAdapter {
	private List<MyGameVO> ls;
	private Context context;
	private FinalBitmap fb;

	public MyGameAdapter(List<MyGameVO> ls, Context context) {
		this.ls = ls;
		this.context = context;
		fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return ls.size();
	}

	@Override
	public Object getItem(int position) {
		return ls.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so they change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as is; both its image and its name are overwritten below, so
		// nothing from the previous row remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_game_item, null);
		}
		// The pic string is handed to FinalBitmap, which loads it into the cell's image view.
		fb.display(convertView.findViewById(R.id.mygame_item_img), ls.get(position).getPic());
		((TextView) convertView.findViewById(R.id.mygame_item_name)).setText(ls.get(position).getName());
		return convertView;
	}
}
