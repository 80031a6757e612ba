/*
 * Stand-in for the Umeng analytics service (no registry serves it): writes a log line
 * instead of reporting.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause " + context);
	}

	public static void openActivityDurationTrack(boolean track) {
		Log.i("MobclickAgent", "openActivityDurationTrack " + track);
	}
}
