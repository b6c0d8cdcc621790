/*
 * Validates the typed email and, if it passes, starts the server update. The activity's progress
 * dialog and pendingEmail tag are set up first, so that EmailRequestCallback and
 * EmailCancelListener can find them.
 */
package cn.welsadex.course.control.account.email;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.EmailValidator;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.domain.entity.account.UserInfo;

class EmailSubmitListener implements View.OnClickListener {
    final ModifyEmailActivity activity;
    final UserInfo userInfo;

    EmailSubmitListener(ModifyEmailActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        String newEmail = activity.emailInput.getText().toString();

        // validate the email
        if (!EmailValidator.getInstance().isValid(newEmail)) {
            // An invalid address only marks the field with an error; no progress dialog is shown
            // and no request is sent.
            activity.emailInput.setError(activity.getString(R.string.verify_failed));

            return;
        }

        // request update
        activity.showProgress();
        // Stored before the call so that a cancel of the dialog during the request can find the
        // request by this value.
        activity.pendingEmail = newEmail;

        // The email is passed again as the reference so that the failure callback can save it
        // without reading the field a second time.
        UserApi.getInstance().updateEmail(
                userInfo.getId(),
                userInfo.getToken(),
                newEmail,
                activity.requestCallback,
                activity.pendingEmail);

    }

}
