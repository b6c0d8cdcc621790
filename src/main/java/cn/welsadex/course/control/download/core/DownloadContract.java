/*
 * URIs of the download content provider, plus helpers that sort an integer download status into
 * ranges. CONTENT_URI and BASE_URI are the same URI as MY_DOWNLOADS_URI. The ranges overlap. For
 * example, 490 counts as error, client error, completed and cancelled at once, while running and
 * paused statuses are never completed.
 */
package cn.welsadex.course.control.download.core;

import android.net.Uri;

/**
 * 下载内容提供者的URI和下载状态判断
 */
public final class DownloadContract {

	/** 内容提供者的authority */
	public static final String AUTHORITY = "cn.welsadex.course.tv.download.content.provider";

	/** 本应用的下载项, 插入只接受这个URI */
	public static final Uri MY_DOWNLOADS_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");

	/** 所有下载项 */
	public static final Uri ALL_DOWNLOADS_URI = Uri.parse("content://" + AUTHORITY + "/all_downloads");

	/** 单个下载项的URI以它为前缀 */
	public static final Uri CONTENT_URI = MY_DOWNLOADS_URI;

	/** DownloadStore 访问的URI */
	public static final Uri BASE_URI = MY_DOWNLOADS_URI;

	private DownloadContract() {
	}

	/**
	 * 200 到 299 为下载成功
	 */
	public static boolean isStatusSuccess(int status) {
		// The upper bound is exclusive: 200 and 299 succeed, 300 does not.
		return (status >= 200 && status < 300);
	}

	/**
	 * 400 到 599 为下载出错
	 */
	public static boolean isStatusError(int status) {
		return (status >= 400 && status < 600);
	}

	/**
	 * 400 到 499 为客户端错误
	 */
	public static boolean isStatusClientError(int status) {
		return (status >= 400 && status < 500);
	}

	/**
	 * 500 到 599 为服务器错误
	 */
	public static boolean isStatusServerError(int status) {
		return (status >= 500 && status < 600);
	}

	/**
	 * 成功或出错都表示下载已结束
	 */
	public static boolean isStatusCompleted(int status) {
		// Any status from 200 to 599 counts as completed. For example, 404 is completed through
		// the error range.
		return isStatusSuccess(status) || isStatusError(status);
	}

	/**
	 * 189 等待开始, 190 等待, 192 正在下载
	 */
	public static boolean isStatusRunning(int status) {
		return status == 189 || status == 190 || status == 192;
	}

	/**
	 * 193 用户暂停, 194 等待重试, 195 等待网络, 196 等待WIFI, 197 等待存储器挂载
	 */
	public static boolean isStatusPaused(int status) {
		// Both ends are inclusive, so 193 and 197 count as paused.
		return status >= 193 && status <= 197;
	}

	/**
	 * 490 下载已取消
	 */
	public static boolean isCancelledStatus(int status) {
		return status == 490;
	}
}
