/*
 * Starts QZone login only when the network check passes. The progress view is shown before
 * authorization begins; hiding it is left to the later result callbacks.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;
import cn.sharesdk.tencent.qzone.QZone;

class QZoneLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    QZoneLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.checkNetworkWithToast(activity)) {
            activity.showProgress(true, activity.progressView);
            activity.authorizePlatform(new QZone(activity));
        }
    }
}
