/*
 * Posted by DownloadInfoCache when a task's new status passes isStatusPaused; carries its info.
 */
package cn.welsadex.course.control.download.info.event;

import cn.welsadex.course.control.download.info.DownloadInfo;

public class DownloadPauseEvent {
    public DownloadInfo info;
    public DownloadPauseEvent(DownloadInfo info) {
        this.info = info;
    }

}
