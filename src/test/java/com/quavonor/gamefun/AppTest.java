package com.quavonor.gamefun;

import static org.junit.Assert.*;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.quavonor.gamefun.activity.MainActivity;
import com.quavonor.gamefun.utils.Constants;

import java.util.ArrayList;
import java.util.concurrent.Callable;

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
	public void startsOnHomeAndSwitchesToCategories() throws Exception {
		final MainActivity main = AppHost.home();
		main.findViewById(R.id.tab_category).performClick();
		AppHost.await(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.category_pager) != null;
			}
		});
		assertEquals(6, ((ViewPager) main.findViewById(R.id.category_pager)).getAdapter().getCount());
		assertTrue(AppHost.texts(main.getWindow().getDecorView(), new ArrayList<String>()).contains("棋牌"));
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
