/*
 * Cancel listener of the forced-update dialog, so dismissing it without answering ends the app
 * just as declining does; showUpdateDialog clears it when it reuses a showing dialog for an
 * optional update.
 */
package cn.welsadex.course.control.update;

import android.content.Context;
import android.content.DialogInterface;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.event.ExitAppEvent;
import cn.welsadex.course.utils.ToastUtil;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {
	final Context context;
	final UpdateChecker checker;
	
	ExitOnCancelListener(UpdateChecker checker, Context ctx) {
		this.checker = checker;
		this.context = ctx;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		ToastUtil.showToast(context, context.getString(R.string.msg_update_app));
		EventBus.getDefault().post(new ExitAppEvent());
	}
}
