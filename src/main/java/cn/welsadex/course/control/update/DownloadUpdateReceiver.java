package cn.welsadex.course.control.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.welsadex.course.utils.Logger;

/**
 * Recieve intent from system<br>
 * inform ui when package installed<br>
 * handle user action in notification bar
 */
public class DownloadUpdateReceiver extends BroadcastReceiver {

	/*
	 * there's 2 sources of intent: 1. system intent append data 2. user click
	 * notification bar
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.info("DownloadUpdateReceiver", " received " + action);
		if (action.equals("action_download_update")) {
			// user click notification bar
			AppUpdater.getInstance(context).handleIntent(context, intent);
		} else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			// app package installed
			if (intent.getDataString().replaceAll("package:", "").equals(context.getPackageName())) {
				AppUpdater.getInstance(context).onAppInstalled(context);
			}
		}
	}

}
