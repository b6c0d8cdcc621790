/*
 * Tapping LearningFragment's load-failed view retries its first page, but only when
 * NetworkUtil.checkNetworkWithToast returns true. The loading view is shown before the request is
 * sent.
 */
package cn.welsadex.course.control.my.learning;

import android.view.View;

import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtil;

class LearningRetryClickListener implements View.OnClickListener {
    final LearningFragment fragment;

    LearningRetryClickListener(LearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Logger.debug("LearningFragment", "click on loadFailedView");
        if (NetworkUtil.checkNetworkWithToast(fragment.getActivity())) {
            fragment.showLoading();
            fragment.loadCourses(LearningFragment.LOAD_FIRST);
        }
    }
}
