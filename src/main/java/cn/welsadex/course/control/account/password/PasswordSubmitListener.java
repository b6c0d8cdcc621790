/*
 * Checks the change-password form on submit and sends a request only when every check passes. The
 * old and new passwords are hashed with Md5Util before they reach
 * ModifyPasswordActivity.changePassword.
 */
package cn.welsadex.course.control.account.password;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.PasswordValidator;
import cn.welsadex.crypto.Md5Util;
import cn.welsadex.course.utils.ui.KeyboardUtils;

class PasswordSubmitListener implements View.OnClickListener {

    final ModifyPasswordActivity activity;

    PasswordSubmitListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity);
        String oldPassword = activity.oldPasswordInput.getText().toString();
        String newPassword = activity.newPasswordInput.getText().toString();
        String confirmPassword = activity.confirmPasswordInput.getText().toString();
        // The old password is hashed before the checks, but the comparisons below still use the
        // raw text.
        String encodedOldPassword = Md5Util.md5(oldPassword);

        // Checks run in order: same as the old password, then mismatch with the confirmation, then
        // format. The first failure marks its field and stops.
        if (oldPassword.equals(newPassword)) { // new password is same as old
            activity.newPasswordInput.setError(activity.getString(R.string.new_password_is_same));
            activity.newPasswordInput.requestFocus();
            return;

        } else if (!newPassword.equals(confirmPassword)) {
            activity.confirmPasswordInput.setError(
                    activity.getString(R.string.password_not_matched));
            activity.confirmPasswordInput.requestFocus();
            return;

        }

        // Only the new password goes through the full format check; the old one is sent as typed,
        // apart from hashing.
        if (PasswordValidator.getInstance().isValid(newPassword)) { // password is valid
            newPassword = Md5Util.md5(newPassword);

            // The dialog is shown before the call so that the callback always has a dialog to
            // hide.
            activity.showProgress();
            activity.changePassword(encodedOldPassword, newPassword);

        } else {
            activity.newPasswordInput.setError(
                    activity.getString(R.string.password_format_error_title));
        }
    }
}
