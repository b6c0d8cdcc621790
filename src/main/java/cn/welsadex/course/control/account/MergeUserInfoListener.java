/*
 * Merges a fetched profile with the UserInfo passed as param, saves the result and closes the
 * login screen. A missing avatar or name, or a gender of -1, in the server response is filled from
 * the param. On failure the param alone is saved.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.Logger;

class MergeUserInfoListener implements ResultCallback<UserInfo> {
    final LoginActivity activity;

    MergeUserInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo, Object param) {
        // When both are null, this return leaves the activity open and saves nothing.
        if (userInfo == null && param == null) {
            return;
        }

        // For example, the server returns name A, no avatar and gender -1, and the param has
        // avatar X and gender 1. The saved user has name A, avatar X and gender 1. With a null
        // response and a non-null param, the param is saved as is.
        UserInfo paramUserInfo = (UserInfo) param;
        UserInfo userStorage = paramUserInfo;
        if (userInfo != null && userStorage != null) {
            Logger.info("LoginActivity", "得到用户信息 " + userInfo.toString());
            if (userInfo.getAvatarUrl() == null) {
                userInfo.setAvatarUrl(userStorage.getAvatarUrl());
            }
            if (userInfo.getGender() == -1) {
                userInfo.setGender(userStorage.getGender());
            }
            if (userInfo.getName() == null) {
                userInfo.setName(userStorage.getName());
            }
            userStorage = userInfo;
        }

        AccountManager.getInstance().saveUser(activity, userStorage);
        activity.finish();
    }

    @Override
    public void onFailure(Exception e, Object param) {
        Logger.info("LoginActivity", "没有得到用户信息");
        if (param != null) {
            UserInfo userInfo = (UserInfo) param;
            AccountManager.getInstance().saveUser(activity, userInfo);
        }
        activity.finish();
    }
}
