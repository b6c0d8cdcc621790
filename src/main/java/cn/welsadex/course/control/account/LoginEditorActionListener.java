/*
 * Lets the keyboard submit the login form. An editor action matching the login id or IME_NULL
 * triggers the login attempt and is consumed.
 */
package cn.welsadex.course.control.account;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.welsadex.course.R;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == R.id.login || id == EditorInfo.IME_NULL) {
            activity.attemptLogin();
            return true;
        }

        // Returning false leaves every other action to the framework's default handling.
        return false;
    }
}
