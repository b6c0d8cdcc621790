/*
 * Toggles the mobile-data setting.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

class MobileDataToggleListener implements View.OnClickListener {
    final SettingsActivity activity;

    MobileDataToggleListener(SettingsActivity cb) {
        activity = cb;
    }

    @Override
    public void onClick(View v) {
        // Saves the inverse of the stored flag and sets the switch to match, keeping the switch in
        // step with the saved value.
        boolean available = AppSettings.isMobileDataEnabled(activity);
        AppSettings.setMobileDataEnabled(activity, !available);
        activity.mobileDataSwitch.setChecked(!available);
    }
}
