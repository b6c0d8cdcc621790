/*
 * On click, starts a forced update check through the UpdateChecker singleton, with the settings
 * activity as context.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.control.update.UpdateChecker;

class CheckUpdateListener implements View.OnClickListener {
    final SettingsActivity activity;

    CheckUpdateListener(SettingsActivity cb) {
        activity = cb;
    }

    @Override
    public void onClick(View v) {
        // 检测更新
        UpdateChecker.getInstance().forceCheckUpdate(activity);
    }
}
