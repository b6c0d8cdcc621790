/*
 * Cancels the pending send-code request when the user backs out of ModifyPhoneActivity's progress
 * dialog, keyed by the phone string that SendCodeClickListener stored in pendingPhone.
 */
package cn.welsadex.course.control.account.phone;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class ModifyCancelListener implements DialogInterface.OnCancelListener {
    
    private final ModifyPhoneActivity mActivity;
    
    ModifyCancelListener(ModifyPhoneActivity modifyPhoneActivity) {
        this.mActivity = modifyPhoneActivity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.cancelAll(mActivity.pendingPhone);
    }
}
