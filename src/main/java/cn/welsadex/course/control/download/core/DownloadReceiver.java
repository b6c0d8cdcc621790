/*
 * Reacts to system and app broadcasts. It starts DownloadService when the network reports
 * connected, on the wakeup action and when media is mounted. The open, list and hide actions open
 * the course download screen.
 */
package cn.welsadex.course.control.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.welsadex.course.control.download.course.ui.course.DownloadCourseActivity;
import cn.welsadex.course.utils.Logger;

public class DownloadReceiver extends BroadcastReceiver {
	
	public static final String TAG = DownloadReceiver.class.getSimpleName();
	/**
	 * Download executor, created on the first broadcast.
	 */
	DownloadExecutor downloadStore = null;
	
	/**
	 * Needs FLAG_ACTIVITY_NEW_TASK because a receiver's context is not an activity.
	 */
	private void openDownloadList(Context context) {
		Intent i = new Intent(context, DownloadCourseActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
	
	private void startDownloadService(Context context) {
		Intent i = new Intent(context, DownloadService.class);
		context.startService(i);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (downloadStore == null) {
			downloadStore = new ContextDownloadStore(context);
		}
		String action = intent.getAction();

		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// Only a present, connected NetworkInfo starts the service; disconnect broadcasts are
			// ignored.
			NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			if (info != null && info.isConnected()) {
				Logger.info(TAG, "startService network connected");
				startDownloadService(context);
			}
		} else if (action.equals("android.intent.action.DOWNLOAD_WAKEUP")) {
			startDownloadService(context);
		} else if (action.equals("android.intent.action.DOWNLOAD_OPEN")) {
			openDownloadList(context);
		} else if (action.equals("android.intent.action.DOWNLOAD_LIST")) {
			openDownloadList(context);
		} else if (action.equals("android.intent.action.DOWNLOAD_HIDE")) {
			openDownloadList(context);
		} else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
			// A newly mounted medium restarts the service so it can resume work.
			startDownloadService(context);
		}
	}

}
