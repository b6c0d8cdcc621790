/*
 * Tapping LearnedFragment's load-failed view retries the first page, but only if
 * NetworkUtil.checkNetworkWithToast returns true. The loading view is shown before the request
 * goes out.
 */
package cn.welsadex.course.control.my.learning;

import android.view.View;

import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtil;

class LearnedRetryClickListener implements View.OnClickListener {
    final LearnedFragment fragment;

    LearnedRetryClickListener(LearnedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("LearnedFragment", "click on loadFailedView");
        if (NetworkUtil.checkNetworkWithToast(fragment.getActivity())) {
            fragment.showLoading();
            fragment.loadCourses(LearnedFragment.LOAD_FIRST);
        }
    }
}
