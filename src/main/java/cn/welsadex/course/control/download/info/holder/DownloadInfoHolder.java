/*
 * Wraps one DownloadInfo and hands it back unchanged; the constructor stores the given reference
 * without copying it.
 */
package cn.welsadex.course.control.download.info.holder;

import cn.welsadex.course.control.download.info.DownloadInfo;

public class DownloadInfoHolder {
    private static final String TAG = DownloadInfoHolder.class.getSimpleName();

    private DownloadInfo info;

    public DownloadInfoHolder(DownloadInfo info) {
        this.info = info;
    }

    public DownloadInfo getInfo() {
        return info;
    }
}
