/*
 * Stand-in for the Umeng sign-in service's WeChat handler (no registry serves it): nothing to register here.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void addToSocialSDK() {
	}
}
