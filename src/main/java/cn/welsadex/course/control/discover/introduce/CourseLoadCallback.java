/*
 * Receives the result of a course fetch for CourseIntroduceActivity: a loaded course is stored on
 * the activity, bound and shown, while a failure switches to the failed view.
 */
package cn.welsadex.course.control.discover.introduce;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.course.Course;

class CourseLoadCallback implements ResultCallback {
	final CourseIntroduceActivity activity;

	CourseLoadCallback(CourseIntroduceActivity activity) {
		this.activity = activity;
	}

	public void onCourseLoaded(Course result, Object state) {
		// A null result changes nothing, so the screen keeps its current view.
		if (result != null) {
			activity.course = result;
			activity.bindCourse();
			activity.showDataView();
		}
	}

	@Override
	public void onFailure(Exception e, Object state) {
		e.printStackTrace();
		activity.showFailedView();
	}

	@Override
	public void onSuccess(Object result, Object state) {
		onCourseLoaded((Course) result, state);
	}

}
