/*
 * Retry button after a failure: it restarts the transfer with the stored URL and path unless one
 * is already running, reusing the updater's existing callback.
 */
package cn.welsadex.course.control.update;

import android.view.View;

class ResumeDownloadClickListener implements View.OnClickListener {
	final DownloadCallback callback;

	ResumeDownloadClickListener(DownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (!callback.updater.isDownloading) {
			callback.updater.startDownload(callback.updater.downloadUrl, callback.updater.apkPath);
		}
	}

}
