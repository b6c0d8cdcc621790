/*
 * Handles the error view's retry button. Only when NetworkUtil.checkNetworkWithToast returns true
 * does it show the loading view and call loadInitialData, which sends a request only while
 * historyList is still null.
 */
package cn.welsadex.course.control.history;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class RetryClickListener implements View.OnClickListener {

    final HistoryFragment fragment;

    RetryClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.checkNetworkWithToast(fragment.getActivity())) {
            fragment.showLoadingView();
            fragment.loadInitialData();
        }
    }

}
