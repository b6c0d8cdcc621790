/*
 * Handles the result of the email update request started by EmailSubmitListener. Both paths first
 * clear the activity's pendingEmail and hide the progress dialog. Success closes the screen.
 * Failure shows a toast chosen by the server error code, and one code is treated as an email that
 * is already bound.
 */
package cn.welsadex.course.control.account.email;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

import org.json.JSONObject;

class EmailRequestCallback implements ResultCallback<JSONObject> {
    final ModifyEmailActivity activity;

    EmailRequestCallback(ModifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception error, Object reference) {
        // Clearing the tag first means the cancel listener no longer refers to a request that has
        // already finished.
        activity.pendingEmail = null;
        activity.hideProgress();
        // The reference is the new email string that EmailSubmitListener passed along with the
        // request.
        String pendingEmail = (String) reference;

        int errorCode = BaseApi.errorCode(error);

        if (errorCode == 7) {
            ToastUtil.showToast(activity, activity.getString(R.string.error_email_number_limit));
        } else if (errorCode == 28) {
            ToastUtil.showToast(activity, activity.getString(R.string.error_email_format));
        } else if (errorCode == 42) {
            ToastUtil.showToast(activity, activity.getString(R.string.error_email_bound));
            // For this code the request counts as done: saveEmail stores the submitted email
            // locally as verified and redraws the screen, and the activity stays open.
            Logger.info(ModifyEmailActivity.class.getSimpleName(),
                    " you have already bind this email ");
            activity.saveEmail(pendingEmail);

        } else {
            // Any code not matched above, including errors BaseApi maps to some other value, falls
            // back to the generic send-failed message.
            ToastUtil.showToast(activity, activity.getString(R.string.send_email_failed));
        }

    }

    @Override
    public void onSuccess(JSONObject jsonObject, Object reference) {
        activity.pendingEmail = null;
        activity.hideProgress();

        activity.finish();

        // The toast uses the activity as its context after finish() has been called; finish() only
        // asks for the activity to close, so the context is still valid here.
        ToastUtil.showToast(activity, activity.getString(R.string.sendEmail_success));

    }
}
