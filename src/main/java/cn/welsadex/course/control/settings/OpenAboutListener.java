/*
 * Opens AboutActivity with an explicit intent on click, using the settings activity as the
 * launching context.
 */
package cn.welsadex.course.control.settings;

import android.content.Intent;
import android.view.View;

class OpenAboutListener implements View.OnClickListener {
    final SettingsActivity activity;

    OpenAboutListener(SettingsActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
