/*
 * Final step of the WeChat login: receives the user-info result, posts it wrapped in a
 * UserInfoHolder on the EventBus, and finishes the activity. A null result goes to onFailure,
 * which posts a login-failed event and finishes instead, so both success and failure close the
 * screen.
 */
package cn.welsadex.course.wxapi;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.account.wxsdk.domain.WXUserInfoEntity;
import cn.welsadex.course.control.event.WXLoginFailedEvent;
import cn.welsadex.course.control.event.UserInfoHolder;
import cn.welsadex.course.utils.Logger;

class WXUserInfoCallback implements ResultCallback {

    final WXEntryActivity activity;

    WXUserInfoCallback(WXEntryActivity activity) {
        this.activity = activity;
    }

    public void onUserInfoSuccess(WXUserInfoEntity response, Object tag) {
        if (response != null) {
            Logger.info("WXEntryActivity", " on wx user info response " + response.toString());
            EventBus.getDefault().post(new UserInfoHolder(response));
            activity.finish();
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
        // Unchecked cast: a response of any other type throws here.
        onUserInfoSuccess((WXUserInfoEntity) response, tag);
    }
}
