/*
 * Turns the set-password button on only while the new password and its confirmation both have a
 * length the validator accepts, re-checking after every edit in either field.
 */
package cn.welsadex.course.control.account.password;

import android.text.Editable;
import android.text.TextWatcher;

import cn.welsadex.course.common.validator.PasswordValidator;

class SetPasswordTextWatcher implements TextWatcher {

    final SetPasswordActivity activity;

    SetPasswordTextWatcher(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start,
                                  int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s,
                              int start,
                              int before,
                              int count) {
        // Both fields are read on each change, since the same watcher is attached to both. For
        // example, a valid-length new password with an empty confirmation keeps the button off if
        // the validator rejects length zero; whether the two values match is checked only on
        // submit.
        if ((PasswordValidator.getInstance()
                .isValidLength(activity
                        .newPasswordInput
                        .getText()
                        .toString()
                        .length()))
                && (PasswordValidator.getInstance()
                .isValidLength(activity
                        .confirmPasswordInput
                        .getText()
                        .toString()
                        .length()))) {

            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
