/*
 * Handles the password-reset reply by hiding the progress dialog and, in most cases, moving on
 * through navigateNext. One error code is treated like success; other failures leave the user on
 * the screen with a connection-error toast.
 */
package cn.welsadex.course.control.account.password;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.ToastUtil;

import org.json.JSONObject;

class SetPasswordCallback implements ResultCallback<JSONObject> {
    final SetPasswordActivity activity;

    SetPasswordCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception error, Object reference) {
        error.printStackTrace();

        int errorCode = BaseApi.errorCode(error);

        // The dialog is hidden before the branch, so it closes on every failure path.
        activity.hideProgress();
        // For this code the flow continues as if the password had been set, without the success
        // toast.
        if (errorCode == 14) {
            activity.navigateNext();
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.error_connection));
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject, Object reference) {
        ToastUtil.showToast(activity, activity.getString(R.string.set_password_success));
        activity.hideProgress();
        activity.navigateNext();
    }
}
