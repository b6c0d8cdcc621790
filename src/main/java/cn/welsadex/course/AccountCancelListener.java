/*
 * Ends the user's session when the dialog it is attached to is cancelled, by calling
 * AccountManager.logout with the held activity.
 */
package cn.welsadex.course;

import android.content.DialogInterface;

import cn.welsadex.course.control.account.AccountManager;

class AccountCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;
    
    AccountCancelListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        AccountManager.getInstance().logout(activity);
    }

}
