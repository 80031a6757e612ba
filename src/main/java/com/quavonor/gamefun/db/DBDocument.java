/*
 * Stores GameLsVO records in the afinal database "gamefun" through one shared instance, with reads
 * and deletes filtered by channelid or gameid. Collected games are the records whose channelid is
 * COLLECT_CHANNEL.
 */
package com.quavonor.gamefun.db;

import android.content.Context;

import com.quavonor.gamefun.vo.GameLsVO;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class DBDocument {

	// 收藏的游戏所在的channelid
	public static final int COLLECT_CHANNEL = 3234;
	private FinalDb finalDb = null;
	private static Context context;
	private static DBDocument dbdoc;

	private DBDocument(Context context) {
		finalDb = FinalDb.create(context, "gamefun", true);
	}

	public static DBDocument getInstance(Context context) {
		// The first caller's context creates the database; contexts passed later are ignored.
		if (dbdoc == null) {
			dbdoc = new DBDocument(context);
		}
		return dbdoc;
	}

	/**
	 * @param channelid 通过channelid筛选
	 * @return 返回所有该channelid的集合
	 */
	public List<GameLsVO> getdoc(int channelid) {
		return finalDb.findAllByWhere(GameLsVO.class, "channelid=" + channelid);
	}

	/**
	 * 收藏游戏，每个gameid只收藏一次
	 */
	public void addgame(GameLsVO game) {
		// If a collected game has the same gameid, it returns without saving, so repeated calls
		// keep a single copy. Otherwise the game's channelid is overwritten with COLLECT_CHANNEL
		// before saving.
		for (GameLsVO collected : getdoc(COLLECT_CHANNEL)) {
			if (collected.getGameid().equals(game.getGameid())) {
				return;
			}
		}
		game.setChannelid(COLLECT_CHANNEL);
		finalDb.save(game);
	}

	/**
	 * @return 返回所有记录
	 */
	public List<GameLsVO> getdoc() {
		return finalDb.findAllByWhere(GameLsVO.class, null);
	}
	
	public void setdoc(List<GameLsVO> doc) {
		if (doc != null && !doc.isEmpty()) {
			for (GameLsVO game : doc) {
				finalDb.save(game);
			}
		}
	}
	
	public void deleteAll(){
		finalDb.deleteAll(GameLsVO.class);
	}
	
	

	/**
	 * @param channelid
	 */
	public void delete(int channelid) {
		finalDb.deleteByWhere(GameLsVO.class, "channelid=" + channelid);
	}

	public void deleteid(String gameid) {
		finalDb.deleteByWhere(GameLsVO.class, "gameid=" + gameid);
	}
}
