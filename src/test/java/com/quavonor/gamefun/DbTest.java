/*
 * Robolectric tests of the two local game stores. DBDocument keeps the channel game list and
 * MyGameDBDocument keeps the played games. Both tests check that rows come back filtered by
 * channel and in the order they were stored. They also check that a delete by channel or by game
 * id removes only the matching rows.
 */
package com.quavonor.gamefun;

import static org.junit.Assert.*;

import com.quavonor.gamefun.db.DBDocument;
import com.quavonor.gamefun.db.MyGameDBDocument;
import com.quavonor.gamefun.vo.GameLsVO;
import com.quavonor.gamefun.vo.MyGameVO;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbTest {

	@Before
	public void setUp() throws Exception {
		AppHost.start();
	}

	private static GameLsVO game(String gameid, int channelid) {
		GameLsVO game = new GameLsVO();
		game.setGameid(gameid);
		game.setName("name" + gameid);
		game.setUrl("http://game/" + gameid);
		game.setChannelid(channelid);
		return game;
	}

	@Test
	public void gamesByChannelKeepOrderAndFields() {
		DBDocument db = DBDocument.getInstance(RuntimeEnvironment.getApplication());
		// Games 7 and 5 share channel 1234 and game 3 is on 2234, so reading 1234 must skip the
		// middle row and keep 7 before 5.
		db.setdoc(Arrays.asList(game("7", 1234), game("3", 2234), game("5", 1234)));
		List<GameLsVO> ls = db.getdoc(1234);
		assertEquals(2, ls.size());
		assertEquals("7", ls.get(0).getGameid());
		assertEquals("name5", ls.get(1).getName());
		assertEquals("http://game/5", ls.get(1).getUrl());
		assertEquals(1234, ls.get(1).getChannelid());
		// The game() helper never sets type, so it must still read null after the round trip
		// through the store.
		assertNull(ls.get(1).getType());
		db.delete(1234);
		assertTrue(db.getdoc(1234).isEmpty());
		// The no-argument read still holds game 3, so delete(1234) removed only that channel.
		assertEquals("3", db.getdoc().get(0).getGameid());
	}

	@Test
	public void deleteidRemovesOneGame() {
		MyGameDBDocument db = MyGameDBDocument.getInstance(RuntimeEnvironment.getApplication());
		for (String id : new String[] { "1", "2", "3" }) {
			MyGameVO game = new MyGameVO();
			game.setGameid(id);
			game.setChannelid(2234);
			db.setdoc(game);
		}
		db.deleteid("2");
		List<MyGameVO> ls = db.getdoc(2234);
		assertEquals(2, ls.size());
		assertEquals("1", ls.get(0).getGameid());
		assertEquals("3", ls.get(1).getGameid());
	}
}
