/*
 * Handles taps on VerifyPhoneActivity's countdown text, which CodeCountDownTimer enables only when
 * the 60-second wait ends. The mode decides which API sends the new code. Modes 1 and 3 use
 * requestCode and mode 2 uses requestCallCode, and any other mode, such as 0 when the intent
 * carried no extras, does nothing.
 */
package cn.welsadex.course.control.account.phone;

import android.text.TextUtils;
import android.view.View;

class ResendCodeClickListener implements View.OnClickListener {
    
    private final VerifyPhoneActivity mActivity;
    
    ResendCodeClickListener(VerifyPhoneActivity verifyPhoneActivity) {
        this.mActivity = verifyPhoneActivity;
    }
    
    @Override
    public void onClick(View v) {
        if (mActivity.phoneModify == 1) {
            // In mode 1 an empty or null number sends nothing. Mode 3 sends without this check.
            if (!TextUtils.isEmpty(mActivity.phoneNumber)) {
                mActivity.requestCode(mActivity.phoneNumber);
            }
        } else if (mActivity.phoneModify == 3) {
            mActivity.requestCode(mActivity.phoneNumber);
        } else if (mActivity.phoneModify == 2) {
            mActivity.requestCallCode(mActivity.phoneNumber);
        }
    }
}
