/*
 * Opens the gender picker preselected with the current user's gender and routes its choice to the
 * activity's userInfoCallback; the click is ignored when no user is loaded.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.control.account.userinfo.GenderPickerDialog;

class GenderDialogClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    GenderDialogClickListener(PersonalInfoActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        if (AccountManager.getInstance().getUser() != null) {
            GenderPickerDialog dialog = new GenderPickerDialog(activity);
            dialog.setSelectedValue(AccountManager.getInstance().getUser().getGender());
            dialog.setListener(activity.userInfoCallback);
            dialog.show();
        }
    }
}
