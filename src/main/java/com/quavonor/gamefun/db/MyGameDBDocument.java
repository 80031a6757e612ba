/*
 * Stores MyGameVO records in the afinal database "mygame" through one shared instance, with reads
 * and deletes filtered by channelid or gameid and saves of one record or of a whole list.
 */
package com.quavonor.gamefun.db;

import android.content.Context;

import com.quavonor.gamefun.vo.MyGameVO;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class MyGameDBDocument {

	private FinalDb finalDb = null;
	private static Context context;
	private static MyGameDBDocument dbdoc;

	private MyGameDBDocument(Context context) {
		finalDb = FinalDb.create(context, "mygame", true);
	}

	public static MyGameDBDocument getInstance(Context context) {
		// The first caller's context creates the database; contexts passed later are ignored.
		if (dbdoc == null) {
			dbdoc = new MyGameDBDocument(context);
		}
		return dbdoc;
	}

	/**
	 * @param channelid 通过channelid筛选
	 * @return 返回所有该channelid的集合
	 */
	public List<MyGameVO> getdoc(int channelid) {
		return finalDb.findAllByWhere(MyGameVO.class, "channelid=" + channelid);
	}

	/**
	 * @param game
	 */
	public void addgame(MyGameVO game) {
		finalDb.findDbModelBySQL("select count(*)");
	}

	/**
	 * @return 返回所有记录
	 */
	public List<MyGameVO> getdoc() {
		return finalDb.findAllByWhere(MyGameVO.class, null);
	}
	
	public void setdoc(List<MyGameVO> doc) {
		// A null or empty list saves nothing; otherwise each entry is saved in list order.
		if (doc != null && !doc.isEmpty()) {
			for (MyGameVO game : doc) {
				finalDb.save(game);
			}
		}
	}
	
	public void setdoc(MyGameVO doc){
		// A null record is skipped rather than passed to save.
		if(doc != null){
			finalDb.save(doc);
		}
	}
	
	public void deleteAll(){
		finalDb.deleteAll(MyGameVO.class);
	}
	
	

	/**
	 * @param channelid
	 */
	public void delete(int channelid) {
		finalDb.deleteByWhere(MyGameVO.class, "channelid=" + channelid);
	}

	public void deleteid(String gameid) {
		finalDb.deleteByWhere(MyGameVO.class, "gameid=" + gameid);
	}
}
