/*
 * Handles the result of a resend request from ResetPasswordByPhoneActivity. In both cases it hides
 * the progress dialog first. A failure shows a toast picked by error code; a success shows
 * code_has_sent and starts a new 60-second countdown.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import android.util.Log;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.ToastUtil;

/**
 * 发送验证码的回调类
 */
class SendCodeCallback implements ResultCallback {
    final ResetPasswordByPhoneActivity activity;

    SendCodeCallback(ResetPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception, Object v) {

        activity.hideProgress();
        // Only code 28 has its own message; every other code shows code_sent_failed. No countdown
        // starts, so the resend control keeps its state and can be tapped again.
        if (BaseApi.errorCode(exception) == 28) {
            ToastUtil.showToastWithDuration(activity.context, activity.context.getString(
                    R.string.cant_recognize_phone), 1);
        } else {
            ToastUtil.showToastWithDuration(activity.context,
                    activity.context.getString(R.string.code_sent_failed), 1);
        }
    }

    @Override
    public void onSuccess(Object o, Object v) {
        onCodeSent((String) o, v);
    }

    // 验证码发送成功
    public void onCodeSent(String response, Object v) {
        Log.i(ResetPasswordByPhoneActivity.TAG, "发送验证码成功了");
        activity.hideProgress();
        ToastUtil.showToastWithDuration(activity.context, activity.context.getString(R.string.code_has_sent), 1);
        // The timer's ticks go through updateCountdown, which disables the resend control until
        // the timer finishes.
        activity.startCountdown();
    }
}
