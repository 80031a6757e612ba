/*
 * Binds GameLsVO entries to game_ls_item rows that show icon, name, type and number, where each
 * row's play button opens WebViewActivity with the entry's url and the entry itself as extras.
 * Rows are recycled through a ViewHolder kept as the view's tag, and icons load through one
 * FinalBitmap created with the adapter.
 */
package com.quavonor.gamefun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.activity.WebViewActivity;
import com.quavonor.gamefun.vo.GameLsVO;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class GameListAdapter extends BaseAdapter {
	private List<GameLsVO> ls;
	private Context context;
	private FinalBitmap fb;
	public GameListAdapter(Context context,List<GameLsVO> ls){
		this.context = context;
		this.ls = ls;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold;
		// A new row is inflated and its child views looked up once; a recycled row takes them back
		// from its tag, which is why the tag must be set on every inflation.
		if(convertView == null){
			hold = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.game_ls_item, null);
			hold.game_ls_item_img = (ImageView)convertView.findViewById(R.id.game_ls_item_img);
			hold.game_ls_item_name = (TextView)convertView.findViewById(R.id.game_ls_item_name);
			hold.game_ls_item_type = (TextView)convertView.findViewById(R.id.game_ls_item_type);
			hold.game_ls_item_number = (TextView)convertView.findViewById(R.id.game_ls_item_number);
			hold.play_game = (ImageView)convertView.findViewById(R.id.play_game);
			convertView.setTag(hold);
		}else{
			hold = (ViewHolder)convertView.getTag();
		}
		fb.display(hold.game_ls_item_img, ls.get(position).getIcon());
		hold.game_ls_item_name.setText(ls.get(position).getName());
		hold.game_ls_item_type.setText(ls.get(position).getType());
		hold.game_ls_item_number.setText(ls.get(position).getNumber());
		// The listener is replaced on each bind, so a recycled button launches the game at the
		// row's current position rather than the one it was first built for.
		hold.play_game.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到webview游戏界面
				Intent intent = new Intent(context,WebViewActivity.class);
				intent.putExtra("url", ls.get(position).getUrl());
				intent.putExtra("game", ls.get(position));
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder{
		ImageView game_ls_item_img,play_game;
		TextView game_ls_item_name,game_ls_item_type,game_ls_item_number;
	}

}
