/*
 * Toggles whether downloads may use mobile data.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

class DownloadMobileDataToggleListener implements View.OnClickListener {
    final SettingsActivity activity;

    DownloadMobileDataToggleListener(SettingsActivity cb) {
        activity = cb;
    }

    @Override
    public void onClick(View v) {
        // Reads the saved flag, stores its inverse and sets the switch to that inverse, so the
        // switch follows the saved value.
        boolean downWithMobiledata = AppSettings.isDownloadUseMobileData(activity);
        AppSettings.setDownloadUseMobileData(activity, !downWithMobiledata);
        activity.downloadMobileDataSwitch.setChecked(!downWithMobiledata);

    }
}
