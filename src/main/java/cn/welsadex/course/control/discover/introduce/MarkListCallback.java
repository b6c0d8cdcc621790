/*
 * Delivers the fetched list to CourseIntroduceListFragment, which stores it and binds the list
 * view; a failure shows the failed view.
 */
package cn.welsadex.course.control.discover.introduce;

import cn.welsadex.course.control.api.ResultCallback;

import java.util.List;

class MarkListCallback implements ResultCallback {

    final CourseIntroduceListFragment fragment;

    MarkListCallback(CourseIntroduceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        onMarksLoaded((List) result, extra);
    }

    @Override
    public void onFailure(Exception exception, Object extra) {
        exception.printStackTrace();
        fragment.showFailedView();
    }

    public void onMarksLoaded(List marks, Object arg2) {
        // A null result is stored too; bindAdapter then skips binding, so the current view stays.
        fragment.markList = marks;
        fragment.bindAdapter();
    }
}
