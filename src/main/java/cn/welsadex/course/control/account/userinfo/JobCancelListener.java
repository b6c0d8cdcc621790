/*
 * When the job screen's progress dialog is cancelled, calls VolleyHelper.cancelAll with the
 * pending job text, which is the same value the save listener passed as the request's last
 * argument.
 */
package cn.welsadex.course.control.account.userinfo;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class JobCancelListener implements DialogInterface.OnCancelListener {
    final ModifyJobActivity activity;

    JobCancelListener(ModifyJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.cancelAll(activity.pendingJob);
    }
}
