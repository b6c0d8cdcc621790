/*
 * Cancels VerifyPhoneActivity's pending requests when its progress dialog is cancelled. It uses
 * phoneNumber, the same value every request there passes as its data argument.
 */
package cn.welsadex.course.control.account.phone;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class VerifyCancelListener implements DialogInterface.OnCancelListener {
    
    private final VerifyPhoneActivity mActivity;
    
    VerifyCancelListener(VerifyPhoneActivity verifyPhoneActivity) {
        this.mActivity = verifyPhoneActivity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.cancelAll(mActivity.phoneNumber);
    }
}
