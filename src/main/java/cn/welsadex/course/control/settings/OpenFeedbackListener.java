/*
 * Launches SendFeedbackActivity, where FeedbackSubmitListener and FeedbackCancelListener work,
 * from the settings screen.
 */
package cn.welsadex.course.control.settings;

import android.content.Intent;
import android.view.View;

class OpenFeedbackListener implements View.OnClickListener {
    final SettingsActivity activity;

    OpenFeedbackListener(SettingsActivity cb) {
        activity = cb;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SendFeedbackActivity.class);
        activity.startActivity(intent);
    }
}
