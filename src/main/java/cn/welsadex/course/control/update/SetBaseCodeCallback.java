/*
 * Negative action of the optional update dialog: it saves the offered code as the version code, so
 * shouldCheckUpdate stops counting that same newer version as a reason to check until the daily
 * interval passes.
 */
package cn.welsadex.course.control.update;

import android.content.Context;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;

/**
 * when user cancel download update file
 */
class SetBaseCodeCallback implements DialogActionListener {
	final Context context;
	final int versionCode;

	final UpdateChecker checker;
	
	SetBaseCodeCallback(UpdateChecker checker, Context ctx, int latestVersionCode) {
		this.checker = checker;
		this.context = ctx;
		this.versionCode = latestVersionCode;
	}
	
	@Override
	public void onConfirm() {
		UpdatePreferences.getInstance().saveVersionCode(context, versionCode);
	}
}
