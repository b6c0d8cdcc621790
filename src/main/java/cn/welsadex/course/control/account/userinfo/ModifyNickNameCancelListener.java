/*
 * Cancel listener for ModifyNickNameActivity's progress dialog. When the user cancels the dialog,
 * it cancels the pending nickname request through VolleyHelper by its tag.
 */
package cn.welsadex.course.control.account.userinfo;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class ModifyNickNameCancelListener implements DialogInterface.OnCancelListener {
    final ModifyNickNameActivity activity;

    ModifyNickNameCancelListener(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels requests tagged with pendingNickName, the tag NickNameSaveClickListener passed
        // to updateUsername.
        VolleyHelper.cancelAll(activity.pendingNickName);
    }
}
