package cn.welsadex.course.control.download.info.holder;

import cn.welsadex.course.control.download.info.DownloadInfo;

/**
 * Wraps one DownloadInfo; the constructor stores the reference as given.
 */
public class InfoEventF {
    public DownloadInfo info;
    public InfoEventF(DownloadInfo info) {
        this.info = info;
    }

}
