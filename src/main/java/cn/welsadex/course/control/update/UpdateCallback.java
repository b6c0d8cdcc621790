/*
 * Reacts to the result of an update check by choosing between a forced update dialog, an optional
 * update dialog, a "no update" toast or nothing. UpdateChecker shows the dialogs, and
 * UpdatePreferences holds the last fetched release info and base code so that a later failed check
 * can still force an update. The manualCheck flag decides whether toasts appear and whether a
 * skipped version is honoured.
 */
package cn.welsadex.course.control.update;

import android.content.Context;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.version.DetailPair;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

 class UpdateCallback implements ResultCallback {

	final UpdateChecker updater;
	private boolean manualCheck;
	public UpdateCallback(UpdateChecker updater, boolean manualCheck ){
		this.updater = updater;
		this.manualCheck = manualCheck;
	}

	/**
	 * The pair's first element gives the minimum (base) level and its second element gives the
	 * latest release. A null result goes through onFailure, so a cached outdated base code can
	 * still force the dialog.
	 */
	public void onSuccess(DetailPair result, Object extra) {
		Context context = (Context)extra;
		if (result == null){
			this.onFailure(new NullPointerException(), extra);
			return;
		}
		
		// Check time, latest info and base code are saved before any dialog is chosen, so
		// onFailure can fall back on them.
		UpdatePreferences.getInstance().saveTime(context, System.currentTimeMillis());
		
		UpdatePreferences.getInstance().saveLatestInfo(context,
				result.getSecond().getDescription(),
				result.getSecond().getTitle(),
				result.getSecond().getLevel());
		UpdatePreferences.getInstance().saveBaseCode(context, result.getFirst().getLevel());
		
		int currentCode = AppUtils.getVersionCode(context);
		Logger.info(UpdateChecker.TAG, "current code " + currentCode + " new Version Code "
				+ result.getSecond().getLevel());

		// Example: installed 5 and base 6 force an update. Installed 7, base 6 and latest 9 take
		// the optional branch. Installed 9 or higher reaches the final else.
		if (currentCode < result.getFirst().getLevel()) {
			updater.showForceUpdateDialog(context,
					result.getSecond().getDescription(),
					result.getSecond().getTitle(),
					result.getSecond().getLevel());
		} else if (currentCode >= result.getFirst().getLevel()
				&& currentCode < result.getSecond().getLevel()) {
			// Only automatic checks honour isCurrentVersion for the latest level. A manual check
			// always shows the dialog.
			if (!manualCheck
					&& UpdatePreferences.getInstance().isCurrentVersion(context,
							result.getSecond().getLevel())) {
				Logger.info(UpdateChecker.TAG, " skip this version ");
			} else {
				updater.showUpdateDialog(context,
						result.getSecond().getDescription(),
						result.getSecond().getTitle(),
						result.getSecond().getLevel());
			}
		} else {
			if (manualCheck) {
				ToastUtil.showToast(context, R.string.message_noupdate);
			}
		}
	}

	@Override
	public void onFailure(Exception e, Object extra) {
		Context context = (Context)extra;
		e.printStackTrace();
		if (manualCheck) {
			ToastUtil.showToast(context, R.string.message_update_failure);
		}
		// This runs even after the failure toast, so a stored base code above the installed one
		// still blocks the user offline.
		if (UpdatePreferences.getInstance().isBaseCodeOutdated(context)) {
			updater.showForceUpdateDialog(context, UpdatePreferences
					.getInstance().getLatestUrl(context),
					UpdatePreferences.getInstance().getLatestInfo(context),
					UpdatePreferences.getInstance().getLatestCode(context));
		}
	}

	@Override
	public void onSuccess(Object result, Object extra) {
		// The untyped callback entry point casts to DetailPair. Any other type throws
		// ClassCastException here.
		onSuccess((DetailPair) result, extra);
	}
	
}
