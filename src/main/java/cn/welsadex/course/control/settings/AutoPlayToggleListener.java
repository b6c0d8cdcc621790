/*
 * Flips the saved auto-play-next-lecture setting on each click.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

class AutoPlayToggleListener implements View.OnClickListener {
    final SettingsActivity activity;

    AutoPlayToggleListener(SettingsActivity cb) {
        activity = cb;
    }

    @Override
    public void onClick(View v) {
        // The switch is set from the inverse of the saved value, so it mirrors the stored setting
        // rather than its own click state.
        boolean autoPlay = AppSettings.isAutoPlayNextLecture(activity);
        AppSettings.setAutoPlayNextLecture(activity, !autoPlay);
        activity.autoPlaySwitch.setChecked(!autoPlay);
    }
}
