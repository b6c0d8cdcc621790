/*
 * Handles the reply when VerifyPhoneActivity submits a code in mode 3, binding the number to the
 * signed-in account. On success it writes the number into the stored user, posts a PhoneUpdate
 * event and finishes with result 2, which also makes ModifyPhoneActivity close. On failure it
 * shows a toast chosen by error code and leaves the screen open.
 */
package cn.welsadex.course.control.account.phone;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.UserUpdateEvent;
import cn.welsadex.course.control.event.UserUpdateType;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.ToastUtil;

class ModifyVerifyCallback implements ResultCallback {
    
    private final VerifyPhoneActivity mActivity;
    
    ModifyVerifyCallback(VerifyPhoneActivity verifyPhoneActivity) {
        this.mActivity = verifyPhoneActivity;
    }
    
    @Override
    public void onFailure(Exception ex, Object data) {
        ex.printStackTrace();
        int errorCode = BaseApi.errorCode(ex);
        // Code 27 shows msg_verify_code_expire, 38 shows msg_phone_changed and 28 shows
        // msg_bind_too_freq. Any other code shows error_bind_phone. The progress dialog is hidden
        // after the toast in every case.
        if (errorCode == 27) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.msg_verify_code_expire));
        } else if (errorCode == 38) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.msg_phone_changed));
        } else if (errorCode == 28) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.msg_bind_too_freq));
        } else {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.error_bind_phone));
        }
        mActivity.hideProgress();
    }
    
    @Override
    public void onSuccess(Object isject, Object data) {
        onModifySuccess((JSONObject) isject, data);
    }
    
    /**
     * The reply body is not read; the number comes from the activity's phoneNumber. Only the phone
     * is changed, and the stored verified flag is left as it was. With no stored user nothing
     * happens here, including hiding the progress dialog.
     */
    public void onModifySuccess(JSONObject response, Object data) {
        UserInfo userInfo = AccountManager.getInstance().getUser();
        if (userInfo != null) {
            userInfo.setPhone(mActivity.phoneNumber);
            AccountManager.getInstance().updateUser(mActivity, userInfo);
            EventBus.getDefault().post(new UserUpdateEvent(UserUpdateType.PhoneUpdate, userInfo));
            mActivity.hideProgress();
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.msg_bind_success));
            mActivity.setResult(2);
            mActivity.finish();
        }
    }
    
}
