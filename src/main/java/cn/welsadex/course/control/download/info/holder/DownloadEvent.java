package cn.welsadex.course.control.download.info.holder;

/**
 * Posted by DownloadInfoCache when the downloads changed; no payload.
 */
public class DownloadEvent {
}
