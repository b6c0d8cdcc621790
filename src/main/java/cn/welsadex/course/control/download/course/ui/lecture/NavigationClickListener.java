/*
 * Closes the lecture screen when the toolbar's navigation icon, set by setupToolbar, is tapped.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final LectureDownloadActivity activity;

    NavigationClickListener(LectureDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
