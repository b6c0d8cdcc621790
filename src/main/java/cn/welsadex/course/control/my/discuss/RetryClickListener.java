/*
 * Retries the first load from the failure page. With a network connection it shows the loading
 * view and requests the first page if nothing is loaded; without one, the tap does nothing.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
    final DiscussFragment fragment;

    RetryClickListener(DiscussFragment discussfragment) {
        this.fragment = discussfragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            fragment.showLoadingView();
            fragment.loadFirstPageIfEmpty();
        }
    }
}
