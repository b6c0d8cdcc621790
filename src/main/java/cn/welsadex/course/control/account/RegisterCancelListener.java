/*
 * When the registration dialog is cancelled, cancels pending Volley requests tagged with the
 * account the user entered.
 */
package cn.welsadex.course.control.account;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class RegisterCancelListener implements DialogInterface.OnCancelListener {
    final RegisterActivity activity;

    RegisterCancelListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.cancelAll(activity.account);
    }
}
