/*
 * Toggles the download-progress notification setting and logs an analytics event for the new
 * state.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.common.analytics.AnalyticsHelper;

class NotificationToggleListener implements View.OnClickListener {
    final SettingsActivity activity;

    NotificationToggleListener(SettingsActivity cb) {
        activity = cb;
    }

    @Override
    public void onClick(View v) {
        boolean downNotif = AppSettings.isDownloadNotificationEnabled(activity);
        AppSettings.setDownloadNotificationEnabled(activity, !downNotif);
        activity.downloadNotificationSwitch.setChecked(!downNotif);
        // downNotif holds the old value, so false here means notifications were just turned on and
        // the enable event is logged; otherwise the disable event is logged.
        if (!downNotif) {
            AnalyticsHelper.onEvent(activity, "event_settings_enable_notification_down_progress");
        } else {
            AnalyticsHelper.onEvent(activity, "event_settings_disable_notification_down_progress");
        }
    }
}
