/*
 * Decides where a click on the phone row leads: nowhere without a user, a prompt when the email is
 * unverified and no verified phone exists, SetPasswordActivity when the user has no password, else
 * ModifyPhoneActivity.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.password.SetPasswordActivity;
import cn.welsadex.course.control.account.phone.ModifyPhoneActivity;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

class PhoneClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PhoneClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfo user = AccountManager.getInstance().getUser();
        if (user == null) {
            Logger.log("PersonalInfoActivity", " user not logined ");
            return;
        }
        // Blocks when an email is set but unverified and the phone is missing or unverified; for
        // example, an unverified email with a verified phone passes on to the password check.
        if ((user.getEmail() != null && !user.isEmailVerified())
                && (user.getPhone() == null || !user.isPhoneVerified())) {
            ToastUtil.showToast(activity, R.string.unbind_email_prompt);
            return;
        }
        if (!user.hasPassword()) {
            SetPasswordActivity.start(activity, 1);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, ModifyPhoneActivity.class);
            activity.startActivity(intent);
        }
    }

}
