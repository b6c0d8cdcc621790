/*
 * Opens UserAgrementActivity, where AgreementWebViewClient and AgreementRetryListener handle
 * loading the agreement page.
 */
package cn.welsadex.course.control.settings;

import android.content.Intent;
import android.view.View;

class OpenAgreementListener implements View.OnClickListener {
    final SettingsActivity activity;

    OpenAgreementListener(SettingsActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserAgrementActivity.class);
        activity.startActivity(intent);
    }
}
