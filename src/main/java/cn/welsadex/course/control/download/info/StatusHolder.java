package cn.welsadex.course.control.download.info;

/**
 * Status of one download at the last update, compared by DownloadInfoCache.hasChanged.
 */
class StatusHolder {
    final int status;

    StatusHolder(DownloadInfoCache cache, int status) {
        this.status = status;
    }
}
