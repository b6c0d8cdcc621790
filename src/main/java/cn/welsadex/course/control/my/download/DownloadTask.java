/*
 * A plain holder of four public flags. The constructor sets them, and callers may change them
 * later; nothing here checks that they agree with one another.
 */
package cn.welsadex.course.control.my.download;

/**
 * Download state of a course's lectures, as LectureDownloadHelper.getDownloadStatus finds it.
 */
public class DownloadTask {
    public boolean hasDownloaded;
    public boolean hasDownloadable;
    public boolean hasActive;
    public boolean hasInProgress;

    /**
     * Arguments match the fields in the same order, so swapping two booleans at a call site still
     * compiles.
     */
    public DownloadTask(boolean hasDownloaded, boolean hasDownloadable, boolean hasActive,
                        boolean hasInProgress) {
        this.hasDownloaded = hasDownloaded;
        this.hasDownloadable = hasDownloadable;
        this.hasActive = hasActive;
        this.hasInProgress = hasInProgress;
    }
}
