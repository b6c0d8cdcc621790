/*
 * Callback for the AccountIdJob that PayActivity.queryBalance queues. It stores the reported
 * integer as couponAmount and sets balanceLoaded.
 */
package cn.welsadex.course.control.pay;

import cn.welsadex.course.control.event2.AccountIdCallback;

/**
 * 余额信息
 *
 */
class QueryResultListener implements AccountIdCallback {
    final PayActivity activity;

    QueryResultListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountId(int accountId) {
        activity.balanceLoaded = true;
        activity.couponAmount = accountId;
        // The balance view is refreshed only once BalanceCallback has also reported, so it never
        // shows half-loaded amounts.
        if (activity.couponLoaded) {
            activity.refreshBalanceView();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        e.printStackTrace();
        // On failure the stack trace is printed and the progress view is shown, where a tap
        // retries through loadData.
        activity.showProgress();
    }


}
