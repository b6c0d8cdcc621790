/*
 * The progress dialog's first Cancel button, used before any progress arrives. It stops the
 * download, deletes its file, shows the update-required toast and posts ExitAppEvent. Because it
 * was set through setButton, the dialog dismisses itself afterwards.
 */
package cn.welsadex.course.control.update;

import android.content.Context;
import android.content.DialogInterface;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.event.ExitAppEvent;
import cn.welsadex.course.utils.ToastUtil;

class CancelUpdateClickListener implements DialogInterface.OnClickListener {
	final AppUpdater updater;
	final Context context;

	CancelUpdateClickListener(AppUpdater updater, Context context) {
		this.updater = updater;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.cancelDownload();
		ToastUtil.showToast(context, context.getString(R.string.msg_update_app));
		EventBus.getDefault().post(new ExitAppEvent());
	}
}
