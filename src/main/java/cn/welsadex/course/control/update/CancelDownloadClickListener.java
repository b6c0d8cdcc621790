/*
 * Cancel action that DownloadCallback.onLoading puts on the progress dialog's positive button. It
 * stops and deletes the download, and it dismisses the dialog itself because it replaces the
 * button's own handler. It then shows the update-required toast and posts ExitAppEvent.
 */
package cn.welsadex.course.control.update;

import android.view.View;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.event.ExitAppEvent;
import cn.welsadex.course.utils.ToastUtil;

class CancelDownloadClickListener implements View.OnClickListener {
	final DownloadCallback callback;

	CancelDownloadClickListener(DownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// cancel download
		callback.updater.cancelDownload();
		// dismiss progress dialog
		callback.updater.progressDialog.dismiss();

		ToastUtil.showToast(callback.context, callback.context.getString(R.string.msg_update_app));
		EventBus.getDefault().post(new ExitAppEvent());
	}

}
