/*
 * Receives the result of the email reset request started by
 * ResetPasswordActivity.requestMailReset. On failure it picks a toast by the error code from
 * BaseApi.errorCode and hides the progress dialog; on success it opens the mail hint screen with
 * the address and closes the account form.
 */
package cn.welsadex.course.control.account.password.resetpassword;

import org.json.JSONObject;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.ToastUtil;

class ResetByMailCallback implements ResultCallback {
    final ResetPasswordActivity activity;

    ResetByMailCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception, Object v) {
        // 验证失败之后执行
        exception.printStackTrace();
        int errorCode = BaseApi.errorCode(exception);
        // Codes 5 and 38 each get their own message; any other code falls back to
        // send_mail_reset_failed.
        if (errorCode == 5) {
            ToastUtil.showToast(activity, activity.getString(R.string.account_not_exits));
        } else if (errorCode == 38) {
            ToastUtil.showToastWithDuration(activity,
                    activity.getString(R.string.over_mail_reset_limit), 1);
        } else {
            ToastUtil.showToastWithDuration(activity, activity.getString(R.string.send_mail_reset_failed), 1);
        }

        activity.hideProgress();
    }

    @Override
    public void onSuccess(Object o, Object v) {
        onMailResetSuccess((JSONObject) o, v);
    }

    public void onMailResetSuccess(JSONObject response, Object v) {
        activity.hideProgress();
        // v is the address that requestMailReset passes as its extra argument, so this cast holds
        // as long as that call passes a String.
        String email = (String) v;
        ResetPasswordBymailHintActivity.start(activity, email);
        // Finishing the account form removes it from the back stack, so leaving the hint screen
        // does not return to it.
        activity.finish();
    }
}
