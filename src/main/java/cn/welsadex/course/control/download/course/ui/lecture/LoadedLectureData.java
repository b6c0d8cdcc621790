/*
 * A LectureDataHolder that also keeps the task that built it, and takes its activity from that
 * task.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import java.util.List;

class LoadedLectureData extends LectureDataHolder {
    final LoadLecturesTask loader;

    LoadedLectureData(LoadLecturesTask loader, List downloading,
                      List downloaded) {
        super(loader.activity, downloading, downloaded);
        this.loader = loader;
    }
}
