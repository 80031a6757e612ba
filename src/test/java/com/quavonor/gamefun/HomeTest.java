/*
 * Robolectric tests of the home screen in MainActivity and its HomeFragment, fed by the StubServer
 * that AppHost holds. They cover the list shown while the server is stopped, the two tab bars,
 * pull to refresh, the banner thread across a recreate, the banner dots, the my-games strip and
 * the game grid. Tests that stop the server rebuild it in a finally block, on the same port with
 * stubs/data/games.json, so later tests can reach it again.
 */
package com.quavonor.gamefun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.quavonor.gamefun.activity.GameDetailActivity;
import com.quavonor.gamefun.activity.MainActivity;
import com.quavonor.gamefun.activity.MemberCenterActivity;
import com.quavonor.gamefun.activity.MyGameActivity;
import com.quavonor.gamefun.activity.WebViewActivity;
import com.quavonor.gamefun.db.MyGameDBDocument;
import com.quavonor.gamefun.fragment.HomeFragment;
import com.quavonor.gamefun.vo.GameLsVO;
import com.quavonor.gamefun.vo.MyGameVO;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void setUp() throws Exception {
		AppHost.start();
	}

	/**
	 * Sums up the new-game list as "count first-name", for example "30 游戏01", so one assert checks
	 * both the row count and which list is shown.
	 */
	private static String first(MainActivity main) {
		ListView list = (ListView) main.findViewById(R.id.new_game_ls);
		return list.getAdapter().getCount() + " " + ((GameLsVO) list.getAdapter().getItem(0)).getName();
	}

	@Test
	public void cacheShowsTheGamesWhileTheServerIsAway() throws Exception {
		// Loads the home screen once while the server is up, so the second start below has
		// something to show after the server is stopped.
		AppHost.home();
		int port = AppHost.server.port();
		AppHost.server.stop();
		try {
			MainActivity main = Robolectric.setupActivity(MainActivity.class);
			// The sleep gives the failing request time to end before the list is read.
			Thread.sleep(300);
			AppHost.await(() -> true);
			assertTrue(first(main).endsWith(" 游戏01"));
		} finally {
			AppHost.server = new StubServer(port, new File("stubs/data/games.json"));
		}
	}

	@Test
	public void tabsOfBothBarsShowTheirRows() throws Exception {
		MainActivity main = AppHost.home();
		// Each tab is paired by index with the summary it should show. Both bars give the same
		// three lists; for example, either hot tab shows 2 rows starting at 游戏61.
		int[] tabs = { R.id.new0, R.id.hot, R.id.recommend, R.id.new2, R.id.hot2, R.id.recommend2 };
		String[] shown = { "30 游戏31", "2 游戏61", "30 游戏01", "30 游戏31", "2 游戏61", "30 游戏01" };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			assertEquals(shown[i], first(main));
		}
	}

	@Test
	public void pullRefreshesTheList() throws Exception {
		MainActivity main = AppHost.home();
		PullToRefreshScrollView scr = (PullToRefreshScrollView) main.findViewById(R.id.home_scr);
		int toasts = ShadowToast.shownToastCount();
		pull(scr);
		// Right after the pull the old rows still show, and they must stay unchanged once the
		// refresh's toast appears and the list holds 30 games.
		assertEquals("30 游戏01", first(main));
		AppHost.await(() -> ShadowToast.shownToastCount() > toasts && HomeFragment.gamels.size() == 30);
		assertEquals("30 游戏01", first(main));
		// a refresh that fails ends and keeps the rows
		int port = AppHost.server.port();
		AppHost.server.stop();
		try {
			// The refresh header is child 0, and it must hide again when the request fails.
			pull(scr);
			AppHost.await(() -> scr.getChildAt(0).getVisibility() == View.GONE);
			assertEquals("30 游戏01", first(main));
		} finally {
			AppHost.server = new StubServer(port, new File("stubs/data/games.json"));
		}
	}

	/**
	 * Fakes a drag with the scroll view at its top. The DOWN at y 10 sets the start, the MOVE 140
	 * below it lets PullToRefreshBase take the gesture, and the UP 290 below it starts the
	 * refresh. That refresh shows the header as child 0.
	 */
	private static void pull(PullToRefreshScrollView scr) {
		scr.getRefreshableView().scrollTo(0, 0);
		long t = SystemClock.uptimeMillis();
		scr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		scr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 150, 0));
		scr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300, 0));
		assertEquals(View.VISIBLE, scr.getChildAt(0).getVisibility());
	}

	@Test
	public void rotationEndsTheOldBannerThreadAndKeepsOneHome() throws Exception {
		// Builds the screen through a controller so it can be recreated the way a rotation would
		// recreate it.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		AppHost.await(() -> HomeFragment.allgamels.size() > 0);
		// The banner thread lives in HomeFragment's private mytread field, read by reflection from
		// the first fragment before the recreate.
		Field banner = HomeFragment.class.getDeclaredField("mytread");
		banner.setAccessible(true);
		Thread old = (Thread) banner.get(screen.get().getSupportFragmentManager().getFragments().get(0));
		screen.recreate();
		// The old fragment's thread must end, and exactly one fragment may remain afterwards, so
		// no second home is stacked.
		AppHost.await(() -> !old.isAlive());
		assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
	}

	@Test
	public void bannerAdvancesAndMarksOneDot() throws Exception {
		MainActivity main = AppHost.home();
		ViewPager pager = (ViewPager) main.findViewById(R.id.home_viewPager);
		// Waits for the banner to move from page 0 to page 1; then dot 1 alone must use circle_bt2
		// and the other three circle_bt1.
		AppHost.await(() -> pager.getCurrentItem() == 1);
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.dot_ll);
		for (int i = 0; i < 4; i++) {
			assertEquals(i == 1 ? R.drawable.circle_bt2 : R.drawable.circle_bt1,
					shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
		}
		// Instantiating page 5 through the adapter checks its background without scrolling the
		// pager there.
		View page5 = (View) pager.getAdapter().instantiateItem(pager, 5);
		assertEquals(R.drawable.demo6, shadowOf(page5.getBackground()).getCreatedFromResId());
	}

	@Test
	public void myGamesStripNewestFirstMoreAndMemberCentre() throws Exception {
		MainActivity main = AppHost.home();
		// With no played games stored, the strip is hidden. Two games are then stored, "old"
		// before "new", and a fresh MainActivity must show the block.
		assertEquals(View.GONE, main.findViewById(R.id.mygame).getVisibility());
		for (String name : new String[] { "old", "new" }) {
			MyGameVO game = new MyGameVO();
			game.setName(name);
			game.setUrl("http://game/" + name);
			game.setChannelid(2234);
			MyGameDBDocument.getInstance(main).setdoc(game);
		}
		main = Robolectric.setupActivity(MainActivity.class);
		View block = main.findViewById(R.id.mygame);
		AppHost.await(() -> block.getVisibility() == View.VISIBLE);
		GridView grid = (GridView) main.findViewById(R.id.mygame_grid);
		// Newest first puts "new" at position 0, so a click on position 1 must start the old game
		// with its url in the "url" extra.
		assertEquals("new", ((MyGameVO) grid.getAdapter().getItem(0)).getName());
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("http://game/old", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
		main.findViewById(R.id.mygame_more).performClick();
		assertEquals(MyGameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.title_right).performClick();
		AppHost.next(main, MemberCenterActivity.class);
	}

	@Test
	public void wePlayGridAndGameTap() throws Exception {
		MainActivity main = AppHost.home();
		assertEquals(15, ((GridView) main.findViewById(R.id.weplay_grid)).getAdapter().getCount());
		main.findViewById(R.id.new0).performClick();
		ListView list = (ListView) main.findViewById(R.id.new_game_ls);
		// After the new0 tab the list starts at 游戏31, so position 2 holds 游戏33.
		list.performItemClick(list.getChildAt(2), 2, 2);
		GameDetailActivity detail = AppHost.next(main, GameDetailActivity.class);
		assertTrue(AppHost.texts(detail.getWindow().getDecorView(), new java.util.ArrayList<String>()).contains("游戏33"));
	}
}
