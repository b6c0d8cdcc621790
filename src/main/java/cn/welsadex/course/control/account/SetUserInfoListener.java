/*
 * Closes the login screen once a profile update request finishes, and logs success or failure.
 * Both paths end in finish, so the outcome does not change the flow.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;

class SetUserInfoListener implements ResultCallback<String> {
    final LoginActivity activity;

    SetUserInfoListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception ex, Object param) {
        ex.printStackTrace();
        Logger.info("LoginActivity", " set user info fail ");
        activity.finish();
    }

    @Override
    public void onSuccess(String success, Object param) {
        Logger.info("LoginActivity", " set user info success " + success.toString());
        activity.finish();
    }
}
