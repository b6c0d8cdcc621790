/*
 * Closes the set-password screen when the toolbar's navigation icon is tapped.
 */
package cn.welsadex.course.control.account.password;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

    final SetPasswordActivity activity;

    NavigationClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
