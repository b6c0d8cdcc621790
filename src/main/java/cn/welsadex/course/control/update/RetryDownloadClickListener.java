/*
 * Install button after a finished download: it runs the package check and the installer again on
 * the stored path.
 */
package cn.welsadex.course.control.update;

import android.view.View;

class RetryDownloadClickListener implements View.OnClickListener {

	final DownloadCallback callback;

	RetryDownloadClickListener(DownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.updater.installIfValid(callback.context, callback.updater.apkPath);
	}
}
