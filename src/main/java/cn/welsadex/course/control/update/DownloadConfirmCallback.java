/*
 * Positive action of the optional update dialog: it starts downloading the offered APK through the
 * shared AppUpdater with no progress dialog, so progress appears only in the notification and the
 * app keeps running.
 */
package cn.welsadex.course.control.update;

import android.content.Context;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;

class DownloadConfirmCallback implements DialogActionListener {
	final Context context;
	final String apkUrl;
	final int versionCode;
	final UpdateChecker checker;
	
	DownloadConfirmCallback(UpdateChecker checker, Context ctx, String apkUrl, int latestVersionCode) {
		this.checker = checker;
		this.context = ctx;
		this.apkUrl = apkUrl;
		this.versionCode = latestVersionCode;
	}
	
	/**
	 * when user agree to download update file
	 */
	@Override
	public void onConfirm() {
		AppUpdater.getInstance(context).download(context, apkUrl, versionCode, false);
	}
}
