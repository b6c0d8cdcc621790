/*
 * Launches DebugSettingActivity on click through an explicit intent, with the settings activity as
 * context and no extras.
 */
package cn.welsadex.course.control.settings;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.settings.debug.DebugSettingActivity;

class OpenDebugSettingListener implements View.OnClickListener {
    final SettingsActivity activity;

    OpenDebugSettingListener(SettingsActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DebugSettingActivity.class);
        activity.startActivity(intent);
    }
}
