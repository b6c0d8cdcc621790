/*
 * Finishes login after the user-profile request returns. The activity is closed first, and then a
 * profile is saved through the account manager. The request's param carries a UserInfo, which is
 * saved instead when the response is null or the request fails.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

class GetUserInfoListener implements ResultCallback<UserInfo> {
    final LoginActivity activity;

    GetUserInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo, Object param) {
        // Finishing comes before any branch, so the login screen closes on every success outcome,
        // even when the response is empty.
        activity.finish();
        UserInfo paramUserInfo = (UserInfo) param;
        if (userInfo == null) {
            Logger.warn("LoginActivity", " mLoginGetUerInfoListener response is null");
            ToastUtil.showToast(activity, activity.getString(R.string.store_success));

            AccountManager.getInstance().saveUser(activity, paramUserInfo);
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.store_success));

            AccountManager.getInstance().saveUser(activity, userInfo);
        }
    }

    @Override
    public void onFailure(Exception e, Object param) {
        activity.finish();
        Logger.info("LoginActivity", "没有得到用户信息");
        // With no UserInfo in param, a failure only closes the screen and logs; no user is saved.
        if (param != null) {
            UserInfo userInfo = (UserInfo) param;
            ToastUtil.showToast(activity, activity.getString(R.string.store_success));

            AccountManager.getInstance().saveUser(activity, userInfo);
        }
    }
}
