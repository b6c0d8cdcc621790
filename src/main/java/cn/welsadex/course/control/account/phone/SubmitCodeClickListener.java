/*
 * Submits the typed code from VerifyPhoneActivity to one of three APIs chosen by phoneModify. Each
 * has its own callback. Mode 1 registers with password and device id through bindCallback. Mode 3
 * binds with the stored user id and token through verifyCallback. Mode 2 checks the code through
 * resendCallback. Every request passes phoneNumber as data, which is also VerifyCancelListener's
 * cancel key.
 */
package cn.welsadex.course.control.account.phone;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.ui.KeyboardUtils;

class SubmitCodeClickListener implements View.OnClickListener {
    
    private final VerifyPhoneActivity mActivity;
    
    SubmitCodeClickListener(VerifyPhoneActivity verifyPhoneActivity) {
        this.mActivity = verifyPhoneActivity;
    }
    
    @Override
    public void onClick(View v) {
        String code = mActivity.codeInput.getText().toString();
        if (mActivity.phoneModify
                == 1) {
            UserApi.getInstance().registerByPhone(mActivity,
                    mActivity.password, mActivity.phoneNumber, code,
                    AppUtils.getDeviceId(mActivity.context), mActivity.bindCallback,
                    mActivity.phoneNumber);
            // The dialog text only applies the first time the activity builds its dialog. If a
            // resend already showed it, that earlier pb_msg text is shown again.
            mActivity.showProgress(mActivity.getString(R.string.verifying));
        } else if (mActivity.phoneModify
                == 3) {
            UserApi.getInstance().bindPhone(
                    AccountManager.getInstance().getUserId(), AccountManager.getInstance().getToken(),
                    mActivity.phoneNumber, code, mActivity.verifyCallback,
                    mActivity.phoneNumber);
            mActivity.showProgress(mActivity.getString(R.string.hm_please_wait));
        } else if (mActivity.phoneModify
                == 2) {
            mActivity.showProgress(mActivity.getString(R.string.sending));
            // Mode 2, like modes 1 and 3, passes phoneNumber as data.
            UserApi.getInstance().verifyPhone(mActivity.phoneNumber, code,
                    mActivity.resendCallback, mActivity.phoneNumber);
        }
        // Runs for every mode, including one that matches no branch and sends nothing.
        KeyboardUtils.hideKeyboardForView(mActivity.context,
                mActivity.codeInput);
    }
}
