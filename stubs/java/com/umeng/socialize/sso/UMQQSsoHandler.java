/*
 * Stand-in for the Umeng sign-in service's QQ handler (no registry serves it): nothing to register here.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}

	public void addToSocialSDK() {
	}
}
