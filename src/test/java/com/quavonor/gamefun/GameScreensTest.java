/*
 * Drives the game screens through Robolectric, each test starting from AppHost.home() and taking
 * its games from HomeFragment.gamels. Playing a game from the home list or a detail screen must
 * open WebViewActivity on the game's url. It must also fill the played list that MyGameActivity
 * shows. The detail collect button fills MyCollection, whose rows open the detail screen again.
 */
package com.quavonor.gamefun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.quavonor.gamefun.activity.GameDetailActivity;
import com.quavonor.gamefun.activity.MainActivity;
import com.quavonor.gamefun.activity.MyCollection;
import com.quavonor.gamefun.activity.MyGameActivity;
import com.quavonor.gamefun.activity.MyGift;
import com.quavonor.gamefun.activity.WebViewActivity;
import com.quavonor.gamefun.fragment.HomeFragment;
import com.quavonor.gamefun.vo.GameLsVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

	@Before
	public void setUp() throws Exception {
		AppHost.start();
	}

	/**
	 * Opens a detail screen with the game in the serializable "ls" extra, the same extra the
	 * collection test reads back from the started intent.
	 */
	private static GameDetailActivity detail(GameLsVO game) {
		Intent intent = new Intent().putExtra("ls", game);
		return Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
	}

	/**
	 * Reads the shown names through the list's adapter rather than its child views, so rows that
	 * are not laid out still count.
	 */
	private static List<String> names(Activity screen, int list) {
		List<String> names = new ArrayList<String>();
		ListView ls = (ListView) screen.findViewById(list);
		for (int i = 0; i < ls.getAdapter().getCount(); i++) {
			names.add(((GameLsVO) ls.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	@Test
	public void playLoadsTheGameAndKeepsItOnceNewestFirst() throws Exception {
		MainActivity main = AppHost.home();
		GameLsVO first = HomeFragment.gamels.get(0);
		GameLsVO second = HomeFragment.gamels.get(1);
		((ListView) main.findViewById(R.id.new_game_ls)).getChildAt(0).findViewById(R.id.play_game).performClick();
		WebViewActivity play = AppHost.next(main, WebViewActivity.class);
		assertEquals(first.getUrl(), shadowOf((WebView) play.findViewById(R.id.webview)).getLastLoadedUrl());
		// The plays go first, second, then first again, and the expected [游戏01, 游戏02] shows the
		// latest play leading and a replayed game listed once.
		for (GameLsVO game : new GameLsVO[] { second, first }) {
			GameDetailActivity detail = detail(game);
			detail.findViewById(R.id.detail_play).performClick();
			AppHost.next(detail, WebViewActivity.class);
		}
		MyGameActivity mine = Robolectric.setupActivity(MyGameActivity.class);
		assertEquals("[游戏01, 游戏02]", names(mine, R.id.my_game_ls).toString());
	}

	@Test
	public void detailCollectsGamesOnceAndGiftsOpen() throws Exception {
		AppHost.home();
		// Indexes 0, 1, 0 collect game 1 twice, yet the collection must list two games. The text
		// of detail i must hold 游戏0(i+1) and a count of 37*(i+1); for example, i = 1 gives 游戏02
		// and 有74人玩过.
		for (int i : new int[] { 0, 1, 0 }) {
			GameDetailActivity detail = detail(HomeFragment.gamels.get(i));
			assertTrue(AppHost.texts(detail.getWindow().getDecorView(), new ArrayList<String>())
					.containsAll(java.util.Arrays.asList("游戏0" + (i + 1), "有" + 37 * (i + 1) + "人玩过")));
			detail.findViewById(R.id.detail_collect).performClick();
		}
		MyCollection collection = Robolectric.setupActivity(MyCollection.class);
		assertEquals("[游戏01, 游戏02]", names(collection, R.id.collection_ls).toString());
		ListView ls = (ListView) collection.findViewById(R.id.collection_ls);
		// A click at position 1 opens the second collected game, so the detail intent must carry
		// 游戏02.
		ls.performItemClick(null, 1, 1);
		assertEquals("游戏02", ((GameLsVO) AppHost.next(collection, GameDetailActivity.class).getIntent().getSerializableExtra("ls")).getName());
		MyGift gift = Robolectric.setupActivity(MyGift.class);
		assertTrue(AppHost.texts(gift.getWindow().getDecorView(), new ArrayList<String>()).contains("我的礼包"));
	}
}
