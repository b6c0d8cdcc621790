/*
 * Posted by DownloadInfoCache when a task's status changes to 192; carries the task's info.
 */
package cn.welsadex.course.control.download.info.event;

import cn.welsadex.course.control.download.info.DownloadInfo;

public class DownloadStartRunningEvent {
    public DownloadInfo info;
    public DownloadStartRunningEvent(DownloadInfo info) {
        this.info = info;
    }

}
