/*
 * Walks the category screen against the stub server data. It checks the six tab titles, that
 * tapping a tab moves the pager and marks only that tab, and the game count on each category page.
 * It then opens a game's detail from the "竞技" page. Finally it drags that page down with synthetic
 * touches and expects a "刷新成功" toast.
 */
package com.quavonor.gamefun;

import static org.junit.Assert.*;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quavonor.gamefun.activity.GameDetailActivity;
import com.quavonor.gamefun.activity.MainActivity;
import com.quavonor.gamefun.fragment.CategoryFragment;
import com.quavonor.gamefun.vo.GameLsVO;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	@Before
	public void setUp() throws Exception {
		AppHost.start();
	}

	@Test
	public void tabsPagesDetailAndPull() throws Exception {
		MainActivity main = AppHost.home();
		main.findViewById(R.id.tab_category).performClick();
		AppHost.await(() -> main.findViewById(R.id.indicator) != null);
		// Child 0 of the indicator is the LinearLayout of tabs, so its children are the tab text
		// views in page order.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
		String titles = "";
		for (int i = 0; i < tabs.getChildCount(); i++) {
			titles += ((TextView) tabs.getChildAt(i)).getText() + " ";
		}
		assertEquals("角色扮演 竞技 休闲 竞速 棋牌 其他 ", titles);
		ViewPager pager = (ViewPager) main.findViewById(R.id.category_pager);
		tabs.getChildAt(4).performClick();
		// performClick runs setCurrentItem synchronously, so the pager has already moved when this
		// is checked.
		assertEquals(4, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(4).isSelected() && !tabs.getChildAt(0).isSelected());

		Fragment category = null;
		// Keeps the last CategoryFragment among the activity's fragments; the home fragment is
		// skipped.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			category = f instanceof CategoryFragment ? f : category;
		}
		Map<String, ListView> pages = new HashMap<String, ListView>();
		// Each page carries its category as a GameLsVO under "list" in its arguments, and that
		// category's name keys the map.
		for (Fragment page : category.getChildFragmentManager().getFragments()) {
			pages.put(((GameLsVO) page.getArguments().getSerializable("list")).getName(),
					((PullToRefreshListView) page.getView().findViewById(R.id.catagory_myls)).getRefreshableView());
		}
		String[] names = { "角色扮演", "竞技", "休闲", "竞速", "棋牌", "其他" };
		// These counts match stubs/data/games.json; editing that file means updating them.
		int[] counts = { 7, 19, 6, 6, 6, 18 };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], counts[i], pages.get(names[i]).getAdapter().getCount());
		}
		ListView fight = pages.get("竞技");
		// Item 1 of "竞技" has the type "战争策略", so a page holds games whose type differs from the
		// tab title.
		assertEquals("战争策略", ((GameLsVO) fight.getAdapter().getItem(1)).getType());
		assertEquals("休闲棋牌", ((GameLsVO) pages.get("棋牌").getAdapter().getItem(0)).getType());

		// Fires the list's item listener for position 2, which starts GameDetailActivity; next
		// checks the started class and builds it from the same Intent.
		fight.performItemClick(null, 2, 2);
		GameDetailActivity detail = AppHost.next(main, GameDetailActivity.class);
		assertEquals("动作冒险", ((TextView) detail.findViewById(R.id.detail_type)).getText().toString());

		// Reselects tab 1 so the "竞技" page is current before its pull-to-refresh parent is
		// dragged.
		tabs.getChildAt(1).performClick();
		ViewGroup pull = (ViewGroup) fight.getParent();
		// Counting toasts before the drag lets the wait detect the new one regardless of earlier
		// toasts.
		int toasts = ShadowToast.shownToastCount();
		// Down at y 10, move to 150 and up at 300 drag the list down far enough to start a
		// refresh.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 150, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 300, 0));
		AppHost.await(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
	}
}
