/*
 * A Runnable posted on the service handler at the earliest retry time. When it runs, and neither
 * it nor the service has stopped, it sends a handler message that leads to another update pass.
 */
package cn.welsadex.course.control.download.core;

/**
 * 在等待重试的下载项到时间时, 唤醒下载服务再检查一遍
 */
class DownloadScheduler implements Runnable {

	private final DownloadService service;
	private final DownloadExecutor executor;
	private volatile boolean stopped = false;

	DownloadScheduler(DownloadService service, DownloadExecutor executor) {
		this.service = service;
		this.executor = executor;
	}

	/**
	 * @param wakeUp 唤醒的时间, 以 executor.now() 为准; 只保留最近一次的设置
	 */
	void schedule(long wakeUp) {
		if (stopped) {
			return;
		}
		// Removing any earlier post keeps only one pending wake-up. A time already past gives a
		// negative delay that is clamped to 0: wakeUp 900 with now 1000 posts at once.
		long delay = wakeUp - executor.now();
		service.handler.removeCallbacks(this);
		service.handler.postDelayed(this, delay > 0 ? delay : 0);
	}

	@Override
	public void run() {
		if (!stopped && !service.destroyed) {
			service.handler.obtainMessage().sendToTarget();
		}
	}

	/** 用户退出登录时停止 */
	void stop() {
		stopped = true;
		service.handler.removeCallbacks(this);
	}
}
