/*
 * Stand-in for the Umeng sign-in service (no registry serves it): hands out the service.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
