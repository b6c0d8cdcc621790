/*
 * Opens the registration screen from the login activity with an explicit intent. The login
 * activity is not finished, so it stays below registration.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

class OpenRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}
