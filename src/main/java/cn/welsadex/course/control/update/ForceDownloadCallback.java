/*
 * Positive action of the forced-update dialog: it starts the download with a progress dialog,
 * whose Cancel button and back-key cancel both end the app.
 */
package cn.welsadex.course.control.update;

import android.content.Context;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;

/**
 * when user agree to download force update file
 */
class ForceDownloadCallback implements DialogActionListener {
	final Context context;
	final String apkUrl;
	final int versionCode;

	final UpdateChecker checker;
	
	ForceDownloadCallback(UpdateChecker checker, Context ctx, String apkUrl, int latestVersionCode) {
		this.checker = checker;
		this.context = ctx;
		this.apkUrl = apkUrl;
		this.versionCode = latestVersionCode;
	}
	
	@Override
	public void onConfirm() {
		AppUpdater.getInstance(context).download(context, apkUrl, versionCode, true);
	}
}
