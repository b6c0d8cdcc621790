/*
 * Turns every provider change notification into an empty message on the service handler, which
 * asks the update task for another pass.
 */
package cn.welsadex.course.control.download.core;

import android.database.ContentObserver;

/**
 * 内容提供者中的下载项有变化时, 通知下载服务
 */
class DownloadObserver extends ContentObserver {

	private final DownloadService service;

	DownloadObserver(DownloadService service) {
		super(null);
		this.service = service;
	}

	@Override
	public void onChange(boolean selfChange) {
		service.handler.obtainMessage().sendToTarget();
	}
}
