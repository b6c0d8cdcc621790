/*
 * Handles the server's reply to the final phone reset. On failure it hides the progress dialog and
 * shows a toast chosen by error code; on success it shows reset_success, opens LoginActivity and
 * finishes the phone screen.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import android.content.Intent;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 修改密码的回调
 */
class ResetPasswordResultCallback implements ResultCallback {
    final ResetPasswordByPhoneActivity activity;

    ResetPasswordResultCallback(ResetPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception, Object v) {
        // 验证失败之后执行
        activity.hideProgress();
        int errorCode = BaseApi.errorCode(exception);
        // Codes 36 and 27 each get their own message; any other code shows send_mail_reset_failed.
        if (errorCode == 36) {
            ToastUtil.showToast(activity.context,
                    activity.getString(R.string.over_phone_reset_limit));
        } else if (errorCode == 27) {
            ToastUtil.showToast(activity.context,
                    activity.getString(R.string.wrong_code));
        } else {
            ToastUtil.showToast(activity.context,
                    activity.getString(R.string.send_mail_reset_failed));
        }
    }

    @Override
    public void onSuccess(Object o, Object v) {
        // The success response is cast to JSONObject; v is null because requestReset passes no
        // extra value.
        onPasswordReset((JSONObject) o, v);
    }

    public void onPasswordReset(JSONObject response, Object v) {
        ToastUtil.showToast(activity.context, activity.getString(R.string.reset_success));
        activity.hideProgress();
        Intent intent = new Intent();
        // Only the phone screen is finished, so the account form stays in the back stack below the
        // login screen.
        intent.setClass(activity.context, LoginActivity.class);
        activity.context.startActivity(intent);
        activity.finish();
    }
}
