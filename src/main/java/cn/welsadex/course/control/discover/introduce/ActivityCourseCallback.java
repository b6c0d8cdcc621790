package cn.welsadex.course.control.discover.introduce;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.course.Course;

class ActivityCourseCallback implements ResultCallback {

    final CourseIntroduceActivityTV activity;

    ActivityCourseCallback(CourseIntroduceActivityTV activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        onCourseLoaded((Course) result, extra);
    }

    @Override
    public void onFailure(Exception exception, Object extra) {
        exception.printStackTrace();
        activity.showFailedView();
    }

    /**
     * A null course is ignored and isLoaded stays false, so the view is left as it is and
     * never bound.
     */
    public void onCourseLoaded(Course course, Object arg2) {
        if (course != null) {
            activity.course = course;
            activity.isLoaded = true;

            // Bind only if the list has already arrived; otherwise ActivityListCallback binds when
            // it does.
            if (activity.listLoaded) {
                activity.bindCourse();
                activity.showDataView();
            }
        }
    }

}
