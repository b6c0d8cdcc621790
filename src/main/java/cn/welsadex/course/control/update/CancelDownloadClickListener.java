package cn.welsadex.course.control.update;

import android.view.View;

import b.a.b.c_2;
import cn.welsadex.course.R;
import cn.welsadex.course.control.event.UpdateCancelledEvent;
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
		c_2.a().c(new UpdateCancelledEvent());
	}

}
