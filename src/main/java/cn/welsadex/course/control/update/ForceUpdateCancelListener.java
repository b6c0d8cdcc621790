/*
 * Cancel listener set by AppUpdater.createProgressDialog. That dialog is cancelable, so dismissing
 * it with the back key lands here. It logs, shows the update-required toast and posts
 * ExitAppEvent, the same exit the Cancel buttons take.
 */
package cn.welsadex.course.control.update;

import android.content.Context;
import android.content.DialogInterface;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.event.ExitAppEvent;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

class ForceUpdateCancelListener implements DialogInterface.OnCancelListener {
	final Context context;
	final AppUpdater updater;
	
	ForceUpdateCancelListener(AppUpdater updater, Context context) {
		this.updater = updater;
		this.context = context;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		Logger.info("DownloadUpdateApk", " on download force update quite");
		ToastUtil.showToast(context, context.getString(R.string.msg_update_app));
		EventBus.getDefault().post(new ExitAppEvent());
	}
}
