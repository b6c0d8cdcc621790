/*
 * When the activity's dialog is cancelled, cancels every Volley request tagged with the activity's
 * current uploadTag.
 */
package cn.welsadex.course.control.account;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class PersonalInfoCancelListener implements DialogInterface.OnCancelListener {

    final PersonalInfoActivity activity;

    PersonalInfoCancelListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.cancelAll(activity.uploadTag);
    }
}
