package cn.welsadex.course.control.download.info;

/**
 * Status of one download task as DownloadInfoCache last saw it.
 */
class StatusHolder {
    final DownloadInfoCache cache;
    int status;

    StatusHolder(DownloadInfoCache cache, int status) {
        this.cache = cache;
        this.status = status;
    }
}
