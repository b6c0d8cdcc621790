/*
 * Starts update checks and shows the resulting dialogs. checkUpdate queries the server only when
 * UpdatePreferences reports that a check is due, while forceCheckUpdate always queries; both hand
 * the answer to UpdateCallback. The two dialog methods share one DialogHelper, reuse it while it
 * is showing, and wire its buttons to the download, skip or exit callbacks.
 */
package cn.welsadex.course.control.update;

import android.content.Context;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogHelper;
import cn.welsadex.course.control.api.PackageApi;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtil;
import cn.welsadex.course.utils.ToastUtil;

public class UpdateChecker {
	static final String TAG = UpdateChecker.class.getSimpleName();
	private static UpdateChecker instance;

	private DialogHelper dialog;

	public static UpdateChecker getInstance() {
		if (instance == null) {
			synchronized (UpdateChecker.class) {
				if (instance == null) {
					instance = new UpdateChecker();
				}
			}
		}
		return instance;
	}

	public void checkUpdate(Context ctx) {

		if (ctx == null) {
			return;
		}

		boolean shouldCheckUpdate = UpdatePreferences.getInstance().shouldCheckUpdate(ctx);

		if (shouldCheckUpdate) {
			/*
			 * query update info from server
			 */
			 PackageApi.getInstance().loadPackageInfo(ctx.getPackageName(), new UpdateCallback(this, false), ctx);
		} else {
			Logger.debug(TAG, " 不需要检查更新应用");
		}
	}

	public void showUpdateDialog(Context ctx, final String apkUrl, final String content, final int versionCode) {
		// Without a network the dialog is not shown at all.
		if (NetworkUtil.isNetworkAvailable(ctx) == false) {
			return;
		}

		if (dialog != null && dialog.isShowing()) {
			dialog.setTitle(ctx.getString(R.string.title_update_app));
			dialog.setMessage(content);
			// A reused forced-update dialog would keep ExitOnCancelListener, so it is cleared to
			// stop a cancelled optional prompt from ending the app.
			dialog.setOnCancelListener(null);
		} else {
			dialog = new DialogHelper(ctx, ctx.getString(R.string.title_update_app), content);
		}
		dialog.setPositiveCallback(new DownloadConfirmCallback(this, ctx, apkUrl, versionCode));
		dialog.setNegativeCallback(new SetBaseCodeCallback(this, ctx, versionCode));
		dialog.show();
	}

	public void forceCheckUpdate(Context ctx) {
		ToastUtil.showToastWithDuration(ctx, R.string.msg_checking_new_version, 0);
		// Differs from checkUpdate's request only in the true flag given to UpdateCallback and in
		// skipping the due check.
		UpdateCallback callback = new UpdateCallback(this, true);
		PackageApi.getInstance().loadPackageInfo(ctx.getPackageName(), callback, ctx);
	}

	public void showForceUpdateDialog(Context ctx, final String apkUrl, final String content, final int versionCode) {
		if (NetworkUtil.isNetworkAvailable(ctx) == false) {
			return;
		}

		if (dialog != null && dialog.isShowing()) {
			dialog.setTitle(ctx.getString(R.string.title_force_update_app));
			dialog.setMessage(content);
		} else {
			dialog = new DialogHelper(ctx, ctx.getString(R.string.title_force_update_app), content);
		}
		dialog.setPositiveCallback(new ForceDownloadCallback(this, ctx, apkUrl, versionCode));
		dialog.setNegativeCallback(new ExitCallback(this, ctx));
		// Cancelling without answering ends the app, as the negative button does.
		dialog.setOnCancelListener(new ExitOnCancelListener(this, ctx));
		dialog.show();
	}
}
