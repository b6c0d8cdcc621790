/*
 * Checked exception that ends one download, carrying the final status to write into its item along
 * with a message.
 */
package cn.welsadex.course.control.download.core;

/**
 * 结束一个下载的异常, 带着下载项应该写入的最终状态
 */
public class DownloadException extends Exception {

	private static final long serialVersionUID = 1L;

	/** 下载项的最终状态 */
	public final int status;

	public DownloadException(int status, String message) {
		super(message);
		this.status = status;
	}
}
