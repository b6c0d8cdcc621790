/*
 * Splits a course's lecture records into unfinished and finished lists off the main thread, using
 * the activity's cache-based completion check. On the main thread it then installs both lists in
 * the activity and its pager adapter. Finally it shows the content and updates the menu.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.os.AsyncTask;

import cn.welsadex.course.control.download.course.database.CourseDownloadManager;
import cn.welsadex.course.control.download.course.database.DownloadRecord;

import java.util.ArrayList;
import java.util.List;

class LoadLecturesTask extends AsyncTask<String, Void, LectureDataHolder> {
    final LectureDownloadActivity activity;

    LoadLecturesTask(LectureDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    protected LectureDataHolder doInBackground(String... params) {
        // params[0] is the course id that startLoading passes; each list keeps the order in which
        // the manager returns records.
        List records = CourseDownloadManager.getInstance(activity).getLecturesForCourse(params[0]);
        List downloadingList = new ArrayList();
        List downloadedList = new ArrayList();
        for (Object r : records) {
            DownloadRecord record = (DownloadRecord) r;
            if (activity.isCompleted(record)) {
                downloadedList.add(record);
            } else {
                downloadingList.add(record);
            }
        }
        return new LoadedLectureData(this, downloadingList, downloadedList);
    }

    @Override
    protected void onPostExecute(LectureDataHolder dataHolder) {
        // The activity's lists are replaced, not merged with what they held before.
        activity.downloadingList = dataHolder.downloading;
        activity.downloadedList = dataHolder.downloaded;

        activity.adapter.updateDownloading(activity.downloadingList);
        activity.adapter.updateFinished(activity.downloadedList);

        activity.showContent();
        activity.updateMenuItems();
    }
}
