/*
 * Public, mutable snapshot of one download task for use above the core layer. The copy constructor
 * maps core fields onto it: uri becomes filePath, title becomes name, lastProgressTime becomes
 * extra, lectureId becomes key and downloadType becomes flags.
 */
package cn.welsadex.course.control.download.info;

public class DownloadInfo {
    public long id;
    public int status = -1;

    public long currentBytes = -1;
    public long totalBytes = -2;
    public long extra = 0;
    public long speed;
    public String filePath = null;
    public String name;
    public String key;
    //下载类型
    public int flags;

    public DownloadInfo() {
    }

    public DownloadInfo(cn.welsadex.course.control.download.core.DownloadInfo src) {
        // A null source leaves the defaults: status -1, currentBytes -1, totalBytes -2, extra 0.
        if (src == null) {
            return;
        }
        id = src.id;
        status = src.status;
        currentBytes = src.currentBytes;
        totalBytes = src.totalBytes;
        filePath = src.uri;
        name = src.title;
        extra = src.lastProgressTime;
        speed = src.speed;
        key = src.lectureId;
        flags = src.downloadType;
    }


    @Override
    public String toString() {
        return ("id :" + id + " mStatus :" + status
                + " mCurrentBytes:" + currentBytes + " mTotalBytes:"
                + totalBytes);
    }
}
