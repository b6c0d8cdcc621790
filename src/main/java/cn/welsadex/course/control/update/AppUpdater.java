/*
 * Downloads an update APK, shows its progress in one status-bar notification and, on the forced
 * path, in a progress dialog, then hands the file to the installer if its package name matches
 * this app. One process-wide instance holds the state that DownloadCallback writes and the
 * listeners read: path, URL, version code, progress, status and isDownloading. Each notification
 * carries a PendingIntent that DownloadUpdateReceiver passes back to handleIntent, which installs,
 * cancels or restarts according to the status in the intent. onAppInstalled clears everything.
 */
package cn.welsadex.course.control.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.files.FileUtils;
import cn.welsadex.course.control.event.ExitAppEvent;
import cn.welsadex.course.utils.ImageUtil;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.PackageUtils;
import cn.welsadex.course.utils.StoragePathUtil;
import cn.welsadex.course.utils.ToastUtil;

import java.io.File;

/**
 * Handle direct download update file operations
 */
public class AppUpdater {
	private static AppUpdater instance;
	// fields that make status bar persist
	NotificationCompat.Builder notificationBuilder;
	NotificationManager notificationManager;
	int notificationId = -1000;
	/**
	 * Percent from 0 to 100, written by DownloadCallback; a value of 100 with the file still on
	 * disk lets download skip straight to install.
	 */
	int progress = 0;
	String apkPath;
	String downloadUrl;
	int versionCode;
	/**
	 * Checked by download, handleIntent and ResumeDownloadClickListener so that they don't start a
	 * second transfer while one runs.
	 */
	boolean isDownloading = false;
	ProgressDialog progressDialog;
	// current status: 198 initial, 199 running, 200 complete, 400 failed
	public int status = 198;
	// listen download events
	private RequestCallBack<File> downloadCallback;
	// apk downloader
	private HttpUtils downloader;
	// current download task
	private HttpHandler<File> downloadTask;

	private AppUpdater(Context context) {
		initNotification(context);
		downloader = new HttpUtils();
	}

	public static AppUpdater getInstance(Context context) {
		if (instance == null) {
			synchronized (AppUpdater.class) {
				if (instance == null) {
					instance = new AppUpdater(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	final void cancelDownload() {
		isDownloading = false;
		notificationManager.cancel(notificationId);
		if (downloadTask != null) {
			downloadTask.cancel(true);
		}
		// 删除已经下载好的文件
		if (apkPath != null) {
			File apkFile = new File(apkPath);
			apkFile.delete();
			Logger.info("DownloadUpdateApk", "已经删除升级安装包");
		}
	}

	void startDownload(String url, String filePath) {
		// 开始下载
		Logger.info("DownloadUpdateApk", "重新开始");
		isDownloading = true;
		// Reuses the existing downloadCallback, so download or handleIntent must have created it
		// first.
		downloadTask = downloader.download(url, filePath, true, false, downloadCallback);
	}

	private void initNotification(Context context) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new NotificationCompat.Builder(context);
	}

	private void createProgressDialog(Context context) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(context.getString(R.string.title_downloading));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.setCancelable(true);
		// This first listener is replaced by CancelDownloadClickListener as soon as
		// DownloadCallback reports progress; the dialog is cancelable, so a back-key dismissal
		// goes to ForceUpdateCancelListener.
		progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.action_cancel),
				new CancelUpdateClickListener(this, context));
		progressDialog.setOnCancelListener(new ForceUpdateCancelListener(this, context));
	}

	public void handleIntent(Context context, Intent intent) {
		// Read from the intent, shadowing the field; a missing extra gives 198, which falls to the
		// final restart branches.
		int status = intent.getIntExtra("status", 198);
		int versionCode = intent.getIntExtra("version_code", 0);
		// Values from an earlier download call win. Otherwise, as after a process restart, the
		// path is rebuilt as storage path P plus the version code, so code 57 gives P + "57.apk",
		// and the URL comes from UpdatePreferences.
		String path = apkPath != null ? apkPath
				: new StringBuilder(StoragePathUtil.getApkPath(context)).append(versionCode).append(".apk").toString();
		String url = downloadUrl != null ? downloadUrl : UpdatePreferences.getInstance().getLatestUrl(context);
		Log.i("DownloadUpdateApk", " onClick  status " + status + " path" + path);
		if (downloadCallback == null) {
			apkPath = path;
			downloadUrl = url;
			this.versionCode = versionCode;
			downloadCallback = new DownloadCallback(this, context.getApplicationContext());
		}
		if (status == 200) {
			// install them
			this.installIfValid(context, path);
		} else if (status == 199) {
			// stop
			ToastUtil.showToast(context, R.string.msg_cancel_new_version);
			this.cancelDownload();
			// The dialog is created only on the forced path, so stopping there also ends the app;
			// otherwise the download just stops.
			if (progressDialog != null) {
				progressDialog.dismiss();
				ToastUtil.showToast(context, context.getString(R.string.msg_update_app));
				EventBus.getDefault().post(new ExitAppEvent());
			}
		} else if (status == 400) {
			// start
			if (!isDownloading) {
				// 400 is written by DownloadCallback.onFailure, so tapping a failure notification
				// restarts into the same path.
				startDownload(url, path);
			} else {
				// do nothing
				Logger.info("DownloadUpdateApk", " isDownloading ");
			}
		} else if (!isDownloading) {
			// except above, restart download
			startDownload(url, path);
		} else {
			Logger.info("DownloadUpdateApk", " isDownloading ");
		}
	}

	public void download(Context context, String url, int versionCode, boolean showProgressDialog) {
		if (url == null)
			return;

		if (isDownloading) {
			Logger.info("DownloadUpdateApk", " is downloading");
			return;
		}

		if (showProgressDialog) {
			this.createProgressDialog(context);
			progressDialog.show();
		}

		
		// Holds the storage directory prefix, not a version; for example, version code 57 appends
		// "57.apk" to it.
		String localVersion = StoragePathUtil.getApkPath(context);
		{
			StringBuilder pathBuilder = new StringBuilder(localVersion);
			apkPath = pathBuilder.append(versionCode).append(".apk").toString();
			Logger.info("DownloadUpdateApk", " download update file path " + apkPath);
		}

		File file = new File(apkPath);

		this.downloadUrl = url;
		this.versionCode = versionCode;
		// Installs directly only when this process already finished a transfer and the file is
		// still on disk.
		if (progress == 100 && file.exists()) {
			// install them
			this.installIfValid(context, apkPath);
		} else {
			// start download
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				notificationBuilder.setLargeIcon(ImageUtil.loadBitmap(context, R.drawable.ic_launcher));
				notificationBuilder.setSmallIcon(R.drawable.abc_ic_search_api_holo_dark);
			} else {
				notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
			}
			notificationBuilder.setContentTitle(context.getString(R.string.title_downloading));
			notificationBuilder.setContentText(context.getString(R.string.tip_wait_download));
			notificationBuilder.setProgress(0, 0, true); // indeterminate
			// Carries the current status field, which starts at 198, so a tap before any progress
			// arrives reaches handleIntent's last branches, and these only log while isDownloading
			// is true.
			notificationBuilder.setContentIntent(this.createPendingIntent(context, apkPath, status, downloadUrl,
					versionCode));
			notificationManager.notify(notificationId, notificationBuilder.build());

			// An older file with the same name is removed so the transfer begins from zero rather
			// than resuming onto it.
			if (file.exists()) {
				file.delete();
			}

			downloadCallback = new DownloadCallback(this, context);
			isDownloading = true;
			downloadTask = downloader.download(url, apkPath, true, false, downloadCallback);
		}
	}

	// Broadcast intent carrying the download state, sent when the notification is clicked
	final PendingIntent createPendingIntent(Context context, String path, int status, String url, int versionCode) {
		Intent appIntent = new Intent(context, DownloadUpdateReceiver.class);
		appIntent.setAction("action_download_update");
		appIntent.putExtra("path", path);
		appIntent.putExtra("status", status);
		appIntent.putExtra("url", url);
		appIntent.putExtra("version_code", versionCode);
		// The fixed request code 10 with FLAG_UPDATE_CURRENT means each call rewrites the extras
		// of one shared PendingIntent, so every tap sees the latest status.
		return PendingIntent.getBroadcast(context, 10, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	String formatTitle(String defaultTitle, int progress) {
		return defaultTitle + "  " + progress + "%";
	}

	/**
	 * verify downloaded apk file, and hand a valid one to Android's package installer
	 */
	public boolean installIfValid(Context context, String path) {
		boolean result = false;
		// compare its package
		if (!TextUtils.equals(context.getPackageName(), PackageUtils.getPackageNameFromApk(context, path))) {
			Logger.error("DownloadUpdateApk", " 下载的apk包名不一样, 无法完成更新, 可能下载的链接被拦截了");
			// When the package name read from the file differs from this app's, including when
			// none can be read, the file is deleted and fetched again from the same URL into the
			// same path, and false is returned.
			FileUtils.deleteFile(path);
			this.startDownload(this.downloadUrl, path);
		} else {
			result = PackageUtils.isApkValid(context, path);
			if (result) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
				// Needed because the context may not be an activity, as when a notification tap
				// reaches handleIntent through the receiver.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}

		return result;
	}

	public void onAppInstalled(Context context) {
		// clear notification and downloaded file
		cancelDownload();
	}
}
