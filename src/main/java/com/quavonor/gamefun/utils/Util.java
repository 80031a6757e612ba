/*
 * Holds two static helpers: one shows an indeterminate progress dialog, the other empties the
 * internal and external cache directories.
 */
package com.quavonor.gamefun.utils;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;

public class Util {

	/**
	 * 显示并返回一个进度对话框
	 */
	public static ProgressDialog ShowProgressDialog(Context context, String message, String title, boolean cancelable) {
		// ProgressDialog.show takes the title before the message, the reverse of this method's
		// parameters; true makes it indeterminate.
		return ProgressDialog.show(context, title, message, true, cancelable);
	}

	/**
	 * 清除应用的缓存：缓存目录中的文件，图片加载器下载的图片也在其中
	 */
	public static void cleanApplicationData(Context context) {
		deleteFilesIn(context.getCacheDir());
		deleteFilesIn(context.getExternalCacheDir());
	}

	/**
	 * Contents are removed before each entry is deleted, since File.delete fails on a non-empty
	 * directory; the top directory itself stays. A null directory or a plain file, whose listFiles
	 * is null, ends the recursion.
	 */
	private static void deleteFilesIn(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			deleteFilesIn(file);
			file.delete();
		}
	}
}
