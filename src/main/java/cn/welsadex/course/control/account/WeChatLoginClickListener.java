/*
 * Starts WeChat authorization through the activity's weixinApi once the network check passes.
 * Unlike the QZone button, no progress view is shown here.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.control.account.wxsdk.WeChatAuth;
import cn.welsadex.course.utils.NetworkUtil;

class WeChatLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WeChatLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.checkNetworkWithToast(activity)) {
            WeChatAuth.sendAuthRequest(activity, activity.weixinApi);
        }
    }
}
