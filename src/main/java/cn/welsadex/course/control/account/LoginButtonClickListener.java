/*
 * Handles the login button. The soft keyboard is hidden first, and then the attempt is handed to
 * the activity's login attempt.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.utils.ui.KeyboardUtils;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity);
        activity.attemptLogin();
    }
}
