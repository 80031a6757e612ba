/*
 * Robolectric tests of accounts: login errors, registration, login and logout, QQ and WeChat
 * sign-in, and the member centre rows. A login counts only when Constants.islogin,
 * Constants.userName and the "name" entry of the "user" preferences agree. setUp clears
 * Constants.islogin before each test. Sign-in accounts come from the UMSocialService stub, and the
 * tests read what reached AppHost's server through its requests and thirdparty fields.
 */
package com.quavonor.gamefun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavonor.gamefun.activity.LoginActivity;
import com.quavonor.gamefun.activity.MemberCenterActivity;
import com.quavonor.gamefun.activity.MyCollection;
import com.quavonor.gamefun.activity.MyGameActivity;
import com.quavonor.gamefun.activity.MyGift;
import com.quavonor.gamefun.activity.RegisterActivity;
import com.quavonor.gamefun.base.BaseActivity;
import com.quavonor.gamefun.utils.Constants;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

	@Before
	public void setUp() throws Exception {
		AppHost.start();
		Constants.islogin = false;
	}

	/**
	 * Sets the field's text directly, without key events.
	 */
	private static void type(android.app.Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/**
	 * A missing "name" preference reads as empty and fails the match, as does a mismatch in any
	 * one of the three sources.
	 */
	private static boolean loggedInAs(String name) {
		return Constants.islogin && name.equals(Constants.userName) && RuntimeEnvironment.getApplication()
				.getSharedPreferences("user", Context.MODE_PRIVATE).getString("name", "").equals(name);
	}

	@Test
	public void loggedOutCentreOpensLoginThatTellsErrors() throws Exception {
		ActivityController<MemberCenterActivity> screen = Robolectric.buildActivity(MemberCenterActivity.class).setup();
		MemberCenterActivity centre = screen.get();
		// A logged-out centre is expected to open the login screen by itself.
		LoginActivity login = AppHost.next(centre, LoginActivity.class);
		login.findViewById(R.id.login).performClick();
		// Empty fields are refused first, then a wrong name and password pair gets its own
		// message.
		AppHost.awaitToast("账号或密码不能为空");
		type(login, R.id.loginname_l, "nobody");
		type(login, R.id.password_l, "wrong");
		login.findViewById(R.id.login).performClick();
		AppHost.awaitToast("账号或密码错误");
		assertFalse(Constants.islogin);
		// no toast leaves a thread behind, and the centre reports its own return
		assertFalse(Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.anyMatch(frame -> frame.getClassName().startsWith(BaseActivity.class.getName())));
		// The MobclickAgent stub logs each report under that tag, so the last onResume entry must
		// name this centre.
		screen.pause().resume();
		List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("MobclickAgent");
		assertEquals("onResume " + centre, reports.get(reports.size() - 1).msg);
	}

	@Test
	public void registerLoginCentreAndLogout() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// The findpwd button opens RegisterActivity. Registering alice a second time is refused
		// because the name exists, so only the first register screen finishes.
		for (String told : new String[] { "注册成功", "用户名已存在" }) {
			login.findViewById(R.id.findpwd).performClick();
			RegisterActivity register = AppHost.next(login, RegisterActivity.class);
			type(register, R.id.register_name, "alice");
			type(register, R.id.register_password, "secret");
			register.findViewById(R.id.register_btn).performClick();
			AppHost.awaitToast(told);
			assertEquals(told.equals("注册成功"), register.isFinishing());
		}
		type(login, R.id.loginname_l, "alice");
		type(login, R.id.password_l, "secret");
		login.findViewById(R.id.login).performClick();
		AppHost.await(() -> login.isFinishing());
		assertTrue(loggedInAs("alice"));
		// The password must appear neither in any request the stub server logged nor among the
		// saved preferences.
		assertFalse(AppHost.server.requests.toString().contains("secret"));
		assertFalse(login.getSharedPreferences("user", Context.MODE_PRIVATE).getAll().containsValue("secret"));
		MemberCenterActivity centre = Robolectric.setupActivity(MemberCenterActivity.class);
		assertEquals("alice", ((TextView) centre.findViewById(R.id.user_name)).getText().toString());
		assertEquals("v1.0", ((TextView) centre.findViewById(R.id.member_update_tv)).getText().toString());
		centre.findViewById(R.id.member_logout_btn).performClick();
		assertFalse(Constants.islogin);
		// Reading islogin with a default of true means a missing entry also fails the check.
		assertFalse(centre.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("islogin", true));
	}

	@Test
	public void qqAndWechatLoginThroughSignIn() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		// With no account put in, the stub cancels the QQ sign-in, so nothing logs in.
		login.findViewById(R.id.btn_qq_login).performClick();
		assertFalse(Constants.islogin);
		SHARE_MEDIA[] platforms = { SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN };
		// QQ and WeChat give the nickname and face url under different keys. Both must arrive at
		// the server's qqnickname and at Constants.userImgurl.
		String[][] keys = { { "screen_name", "profile_image_url" }, { "nickname", "headimgurl" } };
		for (int i = 0; i < 2; i++) {
			Bundle auth = new Bundle();
			auth.putString("uid", "uid" + i);
			auth.putString("openid", "open" + i);
			Map<String, Object> info = new HashMap<String, Object>();
			info.put("openid", "open" + i);
			info.put(keys[i][0], "nick" + i);
			info.put(keys[i][1], "http://face/" + i);
			UMSocialService.putAccount(platforms[i], auth, info);
			// A new LoginActivity is set up after each account is put in.
			login = Robolectric.setupActivity(LoginActivity.class);
			login.findViewById(i == 0 ? R.id.btn_qq_login : R.id.btn_wechat_login).performClick();
			String openid = "open" + i;
			// The lambda captures a local copy of openid, because Java lambdas capture only
			// effectively final values and i changes.
			AppHost.await(() -> AppHost.server.thirdparty.containsKey(openid));
			assertEquals("nick" + i, AppHost.server.thirdparty.get("open" + i).get("qqnickname"));
			assertTrue(loggedInAs("nick" + i));
			assertEquals("http://face/" + i, Constants.userImgurl);
		}
	}

	@Test
	public void centreRowsUpdateAndClearCache() throws Exception {
		Constants.islogin = true;
		// A face url on the server makes the centre download one image, counted as one file in the
		// cache directory.
		Constants.userImgurl = Constants.URL + "img/face";
		MemberCenterActivity centre = Robolectric.setupActivity(MemberCenterActivity.class);
		File cache = centre.getCacheDir();
		AppHost.await(() -> ((ImageView) centre.findViewById(R.id.user_face)).getDrawable() != null);
		assertEquals(1, cache.list().length);
		int[] rows = { R.id.member_game, R.id.member_attention, R.id.member_Collection };
		Class<?>[] opens = { MyGameActivity.class, MyGift.class, MyCollection.class };
		for (int i = 0; i < rows.length; i++) {
			centre.findViewById(rows[i]).performClick();
			assertEquals(opens[i].getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
		}
		centre.findViewById(R.id.member_update).performClick();
		// The update stub answers a forced check with this toast.
		AppHost.awaitToast("当前已是最新版本");
		centre.findViewById(R.id.member_clear).performClick();
		// Confirming the clear dialog must empty the cache directory.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.await(() -> cache.list().length == 0);
	}
}
