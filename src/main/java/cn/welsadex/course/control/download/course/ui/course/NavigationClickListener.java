/*
 * Closes the course download screen when the toolbar's navigation icon is clicked.
 */
package cn.welsadex.course.control.download.course.ui.course;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final DownloadCourseActivity activity;

    NavigationClickListener(DownloadCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
