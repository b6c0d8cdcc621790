/*
 * Retry button handler: it shows the loading view again and starts a new lecture fetch.
 */
package cn.welsadex.course.control.my.lecture;

import android.view.View;

class StudyClickListener implements View.OnClickListener {

    final LectureStudyActivity activity;

    StudyClickListener(LectureStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading();
        activity.loadLecture();
    }
}
