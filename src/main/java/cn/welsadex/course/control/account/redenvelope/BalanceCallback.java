/*
 * Handles the result of the red-envelope balance request that RedEnvelopeActivity starts: on
 * success it stores the count, shows it and sets the loaded flag; on failure it clears the flag
 * and shows the error view.
 */
package cn.welsadex.course.control.account.redenvelope;

import cn.welsadex.course.control.account.AccountStorage;
import cn.welsadex.course.control.api.ResultCallback;

class BalanceCallback implements ResultCallback {
    final RedEnvelopeActivity activity;

    BalanceCallback(RedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, Object tag) {
        activity.balanceLoaded = false;
        activity.showError();
    }

    @Override
    public void onSuccess(Object result, Object tag) {
        Integer value = (Integer) result;

        AccountStorage.getInstance().saveRedEnvelopeCount(activity, value);
        // The count is divided by 100 as a float, so 1250 shows as 12.5.
        activity.balanceText.setText(Float.toString(value/100f));
        activity.balanceLoaded = true;
    }

}
