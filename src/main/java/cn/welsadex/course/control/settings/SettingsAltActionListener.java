/*
 * Opens the online-definition picker on click by delegating to
 * SettingsActivity.showOnlineDefinitionDialog.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

class SettingsAltActionListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsAltActionListener(SettingsActivity cb) {
        activity = cb;
    }


    @Override
    public void onClick(final View v) {
        activity.showOnlineDefinitionDialog();
    }
}
