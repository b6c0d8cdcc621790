/*
 * Handles the reply to the resend requests that VerifyPhoneActivity makes through requestCode and
 * requestCallCode, both of which use this one object. Success shows send_code_ok and restarts the
 * 60-second countdown, which disables the resend text again on each tick. Failure only shows a
 * toast. The resend text is not disabled on failure, so it stays tappable.
 */
package cn.welsadex.course.control.account.phone;

import android.util.Log;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.ToastUtil;

class SendCodeCallback implements ResultCallback {
    
    private final VerifyPhoneActivity mActivity;
    
    SendCodeCallback(VerifyPhoneActivity verifyPhoneActivity) {
        this.mActivity = verifyPhoneActivity;
    }
    
    @Override
    public void onFailure(Exception ex, Object data) {
        mActivity.hideProgress();
        int errorCode = BaseApi.errorCode(ex);
        // Code 28 shows msg_send_too_freq, and every other code shows error_send_code_fail.
        if (errorCode == 28) {
            ToastUtil.showToastWithDuration(mActivity.context,
                    mActivity.context.getString(R.string.msg_send_too_freq), 1);
        } else {
            ToastUtil.showToastWithDuration(mActivity.context,
                    mActivity.context.getString(R.string.error_send_code_fail), 1);
        }
    }
    
    @Override
    public void onSuccess(Object response, Object data) {
        onCodeSent((String) response, data);
    }
    
    public void onCodeSent(String response, Object data) {
        Log.i(VerifyPhoneActivity.TAG, "发送验证码成功了");
        mActivity.hideProgress();
        ToastUtil.showToastWithDuration(mActivity.context,
                mActivity.context.getString(R.string.send_code_ok), 1);
        // Restarting here, only after a confirmed send, means a failed resend does not lock the
        // user out for another minute.
        mActivity.startCountdown();
    }
}
