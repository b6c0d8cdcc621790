/*
 * The download service's update loop. It sleeps on the service monitor until started is set, then
 * reads every provider row and hands each to updateDownload or insertDownload. It drops entries
 * whose rows are gone and deletes the file and record of entries flagged deleted. It then
 * publishes the map to DownloadInfoCache. Each pass returns the earliest retry time, which goes to
 * the scheduler, whose later handler message sets started again.
 */
package cn.welsadex.course.control.download.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Process;

import cn.welsadex.course.control.download.config.DownloadConfig;
import cn.welsadex.course.control.download.info.DownloadInfoCache;
import cn.welsadex.course.utils.Logger;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * 下载服务的更新任务: 每次收到更新请求, 把内容提供者中的下载项读进服务, 开始、更新或删除下载.
 * 在服务销毁前一直运行.
 */
class DownloadTask implements Runnable {

	private static final String TAG = "DownloadManager";

	private final DownloadService service;

	DownloadTask(DownloadService service) {
		this.service = service;
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		service.trimDatabase();
		while (!service.destroyed) {
			synchronized (service) {
				// started 由 startIfLoggedIn 设置, 表示有新的更新请求
				if (!service.started) {
					try {
						// The bounded wait rechecks destroyed at least once a second even without
						// notifyAll, and an interrupt ends the loop.
						service.wait(1000);
					} catch (InterruptedException e) {
						break;
					}
					continue;
				}
				// started is cleared under the same monitor it is set on, so a request arriving
				// during a pass sets it again and causes one more pass instead of being lost.
				service.started = false;
			}
			service.active = true;
			long wakeUp;
			// 下载线程在同一把锁下写最终状态: 一遍检查不会读到写之前的记录, 又看到线程已结束而再开一个
			synchronized (DownloadTask.class) {
				wakeUp = updateFromProvider();
			}
			service.active = false;
			// With no row waiting, nothing new is scheduled, and a wake-up posted earlier stays in
			// place.
			if (wakeUp != Long.MAX_VALUE) {
				service.scheduler.schedule(wakeUp);
			}
		}
		Logger.debug(TAG, " download task stopped");
	}

	/**
	 * 检查一遍所有下载项
	 * 
	 * @return 下一次需要检查的时间, 没有则为 Long.MAX_VALUE
	 */
	private long updateFromProvider() {
		ContentResolver resolver = service.getContentResolver();
		long now = service.downloadStore.now();
		long wakeUp = Long.MAX_VALUE;
		// Each id read from the cursor is struck from this copy, so after the loop it holds only
		// the entries whose rows have vanished.
		Set idsNoLongerInDatabase = new HashSet(service.downloads.keySet());

		// 已结束和暂停的下载项排在前面, 它们让出的位置在同一遍中就能给等待中的下载项
		Cursor cursor = resolver.query(DownloadContract.ALL_DOWNLOADS_URI, null, null, null,
				"status DESC, _id");
		// A failed query returns before the removal step, so no entry is dropped because of it.
		if (cursor == null) {
			return wakeUp;
		}
		try {
			DownloadInfoCursorReader reader = new DownloadInfoCursorReader(resolver, cursor);
			int idColumn = cursor.getColumnIndexOrThrow("_id");
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				long id = cursor.getLong(idColumn);
				idsNoLongerInDatabase.remove(id);
				DownloadInfo info = (DownloadInfo) service.downloads.get(id);
				if (info != null) {
					service.updateDownload(reader, info, now);
				} else {
					info = service.insertDownload(reader, now);
				}
				// Only positive delays count. With now 1000 and a delay of 3000 the candidate is
				// 4000, kept if it is earlier than any seen so far.
				long next = info.getRemainingDelay(now);
				if (next > 0 && now + next < wakeUp) {
					wakeUp = now + next;
				}
			}
		} finally {
			cursor.close();
		}

		for (Long id : (Set<Long>) idsNoLongerInDatabase) {
			service.removeDownload(id);
			// 被删除的下载项让出它的位置
			DownloadInfo.removeActiveId(id);
			DownloadConfig.getQueue().cancelTask(id);
		}

		// 标记为删除的下载项, 删掉文件和记录
		for (DownloadInfo info : (Collection<DownloadInfo>) service.downloads.values()) {
			if (info.deleted) {
				DownloadFileUtils.deleteDownloadRecord(resolver, info.id, info.fileName, info.mimeType);
			}
		}

		// 界面从 DownloadInfoCache 读取下载状态
		DownloadInfoCache.getInstance().update(service.downloads);
		return wakeUp;
	}
}
