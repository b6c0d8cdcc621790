/*
 * Wraps one CourseDownloadEntity in a public field that is set at construction.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.control.download.course.database.CourseDownloadEntity;

public class DownloadHolder {

    public CourseDownloadEntity download;

    public DownloadHolder(CourseDownloadEntity download) {
        this.download = download;
    }
}
