/*
 * Posted by DownloadInfoCache when a task's new status passes isStatusSuccess, before
 * DownloadFinishedEvent.
 */
package cn.welsadex.course.control.download.info.event;

import cn.welsadex.course.control.download.info.DownloadInfo;

public class DownloadSuccessEvent {
    public DownloadInfo info;
    public DownloadSuccessEvent(DownloadInfo info) {
        this.info = info;
    }
}
