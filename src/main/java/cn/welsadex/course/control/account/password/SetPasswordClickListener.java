/*
 * Checks the set-password form on submit. Only a matching, valid new password is hashed with
 * Md5Util and sent through SetPasswordActivity.changePassword.
 */
package cn.welsadex.course.control.account.password;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.PasswordValidator;
import cn.welsadex.crypto.Md5Util;
import cn.welsadex.course.utils.ui.KeyboardUtils;

class SetPasswordClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    SetPasswordClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        String newPassword = activity.newPasswordInput.getText().toString();
        String confirmPassword = activity.confirmPasswordInput.getText().toString();

        // The confirmation is checked before the format, so a mismatch is reported on the
        // confirmation field even when the password is also badly formed.
        if (!newPassword.equals(confirmPassword)) {
            activity.confirmPasswordInput.setError(
                    activity.getString(R.string.password_not_matched));
            activity.confirmPasswordInput.requestFocus();
            return;
        }

        // A password that fails the validator only marks the new-password field; nothing is sent
        // and no dialog appears.
        if (PasswordValidator.getInstance().isValid(newPassword)) {

            newPassword = Md5Util.md5(newPassword);

            // The dialog is shown before the request so that SetPasswordCallback has one to hide
            // on either outcome.
            activity.showProgress();

            activity.changePassword(newPassword);
        } else {
            activity.newPasswordInput.setError(
                    activity.getString(R.string.password_format_error_title));
        }
    }
}
