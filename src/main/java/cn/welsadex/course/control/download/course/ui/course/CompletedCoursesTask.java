/*
 * Counts, for each course, the cached download entries whose status is 192. The counting runs off
 * the main thread, and the activity then gets marked active and refreshed on the main thread. Each
 * matching entry's key is looked up as a lecture to find its course id, and the activity keeps the
 * per-course counts.
 */
package cn.welsadex.course.control.download.course.ui.course;

import android.os.AsyncTask;

import cn.welsadex.course.control.download.info.DownloadInfo;
import cn.welsadex.course.control.download.info.DownloadInfoCache;
import cn.welsadex.course.control.download.course.database.CourseDownloadManager;

import java.util.Collection;
import java.util.Map;

class CompletedCoursesTask extends AsyncTask<Void, Void, Void> {

    final DownloadCourseActivity activity;
    CompletedCoursesTask(DownloadCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Map info = DownloadInfoCache.getInstance().getAllInfos();
        Collection<DownloadInfo> list = (Collection<DownloadInfo>) info.values();
        for (DownloadInfo i : list) {
            if (i.status == 192) {
                String courseId = CourseDownloadManager.getInstance(activity).getCourseIdForLecture(i.key);
                // A key with no known course yields null and adds nothing to any count.
                if (courseId != null) {
                    activity.incrementCount(courseId);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        activity.active = true;
        activity.refreshAdapter();
    }
}
