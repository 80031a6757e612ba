/*
 * Stand-in for the Umeng update service (no registry serves it): no newer version is ever
 * offered; the automatic check says nothing, a forced check tells the user so.
 */
package com.umeng.update;

import android.content.Context;
import android.widget.Toast;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}

	public static void forceUpdate(Context context) {
		Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}
}
