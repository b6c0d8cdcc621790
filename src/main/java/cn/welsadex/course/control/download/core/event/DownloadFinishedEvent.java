/*
 * EventBus message that DownloadInfoCache posts right after a success event.
 */
package cn.welsadex.course.control.download.core.event;

import cn.welsadex.course.control.download.info.DownloadInfo;

public class DownloadFinishedEvent {
    public DownloadInfo info;
    public DownloadFinishedEvent(DownloadInfo info) {
        this.info = info;
    }

}
