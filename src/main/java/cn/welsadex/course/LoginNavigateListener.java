/*
 * Handles confirmation in a dialog: onConfirm first starts LoginActivity from the held activity,
 * then calls AccountManager.logout with that same activity. Nothing happens when the dialog is
 * dismissed another way.
 */
package cn.welsadex.course;

import android.content.Intent;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;

class LoginNavigateListener implements DialogActionListener {

    final MainActivity activity;

    LoginNavigateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        AccountManager.getInstance().logout(activity);
    }

}
