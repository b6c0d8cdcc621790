/*
 * Completes an email registration from RegisterActivity. On success it remembers the account name,
 * stores the returned id and token, builds a minimal UserInfo from them, saves it through
 * AccountManager, asks UserInfoRefresher to fetch the full profile, closes the screen, and posts
 * an IndexValueHolder event for any gift red envelopes. On failure it hides progress and picks a
 * toast by the server error code.
 */
package cn.welsadex.course.control.account;

import android.util.Log;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.ClassTagHolder;
import cn.welsadex.course.control.event.IndexValueHolder;
import cn.welsadex.course.domain.entity.account.LoginEntity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

import de.greenrobot.event.EventBus;

class EmailRegisterCallback implements ResultCallback<LoginEntity> {

    final RegisterActivity activity;

    EmailRegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginEntity loginEntity, Object tag) {
        Log.i("RegisterActivity", "邮箱注册成功");
        if (loginEntity != null) {
            AccountStorage.getInstance().saveLastUserName(activity.context, activity.account);
            AccountStorage.getInstance().saveIdAndToken(activity.context, loginEntity.getUserId(),
                    loginEntity.getToken());
            // The user starts with only id and token; the rest of the profile arrives through the
            // refresh below.
            UserInfo user = new UserInfo();
            user.setId(loginEntity.getUserId());
            user.setToken(loginEntity.getToken());
            Toast.makeText(activity.context, activity.context.getString(R.string.register_successfully),
                    Toast.LENGTH_LONG).show();

            EventBus.getDefault().post(new ClassTagHolder());

            // saveUser must run before the refresh: UserInfoCallback updates only when
            // AccountManager already holds a user, and the refresh reads the id and token saved
            // here.
            AccountManager.getInstance().saveUser(activity.context, user);
            //刷新一下用户信息
            UserInfoRefresher.getInstance().refresh(activity.context);
            activity.finish();
            activity.hideProgress();
            // Posted only for a positive count; for example a count of 2 posts
            // IndexValueHolder(2), while 0 posts nothing.
            if (loginEntity.getRedEnvelopeCount() > 0) {
                Logger.debug("RegisterActivity", " 已经赠送了红包" + loginEntity.getRedEnvelopeCount());
                EventBus.getDefault().post(new IndexValueHolder(loginEntity.getRedEnvelopeCount()));
            }
        }
    }

    @Override
    public void onFailure(Exception exception, Object tag) {
        activity.hideProgress();
        int errorCode = BaseApi.errorCode(exception);
        // Error code 5 shows the account_exist_email message, 7 the mismatch_identify_code
        // message, and any other code the generic register_failed message.
        if (errorCode == 5) {
            ToastUtil.showToast(activity.context, activity.context.getString(R.string.account_exist_email));
        } else if (errorCode == 7) {
            ToastUtil.showToast(activity.context, activity.context.getString(R.string.mismatch_identify_code));
        } else {
            ToastUtil.showToast(activity.context, activity.context.getString(R.string.register_failed));
        }
    }
}
