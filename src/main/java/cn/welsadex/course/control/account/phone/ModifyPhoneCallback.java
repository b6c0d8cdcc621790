/*
 * Receives the result of the send-code request made by SendCodeClickListener. The data argument is
 * that request's phone string. On success it opens VerifyPhoneActivity in mode 3 with that number
 * for a result. On failure it maps the error code to a toast. For one code the number counts as
 * already bound, and the activity's updatePhone is called.
 */
package cn.welsadex.course.control.account.phone;

import android.content.Intent;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

class ModifyPhoneCallback implements ResultCallback {
    
    private final ModifyPhoneActivity mActivity;
    
    ModifyPhoneCallback(ModifyPhoneActivity modifyPhoneActivity) {
        this.mActivity = modifyPhoneActivity;
    }
    
    @Override
    public void onFailure(Exception ex, Object data) {
        // The request is over, so the cancel key is cleared before anything else, and the same
        // happens on success.
        mActivity.pendingPhone = null;
        mActivity.hideProgress();
        String phoneNumber = (String) data;
        int errorCode = BaseApi.errorCode(ex);
        // Code 10 shows msg_phone_existed and 28 shows msg_send_too_freq. Code 42 shows
        // msg_bind_done and stores the number as bound and verified. Any other code shows
        // error_send_code_fail.
        if (errorCode == 10) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.msg_phone_existed));
        } else if (errorCode == 28) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.msg_send_too_freq));
        } else if (errorCode == 42) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.msg_bind_done));
            Logger.debug(ModifyPhoneActivity.TAG, " you have already bind this phone ");
            mActivity.updatePhone(phoneNumber);
        } else {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.error_send_code_fail));
        }
        
    }
    
    @Override
    public void onSuccess(Object response, Object data) {
        openVerifyPage((String) response, data);
    }
    
    /**
     * The server reply is not used. The number comes from data, and mode 3 makes
     * VerifyPhoneActivity submit through bindPhone with ModifyVerifyCallback.
     */
    public void openVerifyPage(String response, Object data) {
        mActivity.pendingPhone = null;
        mActivity.hideProgress();
        Intent intent = new Intent();
        intent.setClass(mActivity, VerifyPhoneActivity.class);
        intent.putExtra("phone_number", (String) data);
        intent.putExtra("phone_modify", 3);
        mActivity.startActivityForResult(intent, 1);
    }
}
