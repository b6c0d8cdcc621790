package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.control.account.AccountManager;

class LogoutClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    LogoutClickListener(SettingsActivity cb) {
        activity = cb;
    }

    /**
     * Signs the user out (AccountManager tells the other screens) and closes the settings screen.
     */
    @Override
    public void onClick(View v) {
        AccountManager.getInstance().logout(activity);
        activity.finish();
    }
}
