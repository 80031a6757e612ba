/*
 * Hosts the home and category screens as fragments in one container and switches between them from
 * two text tabs. onCreate first copies the saved login from the "user" preferences into the static
 * Constants fields. It then adds a home fragment only when none was restored under the "home" tag.
 * The category fragment is created on the first category tap; after that, tabs only hide and show
 * the two fragments, and the tapped tab turns orange while the other turns grey.
 */
package com.quavonor.gamefun.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.quavonor.gamefun.R;
import com.quavonor.gamefun.fragment.CategoryFragment;
import com.quavonor.gamefun.fragment.HomeFragment;
import com.quavonor.gamefun.utils.Constants;

/**
 * 启动页面：首页与分类两个标签
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private HomeFragment home;
	private CategoryFragment category;
	private TextView tab_home, tab_category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// 恢复保存的登录信息
		SharedPreferences mySharedPreferences = getSharedPreferences("user", Activity.MODE_PRIVATE);
		// Defaults apply when nothing was saved: logged out, with an empty name and an empty
		// picture url.
		Constants.islogin = mySharedPreferences.getBoolean("islogin", false);
		Constants.userName = mySharedPreferences.getString("name", "");
		Constants.userImgurl = mySharedPreferences.getString("url", "");
		tab_home = (TextView) findViewById(R.id.tab_home);
		tab_category = (TextView) findViewById(R.id.tab_category);
		tab_home.setOnClickListener(this);
		tab_category.setOnClickListener(this);
		// 重建时（如旋转屏幕）沿用恢复的页面，不再叠加新的首页
		home = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
		category = (CategoryFragment) getSupportFragmentManager().findFragmentByTag("category");
		// Looking up by tag before adding keeps a single home fragment after recreation; adding
		// unconditionally would stack a second one in main_content.
		if (home == null) {
			home = new HomeFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.main_content, home, "home").commit();
		}
		tab_home.setTextColor(Color.parseColor("#FFA500"));
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (v.getId() == R.id.tab_category) {
			// 分类页在第一次打开时才创建，那时首页已取到游戏列表
			if (category == null) {
				category = new CategoryFragment();
				ft.add(R.id.main_content, category, "category");
			}
			// Hide plus show keeps each fragment's views and state alive instead of replacing
			// them.
			ft.hide(home).show(category);
		} else if (category != null) {
			ft.hide(category).show(home);
		}
		ft.commit();
		// The comparisons use the clicked view, so a click on tab_category colors home grey and
		// category orange.
		tab_home.setTextColor(Color.parseColor(v == tab_home ? "#FFA500" : "#9d9d9d"));
		tab_category.setTextColor(Color.parseColor(v == tab_category ? "#FFA500" : "#9d9d9d"));
	}
}
