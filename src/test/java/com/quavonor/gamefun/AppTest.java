/*
 * Robolectric tests of the main screen. They cover switching between the home and category tabs,
 * setting the center text of a MyPubilcTitle built by either code constructor, and copying a saved
 * login into Constants on start. Each test begins with AppHost.start, which points the app at the
 * stub server and resets shared state.
 */
package com.quavonor.gamefun;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavonor.gamefun.activity.MainActivity;
import com.quavonor.gamefun.utils.Constants;
import com.quavonor.gamefun.weight.MyPubilcTitle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Before
	public void setUp() throws Exception {
		AppHost.start();
	}

	@Test
	public void startsOnHomeAndSwitchesBetweenTabs() throws Exception {
		MainActivity main = AppHost.home();
		// Taken before the switch, so the same view can be checked as hidden and then shown again.
		View home = main.findViewById(R.id.home_scr);
		main.findViewById(R.id.tab_category).performClick();
		// The category pager exists only once the new fragment is added and laid out, hence a wait
		// instead of an immediate assert.
		AppHost.await(() -> main.findViewById(R.id.category_pager) != null && !home.isShown());
		assertTrue(main.findViewById(R.id.category_pager).isShown());
		main.findViewById(R.id.tab_home).performClick();
		AppHost.await(() -> home.isShown() && !main.findViewById(R.id.category_pager).isShown());
	}

	@Test
	public void titleMadeInCodeTakesItsTexts() {
		Context context = RuntimeEnvironment.getApplication();
		// Both the one-argument constructor and the three-argument one with null attributes must
		// yield a usable center view.
		for (MyPubilcTitle title : new MyPubilcTitle[] { new MyPubilcTitle(context), new MyPubilcTitle(context, null, 0) }) {
			title.setCenterText("游戏大厅");
			assertEquals("游戏大厅", ((TextView) title.getCenterView()).getText().toString());
		}
	}

	@Test
	public void restoresSavedLogin() {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putBoolean("islogin", true).putString("name", "saved").putString("url", "http://x/face.png").commit();
		Robolectric.setupActivity(MainActivity.class);
		assertTrue(Constants.islogin);
		assertEquals("saved", Constants.userName);
		assertEquals("http://x/face.png", Constants.userImgurl);
	}
}
