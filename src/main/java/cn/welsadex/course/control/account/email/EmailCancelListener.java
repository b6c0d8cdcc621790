/*
 * Cancels the in-flight email update when the user dismisses the loading dialog that
 * ModifyEmailActivity shows during the request.
 */
package cn.welsadex.course.control.account.email;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class EmailCancelListener implements DialogInterface.OnCancelListener {

    final ModifyEmailActivity activity;

    EmailCancelListener(ModifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The key is the activity's pendingEmail, the same object EmailSubmitListener passed to
        // updateEmail as the request reference; after a callback clears it to null, a later cancel
        // no longer refers to that email.
        VolleyHelper.cancelAll(activity.pendingEmail);
    }
}
