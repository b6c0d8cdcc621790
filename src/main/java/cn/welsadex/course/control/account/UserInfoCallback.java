/*
 * Applies a freshly fetched profile: when both the fetched and the current user exist and differ
 * by equals, it stores the new one through updateUser and posts a full update event; otherwise
 * nothing changes. Failures are only logged.
 */
package cn.welsadex.course.control.account;

import android.content.Context;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.UserUpdateEvent;
import cn.welsadex.course.control.event.UserUpdateType;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.Logger;

import de.greenrobot.event.EventBus;

class UserInfoCallback implements ResultCallback<UserInfo> {
    final UserInfoRefresher refresher;

    UserInfoCallback(UserInfoRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void onSuccess(UserInfo userInfo, Object tag) {
        Logger.debug(UserInfoRefresher.TAG, "得到了用户的信息" + userInfo);
        UserInfo oldInfo = AccountManager.getInstance().getUser();
        if (userInfo != null && oldInfo != null && !oldInfo.equals(userInfo)) {
            Logger.debug(UserInfoRefresher.TAG, " 更新用户信息");
            // The request tag is the Context that UserInfoRefresher passed, so this cast holds for
            // refreshes started there.
            AccountManager.getInstance().updateUser((Context) tag, userInfo);
            EventBus.getDefault().post(new UserUpdateEvent(UserUpdateType.ALLUpdate, userInfo));
        }
    }

    @Override
    public void onFailure(Exception volleyError, Object tag) {
        Logger.log(UserInfoRefresher.TAG, "拉取用户信息失败");
    }
}
