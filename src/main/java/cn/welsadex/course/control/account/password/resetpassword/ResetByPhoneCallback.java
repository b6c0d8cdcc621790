/*
 * Receives the result of sending a reset code for a phone number entered on ResetPasswordActivity.
 * On failure it hides the progress dialog and shows a toast chosen by error code; on success it
 * opens the step-two phone screen with the number.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.ToastUtil;

class ResetByPhoneCallback implements ResultCallback {
    final ResetPasswordActivity activity;

    ResetByPhoneCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception, Object v) {
        activity.hideProgress();
        int errorCode = BaseApi.errorCode(exception);
        // Codes 28 and 36 each get their own message; every other code shows code_sent_failed.
        if (errorCode == 28) {
            ToastUtil.showToastWithDuration(activity, activity.getString(R.string.cant_recognize_phone), 1);
        } else if (errorCode == 36) {
            ToastUtil.showToastWithDuration(activity, activity.getString(R.string.over_phone_reset_limit), 1);
        } else {
            ToastUtil.showToastWithDuration(activity, activity.getString(R.string.code_sent_failed), 1);
        }
    }

    @Override
    public void onSuccess(Object o, Object v) {
        // Unlike the mail callback, the success response here is cast to String.
        onPhoneResetSuccess((String) o, v);
    }

    // 验证码发送成功
    public void onPhoneResetSuccess(String response, Object v) {
        // v is the phone number that requestPhoneReset passes as its extra argument.
        String phone = (String) v;
        // The account form is not finished here, so going back from step two returns to it.
        ResetPasswordByPhoneActivity.start2(activity, phone);
        activity.hideProgress();
    }
}
