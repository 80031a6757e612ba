package com.quavonor.gamefun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavonor.gamefun.activity.MainActivity;
import com.quavonor.gamefun.db.DBDocument;
import com.quavonor.gamefun.db.MyGameDBDocument;
import com.quavonor.gamefun.fragment.HomeFragment;
import com.quavonor.gamefun.vo.GameLsVO;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The host's part for tests and the start: the stub server, clean state, waiting for the app. */
public class AppHost {
	public static StubServer server;

	/** Robolectric's clock only jumps on SystemClock.sleep; the banner thread needs a real pause. */
	@Implements(SystemClock.class)
	public static class RealSleep extends ShadowPausedSystemClock {
		@Implementation
		protected static void sleep(long ms) {
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Starts the stub server once and points the app's settings at it; clears what the last run left. */
	public static void start() throws Exception {
		if (server == null) {
			server = new StubServer(0, new File("stubs/data/games.json"));
			String base = "http://127.0.0.1:" + server.port() + "/";
			System.setProperty("gamefun.url", base);
			System.setProperty("gamefun.egret", base);
		}
		HomeFragment.gamels.clear();
		HomeFragment.allgamels.clear();
		for (Class<?> c : new Class<?>[] { DBDocument.class, MyGameDBDocument.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("dbdoc");
			f.setAccessible(true);
			f.set(null, null);
		}
		UMSocialService.putAccount(SHARE_MEDIA.QQ, null, null);
		UMSocialService.putAccount(SHARE_MEDIA.WEIXIN, null, null);
	}

	/** Runs the main looper until the condition holds, for 15 s at most. */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
		}
		fail("timed out");
	}

	/** Starts the app and waits until the home screen lists the first 30 fetched games. */
	public static MainActivity home() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) main.findViewById(R.id.new_game_ls);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 30
				&& "游戏01".equals(((GameLsVO) list.getAdapter().getItem(0)).getName()));
		return main;
	}

	/** The activity that from started last, checked to be of the given class, and set up. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static void awaitToast(String text) throws Exception {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The texts of the views under v that are shown, in order. */
	public static List<String> texts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof android.view.ViewGroup && !(v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() == null)) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				texts(((android.view.ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}
}
