/*
 * Checks the new password pair when submit is tapped. If both checks pass, it shows progress and
 * sends the code together with an MD5 hash of the password through requestReset.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import android.text.TextUtils;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.PasswordValidator;
import cn.welsadex.crypto.Md5Util;

class SubmitResetClickListener implements View.OnClickListener {
    final ResetPasswordByPhoneActivity activity;

    SubmitResetClickListener(ResetPasswordByPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String newPassword = activity.newPasswordInput.getText().toString();
        String confirmPassword = activity.confirmPasswordInput.getText().toString();
        // The match is checked before validity, so a mismatched pair is reported only on the
        // confirm field, even when the password is also invalid.
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            activity.confirmPasswordInput.setError(activity.getString(R.string.confirm_password_error));
            activity.confirmPasswordInput.requestFocus();
        } else if(!PasswordValidator.getInstance().isValid(newPassword)) {
            activity.newPasswordInput.requestFocus();
            activity.newPasswordInput.setError(activity.getString(R.string.syntax_error));
        } else {
            activity.showProgress(activity.getString(R.string.loading));
            // 将密码加密
            String encodedPassword = Md5Util.md5(newPassword);
            // The code is not checked here beyond the watcher's 4-character minimum; a rejected
            // code comes back through ResetPasswordResultCallback.onFailure.
            activity.requestReset(activity.codeInput.getText().toString(), encodedPassword);
        }
    }
}
