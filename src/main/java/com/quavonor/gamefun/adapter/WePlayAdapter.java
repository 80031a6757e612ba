/*
 * Backs a grid of "we play" entries, one cell per WePlayVO, filling three text views with the
 * entry's name, game and time. It keeps the caller's list by reference and reuses recycled cells.
 */
package com.quavonor.gamefun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.vo.WePlayVO;

import java.util.List;

/**
 * Grid cells for the "we play" entries: who, which game and when.
 */
public class WePlayAdapter extends BaseAdapter {
	private Context context;
	private List<WePlayVO> ls;

	public WePlayAdapter(Context context, List<WePlayVO> ls) {
		this.context = context;
		this.ls = ls;
	}

	@Override
	public int getCount() {
		// The count is read from the list each time the view asks, so entries added to the list
		// appear after notifyDataSetChanged.
		return ls.size();
	}

	@Override
	public Object getItem(int position) {
		return ls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cell is inflated only when none is offered for reuse; all three texts are rewritten on
		// every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.weplay_item, null);
		}
		((TextView) convertView.findViewById(R.id.weplay_item_name)).setText(ls.get(position).getName());
		((TextView) convertView.findViewById(R.id.weplay_item_game)).setText(ls.get(position).getGame());
		((TextView) convertView.findViewById(R.id.weplay_item_time)).setText(ls.get(position).getTime());
		return convertView;
	}
}
