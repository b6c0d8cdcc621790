/*
 * Receives the gender picked in the dialog and, when a user is loaded and the value differs from
 * the current one, shows progress and sends the change to the server.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.control.account.userinfo.GenderSelectListener;
import cn.welsadex.course.control.api.UserApi;

class GenderChoiceListener implements GenderSelectListener {
    final PersonalInfoActivity activity;

    GenderChoiceListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(int gender) {
        if (AccountManager.getInstance().getUser() != null && AccountManager.getInstance().getUser().getGender() != gender) {
            // The gender doubles as uploadTag and as the request tag, so
            // PersonalInfoCancelListener can cancel the request by it.
            activity.uploadTag = gender;
            activity.showProgress();
            UserApi.getInstance().updateGender(AccountManager.getInstance().getUserId(),
                    AccountManager.getInstance().getToken(), gender, activity.avatarCallback, activity.uploadTag);
        }
    }
}
