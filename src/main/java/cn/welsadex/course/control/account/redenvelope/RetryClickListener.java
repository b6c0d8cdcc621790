/*
 * Retries loading when the error view is tapped, but only if the network check passes. loadData
 * then sends again only the requests whose loaded flags are still false.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
    final RedEnvelopeActivity activity;

    RetryClickListener(RedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(NetworkUtil.checkNetworkWithToast(activity)) {
            activity.showLoading();
            activity.loadData(RedEnvelopeActivity.MODE_REFRESH);
        }
    }
}
