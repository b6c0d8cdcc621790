/*
 * Loads every downloaded course on a background thread. On the main thread it then appends them to
 * the activity's course list and pushes that list to the view. It then switches between the empty
 * and list states and updates menu visibility.
 */
package cn.welsadex.course.control.download.course.ui.course;

import android.os.AsyncTask;

import cn.welsadex.course.control.download.course.database.CourseDownloadManager;

import java.util.ArrayList;
import java.util.List;

class CourseListTask extends AsyncTask<Void, Void, List> {
    final DownloadCourseActivity activity;
    private Float rate;

    public CourseListTask(DownloadCourseActivity activity, Float rate) {
        this.activity = activity;
        this.rate = rate;
    }

    @Override
    protected List doInBackground(Void... params) {
        return CourseDownloadManager.getInstance(activity).getAllCourses();
    }


    @Override
    protected void onPostExecute(List list) {
        if (activity.courses == null) {
            activity.courses = new ArrayList<>();
        }
        // The loaded list is appended rather than replacing the old one, so courses already held
        // stay in front of the new ones.
        activity.courses.addAll(list);
        activity.updateCourses(activity.courses);
        if (activity.courses.isEmpty()) {
            activity.showEmpty();
        } else {
            activity.showList();
        }
        activity.updateMenuVisibility();
    }
}
