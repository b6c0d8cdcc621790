/*
 * Relays the result of the lecture request to CourseDetailFragment. A failure prints the exception
 * and switches the fragment to its failed view. A success casts the result to a List, stores it in
 * the fragment's lectures field, rebuilds the list through showLectures and posts a
 * CourseRefreshEvent. The tag argument is not used.
 */
package cn.welsadex.course.control.my.detail;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.CourseRefreshEvent;

import java.util.List;

class CourseDataCallback implements ResultCallback {
    final CourseDetailFragment fragment;

    CourseDataCallback(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, Object tag) {
        e.printStackTrace();
        fragment.showFailedView();
    }

    @Override
    public void onSuccess(Object result, Object tag) {
        onLecturesLoaded((List)result, tag);
    }

    @SuppressWarnings("unchecked")
	public void onLecturesLoaded(List lectureGroups, Object tag) {
    	fragment.lectures = lectureGroups;
    	fragment.showLectures();
        EventBus.getDefault().post(new CourseRefreshEvent());
    }
}
