/*
 * Handles the next button on the account form. It reads the typed text and sends it to the phone
 * or the email reset request, or marks the field with an error if neither validator accepts it.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.EmailValidator;
import cn.welsadex.course.common.validator.PhoneNumberValidator;

/**
 * 忘记密码输入框的点击事件监听器
 */
class ResetPasswordClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    // 点击下一步,进行相应的操作
    @Override
    public void onClick(View v) {
        String phoneOrEmail = activity.accountInput.getText().toString();
        // The phone check comes first, so text that both validators accept takes the phone path.
        if (PhoneNumberValidator.getInstance().isValid(phoneOrEmail)) {
            // phone
            activity.showProgress();
            activity.requestPhoneReset(phoneOrEmail);
        } else if (EmailValidator.getInstance().isValid(phoneOrEmail)) {
            // email
            activity.showProgress();
            activity.requestMailReset(phoneOrEmail);
        } else {
            // This branch starts no request and no progress dialog, so there is nothing to hide
            // afterwards.
            activity.accountInput.setError(activity.getString(R.string.input_legal_phone_or_email));

        }
    }

}
