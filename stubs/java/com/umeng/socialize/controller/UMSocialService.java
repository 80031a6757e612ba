/*
 * Stand-in for the Umeng sign-in service (no registry serves it). No platform can be reached
 * here: a sign-in is cancelled, unless a test's own call has put in an account for the
 * platform with putAccount; then it completes with that account.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

	private static final Map<SHARE_MEDIA, Bundle> auths = new HashMap<SHARE_MEDIA, Bundle>();
	private static final Map<SHARE_MEDIA, Map<String, Object>> infos = new HashMap<SHARE_MEDIA, Map<String, Object>>();

	/**
	 * For tests only: the account that the platform answers with; null values take it out.
	 */
	public static void putAccount(SHARE_MEDIA platform, Bundle auth, Map<String, Object> info) {
		auths.put(platform, auth);
		infos.put(platform, info);
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		if (auths.get(platform) == null) {
			listener.onCancel(platform);
		} else {
			listener.onComplete(auths.get(platform), platform);
		}
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		listener.onComplete(infos.get(platform) == null ? 404 : 200, infos.get(platform));
	}
}
