/*
 * Toggles push notifications and records an analytics event for the new state.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.common.analytics.AnalyticsHelper;

class PushToggleListener implements View.OnClickListener {
    final SettingsActivity activity;

    PushToggleListener(SettingsActivity cb) {
        activity = cb;
    }

    @Override
    public void onClick(View v) {
        boolean available = AppSettings.isPushEnabled(activity);
        AppSettings.setPushEnabled(activity, !available);
        activity.pushSwitch.setChecked(!available);
        // available holds the old value, so false here means push was just enabled and the enable
        // event is sent; otherwise the disable event is sent.
        if (!available) {
            AnalyticsHelper.onEvent(activity, "event_settings_enable_push");
        } else {
            AnalyticsHelper.onEvent(activity, "event_settings_disable_push");
        }
    }
}
