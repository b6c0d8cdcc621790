/*
 * Retries the first course load from the error view: when checkNetworkWithToast reports a
 * connection, it switches to the loading view and calls loadInitialCourses, which sends a request
 * only while no courses are cached.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
    final CourseListFragment fragment;

    RetryClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.checkNetworkWithToast(fragment.getActivity())) {
            fragment.showLoadingView();
            fragment.loadInitialCourses();
        }
    }
}
