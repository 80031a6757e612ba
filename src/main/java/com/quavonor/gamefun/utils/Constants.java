package com.quavonor.gamefun.utils;

/**
 * The logged-in user, the servers' addresses and the sign-in keys.
 */
public class Constants {
	// 当前登录的用户
	public static boolean islogin = false;
	public static String userName = "";
	public static String userImgurl = "";
	// 账号服务器，以"/"结尾；系统属性 gamefun.url 指向别的服务器
	public static final String URL = System.getProperty("gamefun.url", "http://localhost/");
	// 游戏列表服务器，以"/"结尾；系统属性 gamefun.egret 指向别的服务器
	public static final String EGRET_URL = System.getProperty("gamefun.egret", "http://api.open.egret.com/");
	// 第三方登录的应用号与密钥，由各平台发给应用
	public static final String QQAppId = "";
	public static final String QQAppSecret = "";
	public static final String WxAppId = "";
	public static final String WxAppSecret = "";
}
