/*
 * Starts the code request when the confirm button in ModifyPhoneActivity is tapped. The typed
 * number must pass PhoneNumberValidator; otherwise an error is set on the input and nothing is
 * sent. A valid number is stored in pendingPhone before sendRegisterCode is called, and the same
 * value goes out as the request's data. ModifyCancelListener can then cancel the request by that
 * number, and ModifyPhoneCallback reads it back as the phone.
 */
package cn.welsadex.course.control.account.phone;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.PhoneNumberValidator;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.UserApi;

class SendCodeClickListener implements View.OnClickListener {
    
    private final ModifyPhoneActivity mActivity;
    
    SendCodeClickListener(ModifyPhoneActivity modifyPhoneActivity) {
        this.mActivity = modifyPhoneActivity;
    }
    
    @Override
    public void onClick(View v) {
        String phone = mActivity.phoneInput.getText().toString();
        
        boolean valid = true;
        if (!PhoneNumberValidator.getInstance().isValid(phone)) {
            valid = false;
            mActivity.phoneInput.setError(mActivity.getString(R.string.error_invalid_phone));
        }
        if (valid) {
            mActivity.showProgress();
            // Set before the request so that a cancel from the progress dialog, shown just above,
            // already has its key.
            mActivity.pendingPhone = phone;
            
            UserApi.getInstance().sendRegisterCode(AccountManager.getInstance().getUserId(), phone,
                    mActivity.sendCodeCallback, mActivity.pendingPhone);
        }
    }
}
