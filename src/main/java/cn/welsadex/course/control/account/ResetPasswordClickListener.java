/*
 * Opens the password reset screen from the login activity through an explicit intent. The login
 * screen is not finished, so leaving the reset screen returns to it.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.password.resetpassword.ResetPasswordActivity;

class ResetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ResetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, ResetPasswordActivity.class);
        activity.startActivity(intent);
    }
}
