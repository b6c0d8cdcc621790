/*
 * Opens ModifyAgeActivity from the personal info screen when clicked, and ignores the click when
 * AccountManager holds no user.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.userinfo.ModifyAgeActivity;

class AgeClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    AgeClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AccountManager.getInstance().getUser() != null) {
            Intent intent = new Intent(activity, ModifyAgeActivity.class);
            activity.startActivity(intent);
        }
    }
}
