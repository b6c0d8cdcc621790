/*
 * Drives the resend countdown on the phone reset screen. Each tick converts the remaining
 * milliseconds with DateUtil.toSeconds and passes them to updateCountdown; when the timer finishes
 * it resets the label and enables the resend control again.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import android.os.CountDownTimer;

import cn.welsadex.course.utils.DateUtil;

class ResendCountDownTimer extends CountDownTimer {
    final ResetPasswordByPhoneActivity activity;

    ResendCountDownTimer(ResetPasswordByPhoneActivity activity, long millisInFuture,
                         long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.updateCountdown(0);
        // updateCountdown(0) always disables the control, so enabling it has to come after that
        // call or the control would stay disabled.
        activity.resendButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.updateCountdown(DateUtil.toSeconds(millisUntilFinished));
    }

}
