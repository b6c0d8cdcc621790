/*
 * Opens ModifyJobActivity from the personal info screen on every click, without checking whether a
 * user is loaded, unlike the age and gender handlers.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.userinfo.ModifyJobActivity;

class JobClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    JobClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ModifyJobActivity.class);
        activity.startActivity(intent);
    }
}
