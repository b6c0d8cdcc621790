/*
 * Handles the result of exchanging a WeChat auth code for an access token. On success it goes
 * straight on to the user-info request and passes along the activity's second callback, which then
 * decides when the activity closes. Any failure or null token posts a login-failed event and
 * finishes the activity.
 */
package cn.welsadex.course.wxapi;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.account.wxsdk.WeChatAuth;
import cn.welsadex.course.control.account.wxsdk.domain.AccessToken;
import cn.welsadex.course.control.event.WXLoginFailedEvent;
import cn.welsadex.course.utils.Logger;

class WXAuthCallback implements ResultCallback {

    final WXEntryActivity activity;

    WXAuthCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    public void onAuthSuccess(AccessToken response, Object tag) {
        Logger.info("WXEntryActivity", " WXAuthEntity response ");
        if (response != null) {
            WeChatAuth.requestUserInfo(
                    response.getAccessToken(),
                    response.getOpenId(),
                    activity.userInfoCallback, null);
        } else {
            onFailure(new Exception(" null response"), tag);
        }
    }

    @Override
    public void onFailure(Exception e, Object tag) {
        e.printStackTrace();
        EventBus.getDefault().post(new WXLoginFailedEvent());
        activity.finish();
    }

    @Override
    public void onSuccess(Object response, Object tag) {
        // The response is cast unchecked, so anything other than an AccessToken throws here.
        onAuthSuccess((AccessToken) response, tag);
    }
}
