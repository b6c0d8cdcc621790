/*
 * Negative action of the forced-update dialog: declining shows the update-required toast and posts
 * ExitAppEvent on the default EventBus, the same step taken when that dialog or the download's
 * progress dialog is cancelled.
 */
package cn.welsadex.course.control.update;

import android.content.Context;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.control.event.ExitAppEvent;
import cn.welsadex.course.utils.ToastUtil;

class ExitCallback implements DialogActionListener {
	final Context context;
	
	final UpdateChecker checker;
	
	ExitCallback(UpdateChecker checker, Context ctx) {
		this.checker = checker;
		this.context = ctx;
	}
	
	@Override
	public void onConfirm() {
		// user declined the forced update
		ToastUtil.showToast(context, context.getString(R.string.msg_update_app));
		EventBus.getDefault().post(new ExitAppEvent());
	}
}
