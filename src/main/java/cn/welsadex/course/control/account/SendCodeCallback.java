/*
 * Handles the reply to a verification code request during registration. Success hides progress and
 * opens the phone verification step; failure hides progress and shows a long toast chosen by the
 * server's error code.
 */
package cn.welsadex.course.control.account;

import android.util.Log;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.ToastUtil;

class SendCodeCallback implements ResultCallback<String> {
    final RegisterActivity activity;

    SendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String r, Object tag) {
        Log.i("RegisterActivity", "发送验证码成功了");
        activity.hideProgress();
        activity.openVerifyPhone();
    }

    @Override
    public void onFailure(Exception exception, Object tag) {
        activity.hideProgress();
        int errorCode = BaseApi.errorCode(exception);
        // Code 28 shows the account_name_illegal message, 10 account_exist_phone, 26
        // sendcode_illegal_phone, and any other code the generic sendcode_failed message.
        if (errorCode == 28) {
            ToastUtil.showToastWithDuration(activity.context,
                    activity.context.getString(R.string.account_name_illegal), Toast.LENGTH_LONG);
        } else if (errorCode == 10) {
            ToastUtil.showToastWithDuration(activity.context,
                    activity.context.getString(R.string.account_exist_phone), Toast.LENGTH_LONG);
        } else if (errorCode == 26) {
            ToastUtil.showToastWithDuration(activity.context,
                    activity.context.getString(R.string.sendcode_illegal_phone), Toast.LENGTH_LONG);
        } else {
            ToastUtil.showToastWithDuration(activity.context,
                    activity.context.getString(R.string.sendcode_failed), Toast.LENGTH_LONG);
        }
    }
}
