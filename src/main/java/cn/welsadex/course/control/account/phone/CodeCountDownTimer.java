package cn.welsadex.course.control.account.phone;

import android.os.CountDownTimer;

import cn.welsadex.course.utils.DateUtil;

/**
 * Drives VerifyPhoneActivity's resend countdown. Only onFinish re-enables the resend text.
 */
class CodeCountDownTimer extends CountDownTimer {
    
    private final VerifyPhoneActivity mActivity;
    
    /**
     * Constructor.
     *
     * @param verifyPhoneActivity the {@link VerifyPhoneActivity}.
     * @param millisInFuture the total duration in ms.
     * @param countDownInterval the display interval in ms.
     */
    CodeCountDownTimer(VerifyPhoneActivity verifyPhoneActivity, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mActivity = verifyPhoneActivity;
    }
    
    @Override
    public void onFinish() {
        mActivity.updateCountdown(0);
        mActivity.countdownText.setEnabled(true);
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining milliseconds are shown in seconds through DateUtil.toSeconds.
        mActivity.updateCountdown(DateUtil.toSeconds(millisUntilFinished));
    }
}
