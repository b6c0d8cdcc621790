/*
 * Applies the result of the activity's already-commented check. On success it shows the evaluated
 * view and hides the button only when the server answered true. On failure it shows the view whose
 * tap retries the check.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;

class EvaluateRequestCallback implements ResultCallback {
    final EvaluateActivity activity;

    EvaluateRequestCallback(EvaluateActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Boolean isEvaluated, Object extra) {
        Logger.debug(EvaluateActivity.TAG, " is evaluated " + isEvaluated);
        // A null answer counts as not evaluated, so the button is shown.
        if (isEvaluated != null && isEvaluated) this.activity.evaluateButton.setVisibility(View.GONE);
        else this.activity.evaluateButton.setVisibility(View.VISIBLE);
        this.activity.showEvaluatedView();
    }

    @Override
    public void onFailure(Exception exception, Object extra) {
        exception.printStackTrace();
        this.activity.showEvaluateButton();
    }

    @Override
    public void onSuccess(Object response, Object extra) {
        onSuccess((Boolean) response, extra);
    }
}
