/*
 * Turns the change-password button on only while the old, new and confirmation passwords all have
 * a valid length, re-checking after every edit in any of the three fields.
 */
package cn.welsadex.course.control.account.password;

import android.text.Editable;
import android.text.TextWatcher;

import cn.welsadex.course.common.validator.PasswordValidator;

class PasswordTextWatcher implements TextWatcher {
    final ModifyPasswordActivity activity;

    PasswordTextWatcher(ModifyPasswordActivity activity) {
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
        // Because one watcher serves three fields, it reads every field rather than s. For
        // example, editing the confirmation field still leaves the button off while the old
        // password field is empty, if the validator rejects that length.
        if ((PasswordValidator.getInstance().isValidLength(activity.oldPasswordInput.getText().toString().length()))
                && (PasswordValidator.getInstance().isValidLength(activity.newPasswordInput.getText().toString().length()))
                && (PasswordValidator.getInstance().isValidLength(activity.confirmPasswordInput.getText().toString().length()))) {
            activity.submitButton.setEnabled(true);

        } else {
            activity.submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
