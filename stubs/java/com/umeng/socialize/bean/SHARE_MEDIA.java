/*
 * Stand-in for the Umeng sign-in service (no registry serves it): the platforms it signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, WEIXIN
}
