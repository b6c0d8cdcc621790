package cn.welsadex.course.control.download.core;

/**
 * 下载服务用到的系统功能: 时钟、网络、线程
 */
public interface DownloadExecutor {

	/**
	 * @return 当前时间, 毫秒
	 */
	long now();

	/**
	 * @return 当前活动网络的类型, 没有网络时为null
	 */
	Integer getFileInfo();

	/**
	 * 在新线程中运行下载服务的更新任务
	 */
	void startTask(DownloadTask task);

	/**
	 * 在下载线程池中运行一个下载
	 */
	void execute(DownloadThread thread);

	/**
	 * 取消指定下载项正在运行的下载线程
	 */
	void cancelTask(long id);
}
