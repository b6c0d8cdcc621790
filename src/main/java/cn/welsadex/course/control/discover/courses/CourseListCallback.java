/*
 * Receives course-page results for CourseListFragment; the data argument is the Float request tag
 * that was passed with the request. Successful pages are merged into the fragment's shared course
 * list, the pull states are closed and the adapter is refreshed. A null page goes down the failure
 * path.
 */
package cn.welsadex.course.control.discover.courses;

import java.util.ArrayList;
import java.util.List;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;

class CourseListCallback implements ResultCallback {
    final CourseListFragment  fragment;

    CourseListCallback(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, Object data) {
        e.printStackTrace();
        Float type = (Float) data;
        // Refresh is stopped on every failure; a failed load-more also shows an error footer, and
        // a failed initial load switches to the error view.
        fragment.gridView.stopRefresh();
        if (type.equals(CourseListFragment.REQUEST_LOAD_MORE)) {
            fragment.gridView.stopLoadMoreWithError();
        } else if (type.equals(CourseListFragment.REQUEST_INIT)) {
            fragment.showFailedView();
        }
    }

    @Override
    public void onSuccess(Object result, Object data) {
        List courses = (List)result;
        handleCourses(courses, data);
    }

    public void handleCourses(List result, Object data) {
        Float type = (Float) data;
        if (result == null) {
            onFailure(new Exception(" response is null "), data);
        } else {
            if (fragment.courses == null) {
                fragment.courses = new ArrayList();
            }
            Logger.info("CourseListFragment", " onSuccess" + type);
            if (type.equals(CourseListFragment.REQUEST_INIT)
                    || type.equals(CourseListFragment.REQUEST_REFRESH)) {
                // Initial and refresh pages replace the list; load-more pages are appended.
                fragment.courses.clear();
            }
            fragment.courses.addAll(result);
            if (type == CourseListFragment.REQUEST_LOAD_MORE) {
                fragment.gridView .stopLoadMore();
            } else if (type == CourseListFragment.REQUEST_REFRESH) {
                fragment.gridView.stopRefresh();
            }

            Logger.info("CourseListFragment", " setPullLoadEnable " + (result.size() == 20));
            // A page of exactly 20, the size requestCourses asks for, keeps load-more on; a page
            // of 13 means the end was reached, so pulling up is disabled.
            fragment.gridView.setPullLoadEnable(result.size() != 20 ? false : true);
            fragment.updateCourses(fragment.courses);
            if (type.equals(CourseListFragment.REQUEST_INIT)) {
                fragment.showDataView();
            }
        }
    }

}
