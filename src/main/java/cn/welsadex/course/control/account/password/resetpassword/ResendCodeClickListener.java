/*
 * Handles a tap on the resend-code control: it shows a progress dialog with the sending_code text,
 * then asks the phone reset screen to request a new code.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import android.view.View;

import cn.welsadex.course.R;

class ResendCodeClickListener implements View.OnClickListener {
    final ResetPasswordByPhoneActivity activity;

    ResendCodeClickListener(ResetPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress(activity.getString(R.string.sending_code));
        activity.requestCode();
    }
}
