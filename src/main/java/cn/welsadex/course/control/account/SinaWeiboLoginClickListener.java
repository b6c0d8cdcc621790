/*
 * Starts Sina Weibo login by showing the progress view and handing a new platform instance to the
 * activity's authorization. Unlike the QZone and WeChat buttons, this one does no network check
 * first.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;

class SinaWeiboLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SinaWeiboLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showProgress(true, activity.progressView);
        activity.authorizePlatform(new SinaWeibo(activity));
    }
}
