/*
 * Opens ModifyNickNameActivity each time the nickname row in the personal info screen is clicked;
 * unlike the age handler it does not check for a loaded user.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.userinfo.ModifyNickNameActivity;

class NickNameClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    NickNameClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ModifyNickNameActivity.class);
        activity.startActivity(intent);
    }
}
