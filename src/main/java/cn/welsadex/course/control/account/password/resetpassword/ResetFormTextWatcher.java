/*
 * Keeps the submit button on the phone reset form enabled only while the code has at least 4
 * characters and both password fields reach PasswordValidator.MIN_LENGTH. One instance is attached
 * to all three inputs, so each edit rechecks every field.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import android.text.Editable;
import android.text.TextWatcher;

import cn.welsadex.course.common.validator.PasswordValidator;

class ResetFormTextWatcher implements TextWatcher {
    final ResetPasswordByPhoneActivity activity;

    ResetFormTextWatcher(ResetPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only lengths are checked here; matching and the full password rules are left to
        // SubmitResetClickListener. Example: the code "123" keeps the button disabled whatever the
        // passwords are.
        if (activity.newPasswordInput.getText().length() >= PasswordValidator.MIN_LENGTH
                && activity.codeInput.getText().length() >= 4
                && activity.confirmPasswordInput.getText().length() >= PasswordValidator.MIN_LENGTH) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
