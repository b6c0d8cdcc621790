/*
 * Android-backed DownloadExecutor. It supplies wall-clock time, the type of the active network
 * from ConnectivityManager, and threads for the download service. Each update task gets its own
 * new thread, while downloads share one pool that is built lazily. The Future of each submitted
 * download is kept under its item id so cancelTask can find and interrupt it.
 */
package cn.welsadex.course.control.download.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.welsadex.course.control.download.config.DownloadConfig;
import cn.welsadex.course.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载服务的执行者: 系统时钟、网络状态, 用线程运行更新任务和下载线程
 */
public class ContextDownloadStore implements DownloadExecutor {

	private static final String TAG = "DownloadManager";

	private Context context;

	/** 下载线程池, 第一次下载时创建, 空闲的线程会退出 */
	private ThreadPoolExecutor threadPool;

	/** 正在运行的下载线程, 以下载项ID为key */
	private Map runningTasks = new ConcurrentHashMap<Long, Future>();

	public ContextDownloadStore(Context context) {
		this.context = context;
	}

	@Override
	public long now() {
		return System.currentTimeMillis();
	}

	@Override
	public Integer getFileInfo() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// null covers both cases: no connectivity service, or no active network.
		if (connectivity == null) {
			return null;
		}
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null) {
			return null;
		}
		return info.getType();
	}

	@Override
	public void startTask(DownloadTask task) {
		new Thread(task, "DownloadTask").start();
	}

	@Override
	public synchronized void execute(DownloadThread thread) {
		if (threadPool == null) {
			// Core and maximum size are both MAX_THREADS, and the queue is unbounded. At most
			// MAX_THREADS downloads run at once and the rest wait. Idle threads exit after 60
			// seconds. execute is synchronized so only one pool is ever built.
			threadPool = new ThreadPoolExecutor(DownloadConfig.MAX_THREADS, DownloadConfig.MAX_THREADS, 60, TimeUnit.SECONDS,
					new LinkedBlockingQueue<Runnable>());
			threadPool.allowCoreThreadTimeOut(true);
		}
		Logger.debug(TAG, " execute download thread " + thread.info.id);
		// Submitting again under the same id replaces the stored Future, so cancelTask then
		// reaches only the latest run.
		runningTasks.put(thread.info.id, threadPool.submit(thread));
	}

	@Override
	public void cancelTask(long id) {
		// The Future is removed before it is cancelled, so a second cancel for the same id finds
		// nothing. cancel(true) interrupts the thread running the download.
		Future future = (Future) runningTasks.remove(id);
		if (future != null) {
			Logger.debug(TAG, " cancel download thread " + id);
			future.cancel(true);
		}
	}
}
