/*
 * Retry tap handler for the list page's failed view: once the network check passes, it shows the
 * loading view and fetches the list unless one is already held.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class CourseIntroduceRetryListener implements View.OnClickListener{

    final CourseIntroduceListFragment fragment;

    CourseIntroduceRetryListener(CourseIntroduceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.checkNetworkWithToast(fragment.getActivity())) {
            fragment.showLoadingView();
            fragment.loadMarksIfNeeded();
        }
    }

}
