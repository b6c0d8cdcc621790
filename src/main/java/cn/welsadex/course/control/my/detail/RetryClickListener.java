/*
 * Retries loading after a failure: when the network check passes it shows the loading view and
 * calls loadLectures, which sends a request only while lectures is still null.
 */
package cn.welsadex.course.control.my.detail;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
    final CourseDetailFragment fragment;
    RetryClickListener(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.checkNetworkWithToast(fragment.getActivity())) {
            fragment.showLoadingView();
            fragment.loadLectures();
        }
    }
}
