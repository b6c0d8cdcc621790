/*
 * Carries the split lecture lists, unfinished and finished, from the background loader to the main
 * thread, together with the activity they belong to.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import java.util.List;

class LectureDataHolder {
    final LectureDownloadActivity activity;
    public List downloading;
    public List downloaded;

    public LectureDataHolder(LectureDownloadActivity loader, List downloading, List downloaded) {
        this.activity = loader;
        this.downloading = downloading;
        this.downloaded = downloaded;
    }
}
