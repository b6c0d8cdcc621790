/*
 * Closes the age screen when the toolbar's navigation icon is tapped.
 */
package cn.welsadex.course.control.account.userinfo;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ModifyAgeActivity activity;

    BackClickListener(ModifyAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
