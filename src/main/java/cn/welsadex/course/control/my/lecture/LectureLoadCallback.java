/*
 * Result handler for LectureStudyActivity.loadLecture. On success it stores the fetched lecture
 * and shows it, and on failure it shows the retry view.
 */
package cn.welsadex.course.control.my.lecture;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.lecture.Lecture;

class LectureLoadCallback implements ResultCallback {

    final LectureStudyActivity activity;

    LectureLoadCallback(LectureStudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result, Object userData) {
        onLectureLoaded((Lecture) result, userData);
    }

    public void onLectureLoaded(Lecture lecture, Object user_data) {
        // The lecture is stored before the lifecycle check. Because of this, a finishing or
        // destroyed activity still keeps the result but does not touch any views or fragments.
        activity.lecture = lecture;
        if (activity.isFinishing() || activity.getSupportFragmentManager().isDestroyed()) {
            return;
        }
        activity.hideAll();
        activity.showContent();
    }

    @Override
    public void onFailure(Exception e, Object user_data) {
        activity.showRetry();
    }
}
