/*
 * Click handler for the email row: it closes the screen when no user is loaded, sends users
 * without a password to SetPasswordActivity, and otherwise opens ModifyEmailActivity.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.email.ModifyEmailActivity;
import cn.welsadex.course.control.account.password.SetPasswordActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;

class EmailClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    EmailClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfo user = AccountManager.getInstance().getUser();
        if (user == null) {
            activity.finish();
            return;
        }
        if (!user.hasPassword()) {
            // Passes 2 here where PhoneClickListener passes 1, so the two flows call
            // SetPasswordActivity with different values.
            SetPasswordActivity.start(activity, 2);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, ModifyEmailActivity.class);
            activity.startActivity(intent);
        }
    }
}
