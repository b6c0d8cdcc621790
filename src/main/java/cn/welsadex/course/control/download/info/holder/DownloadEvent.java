package cn.welsadex.course.control.download.info.holder;

/**
 * Posted by DownloadInfoCache when the download tasks have changed.
 */
public class DownloadEvent {
}
