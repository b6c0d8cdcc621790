package cn.welsadex.course.control.account.password.resetpassword;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Next is enabled while the phone or email field holds text. Which of the two it is, is decided on
 * click by ResetPasswordClickListener.
 */
class AccountInputWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    AccountInputWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.nextButton.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
