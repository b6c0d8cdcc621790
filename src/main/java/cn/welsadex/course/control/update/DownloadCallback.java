/*
 * Receives the download library's progress, failure and success callbacks and mirrors each into
 * AppUpdater's shared fields, the optional progress dialog and the single notification. Each
 * handler sets updater.status (199 loading, 400 failed, 200 done) before rebuilding the
 * notification's PendingIntent, so a tap reaches handleIntent with the matching state. The
 * dialog's positive button is switched between Cancel, Retry and Install listeners to match.
 */
package cn.welsadex.course.control.update;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.Logger;

import java.io.File;

class DownloadCallback extends RequestCallBack<File> {
	final AppUpdater updater;
	/**
	 * This is the application context when the callback is made by handleIntent, and the caller's
	 * context when it is made by download.
	 */
	Context context;

	public DownloadCallback(AppUpdater updater, Context context) {
		this.updater = updater;
		this.context = context;
	}

	@Override
	public void onLoading(long totalBytes, long downloadedBytes, boolean isChanged) {
		updater.status = 199;
		// An unknown total keeps the last percentage; for example, 500,000 of 2,000,000 bytes
		// gives 0.25, so 25.
		float rate = totalBytes > 0 ? (float) downloadedBytes / totalBytes : updater.progress / 100f;
		int newProgress = (int) (rate * 100);
		Logger.info("DownloadUpdateApk", " 下载中 " + newProgress);
		
		updater.progress = newProgress;
		// ui
		if (updater.progressDialog != null) {
			// update progress bar
			updater.progressDialog.setProgress(updater.progress);
			// reset callback
			Button actionButton = updater.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
			// Set on every tick, which also turns a Retry button back into Cancel once a resumed
			// transfer reports progress.
			actionButton.setText(context.getString(R.string.action_cancel));
			actionButton.setOnClickListener(new CancelDownloadClickListener(this));
		}
		
		// notification
		updater.notificationBuilder.setProgress(100, newProgress, false);
		updater.notificationBuilder.setContentIntent(updater.createPendingIntent(context, updater.apkPath,
				updater.status, updater.downloadUrl, updater.versionCode));
		String title = updater.formatTitle(context.getString(R.string.title_downloading), newProgress);
		updater.notificationBuilder.setContentTitle(title);
		updater.notificationBuilder.setContentText(context.getString(R.string.tip_wait_download));
		updater.notificationManager.notify(updater.notificationId, updater.notificationBuilder.build());
	}

	@Override
	public void onFailure(HttpException exception, String errorMessage, long totalSize, long totalSoFar) {
		Logger.info("DownloadUpdateApk", "onFailure " + errorMessage);
		
		updater.isDownloading = false;
		// HTTP 416 means the requested range lies past the file's end, which for a resumed
		// download means nothing is left to fetch.
		if (exception != null && exception.getExceptionCode() == 416) { // 416，按下载完成处理
			onSuccess((ResponseInfo<File>) null);
			return;
		}
		
		int newProgress = 0;
		// -1 marks an unknown size; for example, 300 of 1,200 bytes gives 25.
		if (totalSize != -1 && totalSoFar != -1) { // 有可能获取不到totalSize
			newProgress = (int) (((float) totalSoFar / totalSize) * 100);
		}

		// A zero result keeps the last known percentage so the bar does not drop back.
		if (newProgress == 0) {
			newProgress = updater.progress;
		} else {
			updater.progress = newProgress;
		}

		// UI
		if (updater.progressDialog != null) {
			// update progress bar
			updater.progressDialog.setProgress(updater.progress);
			// reset button callback
			Button actionButton = updater.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
			actionButton.setText(context.getString(R.string.action_retry));
			actionButton.setOnClickListener(new ResumeDownloadClickListener(this));
		}
		// notification
		{
			updater.notificationBuilder.setProgress(100, newProgress, false);

			String appName = context.getString(R.string.app_name);
			String errorTitle = String.format(context.getString(R.string.title_new_version_downloading_fail), appName);
			String title = updater.formatTitle(context.getString(R.string.title_download_fail),
					newProgress);
			// 400 is set before the PendingIntent is built, so a tap on this notification restarts
			// the download through handleIntent.
			updater.status = 400;
			updater.notificationBuilder.setContentIntent(updater.createPendingIntent(context, updater.apkPath,
					updater.status, updater.downloadUrl, updater.versionCode));
			updater.notificationBuilder.setProgress(100, newProgress, false);
			updater.notificationBuilder.setContentTitle(title).setContentText(
					context.getString(R.string.msg_download_error));
			updater.notificationManager.notify(updater.notificationId, updater.notificationBuilder.build());
		}
	}

	@Override
	public void onSuccess(ResponseInfo<File> downloadResult) {
		// The argument is never read, which is why onFailure can pass null.
		updater.notificationBuilder.setProgress(100, 100, false);
		Logger.info("DownloadUpdateApk", " 下载完成 ");

		/*
		 * verify apk file
		 * if verified, install it
		 * else, delete file, restart download
		 */
		updater.installIfValid(context, updater.apkPath);

		// With the file on disk, progress 100 lets a later download call install at once instead
		// of fetching again.
		updater.progress = 100;
		updater.isDownloading = false;

		if (updater.progressDialog != null) {
			// update progress bar
			updater.progressDialog.setProgress(updater.progress);
			// reset button callback
			Button actionButton = updater.progressDialog.getButton(DialogInterface.BUTTON_POSITIVE);
			actionButton.setText(context.getString(R.string.action_install));
			// The Install button re-runs the package check and the installer on the same path.
			actionButton.setOnClickListener(new RetryDownloadClickListener(this));
		}
		String appName = context.getString(R.string.app_name);
		String title = String.format(context.getString(R.string.title_new_version_downloaded), appName);

		// 200 makes a tap on this notification install through handleIntent.
		updater.status = 200;
		updater.notificationBuilder.setContentIntent(updater.createPendingIntent(context, updater.apkPath,
				updater.status, updater.downloadUrl, updater.versionCode));
		updater.notificationBuilder.setContentTitle(title).setContentText(
				context.getString(R.string.msg_click_install));
		updater.notificationManager.notify(updater.notificationId, updater.notificationBuilder.build());
	}

}
