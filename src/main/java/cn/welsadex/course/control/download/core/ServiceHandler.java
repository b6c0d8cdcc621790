/*
 * A Handler on the service's main looper. Each message, whatever it holds, calls startIfLoggedIn
 * and then notifyAll on the service monitor, waking DownloadTask if it is waiting.
 */
package cn.welsadex.course.control.download.core;

import android.os.Handler;
import android.os.Message;

/**
 * 下载服务主线程上的Handler: 每条消息都请求更新任务再检查一遍下载项
 */
class ServiceHandler extends Handler {

	private final DownloadService service;

	ServiceHandler(DownloadService service) {
		super(service.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		service.startIfLoggedIn();
		// 唤醒正在等待的更新任务
		synchronized (service) {
			service.notifyAll();
		}
	}
}
