/*
 * Reports the result of a password change to the user and always hides the progress dialog. A
 * failure keeps the screen open so the user can correct the input; success closes it.
 */
package cn.welsadex.course.control.account.password;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.ToastUtil;

import org.json.JSONObject;

class ModifyPasswordCallback implements ResultCallback<JSONObject> {
    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception error, Object reference) {
        error.printStackTrace();

        // This one error code gets a wrong-old-password message; every other failure gets the
        // generic failure toast.
        if (BaseApi.errorCode(error) == 14) {
            ToastUtil.showToast(activity, activity.getString(R.string.old_password_is_wrong));
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.modify_password_fail));
        }

        activity.hideProgress();
    }

    @Override
    public void onSuccess(JSONObject jsonObject, Object reference) {
        ToastUtil.showToast(activity, activity.getString(R.string.modify_password_finish));
        // The screen is asked to finish before the dialog is dismissed; both calls still act on
        // the same activity instance.
        activity.finish();

        activity.hideProgress();
    }
}
