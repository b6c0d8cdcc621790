/*
 * Receives the related-course list for CourseIntroduceActivityTV and, together with the course
 * callback, holds back binding until both have arrived: whichever result comes second binds the
 * course and shows the data view.
 */
package cn.welsadex.course.control.discover.introduce;

import cn.welsadex.course.control.api.ResultCallback;

import java.util.List;

class ActivityListCallback implements ResultCallback{

    final CourseIntroduceActivityTV activity;

    ActivityListCallback(CourseIntroduceActivityTV activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        onListLoaded((List) result, extra);
    }

    @Override
    public void onFailure(Exception exception, Object extra) {
        exception.printStackTrace();
        activity.showFailedView();
    }

    public void onListLoaded(List courses, Object extra) {
        // Unlike the course result, a null list is still stored and counts as loaded.
        activity.relatedCourses = courses;
        activity.listLoaded = true;

        if (activity.isLoaded) {
            activity.bindCourse();
            activity.showDataView();
        }
    }
}
