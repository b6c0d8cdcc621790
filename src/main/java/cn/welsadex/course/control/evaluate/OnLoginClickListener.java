/*
 * Reruns the activity's already-commented check when the view shown after a failed check is
 * tapped, after confirming a network connection and showing the loading view.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class OnLoginClickListener implements View.OnClickListener {
    final EvaluateActivity activity;

    OnLoginClickListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isConnected = NetworkUtil.checkNetworkWithToast(this.activity);
        if (isConnected) {
            this.activity.showLoading();
            this.activity.checkEvaluated();
        }
    }
}
