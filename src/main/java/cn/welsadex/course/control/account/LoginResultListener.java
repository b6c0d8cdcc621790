/*
 * Receives the result of a name-and-password login. On success it records the typed user name,
 * stores the id and token and requests push tags. It then asks the server for the full profile
 * through loginInfoCallback. On failure it hides progress and maps the error code to a field
 * error, a redirect or a toast.
 */
package cn.welsadex.course.control.account;

import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.control.account.phone.VerifyPhoneActivity;
import cn.welsadex.course.control.push.tags.PushTagManager;
import cn.welsadex.course.domain.entity.account.LoginEntity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

class LoginResultListener implements ResultCallback<LoginEntity> {
    final LoginActivity activity;

    LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final LoginEntity userEntity, Object param) {
        // The user name is saved before the response is checked, so it is kept even when the
        // response lacks an id or token.
        AccountStorage.getInstance().saveLastUserName(activity, activity.userName);

        // An incomplete response returns silently, without hiding progress or showing any message.
        if (userEntity == null || userEntity.getUserId() == null || userEntity.getToken() == null) {
            return;
        }

        PushTagManager.getInstance().requestTags(activity, userEntity.getUserId(), userEntity.getToken());
        AccountStorage.getInstance().saveIdAndToken(activity, userEntity.getUserId(), userEntity.getToken());

        // This UserInfo holds only the id and token and is passed as param to loginInfoCallback
        // alongside the profile request.
        UserInfo userInfo = new UserInfo();
        userInfo.setId(userEntity.getUserId());
        userInfo.setToken(userEntity.getToken());
        UserApi.getInstance().getUserInfo(userEntity.getUserId(), userEntity.getToken(), activity.loginInfoCallback, userInfo);
    }

    @Override
    public void onFailure(Exception ex, Object param) {
        activity.showProgress(false, activity.progressView);

        // The code picks the reaction. Codes 12 and 36 put an error on the account field and focus
        // it. Code 41 opens phone verification for the same user name. Code 45 and every other
        // code show a toast.
        int errorCode = BaseApi.errorCode(ex);
        Logger.error("LoginActivity", " error " + errorCode);
        if (errorCode == 12) {
            activity.accountEdit.setError(activity.getString(R.string.username_incorrect));
            activity.accountEdit.requestFocus();

        } else if (errorCode == 41) {
            ToastUtil.showToast(activity, R.string.phone_not_verify);
            VerifyPhoneActivity.start3(activity, 2, null, activity.userName);

        } else if (errorCode == 36) {
            activity.accountEdit.setError(activity.getString(R.string.password_incorrect));
            activity.accountEdit.requestFocus();

        } else if (errorCode == 45) {
            Toast.makeText(activity, activity.getString(R.string.username_not_register), Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(activity, activity.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
        }

        ex.printStackTrace();
    }
}
