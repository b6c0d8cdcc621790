/*
 * Dialog confirmation handler whose only action is AccountManager.logout with the held activity;
 * no screen is opened afterwards.
 */
package cn.welsadex.course;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.control.account.AccountManager;

class LogoutListener implements DialogActionListener {

    final MainActivity activity;

    LogoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        AccountManager.getInstance().logout(activity);
    }

}
