/*
 * Opens the download-definition picker on click by delegating to
 * SettingsActivity.showDownloadDefinitionDialog.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

class SettingsActionListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsActionListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }


    @Override
    public void onClick(final View v) {
        activity.showDownloadDefinitionDialog();
    }
}
