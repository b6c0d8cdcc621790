/*
 * Keeps, for the whole process, the download ids the user has allowed onto mobile data. A lazily
 * created singleton wraps a synchronized set: register adds to it, cancel and clearAll remove from
 * it, and isAllowedOverMobile reads it.
 */
package cn.welsadex.course.control.download.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 记录用户确认过可以使用移动网络下载的下载项
 */
public class DownloadNotifier {

	/**
	 * volatile is needed for the double-checked locking in getInstance: a thread that sees a
	 * non-null instance also sees it fully constructed.
	 */
	private static volatile DownloadNotifier instance;

	/** 允许使用移动网络的下载项ID */
	private Set allowedIds = Collections.synchronizedSet(new HashSet());

	private DownloadNotifier() {
	}

	public static DownloadNotifier getInstance() {
		if (instance == null) {
			synchronized (DownloadNotifier.class) {
				if (instance == null) {
					instance = new DownloadNotifier();
				}
			}
		}
		return instance;
	}

	/**
	 * 用户确认后, 这个下载项在没有WIFI时也可以用移动网络下载
	 */
	public void register(long id) {
		// The long is boxed to Long here and again in contains and remove, so lookups match the
		// stored ids.
		allowedIds.add(id);
	}

	public boolean isAllowedOverMobile(long id) {
		return allowedIds.contains(id);
	}

	/**
	 * 下载项被删除时调用
	 */
	public void cancel(long id) {
		allowedIds.remove(id);
	}

	/**
	 * 清除所有下载时调用
	 */
	public void clearAll() {
		allowedIds.clear();
	}
}
