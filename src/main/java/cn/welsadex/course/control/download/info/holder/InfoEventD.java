package cn.welsadex.course.control.download.info.holder;

import cn.welsadex.course.control.download.info.DownloadInfo;

/**
 * Wraps one DownloadInfo; the constructor stores the reference as given.
 */
public class InfoEventD {
    public DownloadInfo info;
    public InfoEventD(DownloadInfo info) {
        this.info = info;
    }

}
