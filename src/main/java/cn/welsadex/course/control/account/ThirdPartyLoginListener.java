/*
 * Completes a third-party login on the server side. A valid result stores the id and token,
 * requests push tags and shows a success toast. What follows depends on param, the UserInfo sent
 * with the request. For a new user, the profile is sent to the server and saved locally at once.
 * For an existing user, the server profile is fetched with the param attached. With no param, the
 * fetch uses a bare record holding only id and token.
 */
package cn.welsadex.course.control.account;

import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.control.event.IndexValueHolder;
import cn.welsadex.course.control.push.tags.PushTagManager;
import cn.welsadex.course.domain.entity.account.LoginEntity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.Logger;

class ThirdPartyLoginListener implements ResultCallback<LoginEntity> {
    final LoginActivity activity;

    ThirdPartyLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginEntity loginResult, Object param) {
        // A result without an id or token returns silently and leaves the progress view as it is.
        if (loginResult == null || loginResult.getUserId() == null || loginResult.getToken() == null) {
            return;
        }

        AccountStorage.getInstance().saveIdAndToken(activity, loginResult.getUserId(), loginResult.getToken());
        PushTagManager.getInstance().requestTags(activity, loginResult.getUserId(), loginResult.getToken());
        Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT).show();

        UserInfo userInfo = (UserInfo) param;
        if (userInfo != null) {
            Logger.info("LoginActivity", "第三方用户登陆信息" + userInfo.toString());
            // The server's id and token overwrite those in the param, so later saves and requests
            // carry the server account.
            userInfo.setId(loginResult.getUserId());
            userInfo.setToken(loginResult.getToken());
            if (loginResult.isNewUser()) {
                Logger.info("LoginActivity", " 用户是新用户 ");
                UserApi.getInstance().updateProfile(
                        loginResult.getUserId(),
                        loginResult.getToken(),
                        userInfo.getAvatarUrl(),
                        userInfo.getEmail(),
                        null,
                        userInfo.getName(),
                        userInfo.getGender(),
                        activity.updateProfileCallback,
                        null);

                // The user is saved to both stores right after the update call, so the local save
                // does not depend on updateProfileCallback.
                AccountStorage.getInstance().saveUser(activity, userInfo);
                AccountManager.getInstance().saveUser(activity, userInfo);
            } else {
                Logger.info("LoginActivity", " 用户是旧用户 ");
                UserApi.getInstance().getUserInfo(loginResult.getUserId(), loginResult.getToken(), activity.userInfoCallback, userInfo);
            }

        } else {
            UserInfo freshUserInfo = new UserInfo();
            freshUserInfo.setId(loginResult.getUserId());
            freshUserInfo.setToken(loginResult.getToken());
            UserApi.getInstance().getUserInfo(loginResult.getUserId(), loginResult.getToken(), activity.userInfoCallback, freshUserInfo);
        }

        // This runs for every valid result, whichever profile branch was taken. A count of 0 posts
        // no event.
        if (loginResult.getRedEnvelopeCount() > 0) {
            EventBus.getDefault().post(new IndexValueHolder(loginResult.getRedEnvelopeCount()));
        }
    }

    @Override
    public void onFailure(Exception ex, Object param) {
        activity.showProgress(false, activity.progressView);
        Toast.makeText(activity, activity.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
    }
}
