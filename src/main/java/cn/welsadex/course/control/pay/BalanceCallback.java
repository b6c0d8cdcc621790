/*
 * Callback for the asynchronous red-envelope query that PayActivity.queryCoupon starts. It stores
 * the returned integer as balanceAmount and sets couponLoaded.
 */
package cn.welsadex.course.control.pay;

import cn.welsadex.course.control.api.ResultCallback;

class BalanceCallback implements ResultCallback {
    final PayActivity activity;

    BalanceCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, Object tag) {
        // A failed query switches the screen to the progress view, where a tap calls loadData to
        // retry.
        activity.showProgress();
    }

    /**
     * The balance view is refreshed only when the other query has also finished, because each
     * query's callback checks the other's flag.
     */
    public void onBalanceLoaded(Integer object, Object tag) {
        activity.couponLoaded = true;
        activity.balanceAmount = object;
        if (activity.balanceLoaded) {
            activity.refreshBalanceView();
        }
    }

    @Override
    public void onSuccess(Object result, Object tag) {
        // The result is cast to Integer and unboxed into the int field, so a null result would
        // throw a NullPointerException.
        onBalanceLoaded((Integer) result, tag);
    }
}
