/*
 * Cancels pending network requests when the dialog is cancelled, by passing the owner's discussId
 * to VolleyHelper.cancelAll.
 */
package cn.welsadex.course.control.my.discuss;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class CancelListener implements DialogInterface.OnCancelListener {
    final DiscussDetailDialog owner;

    CancelListener(DiscussDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.cancelAll(owner.discussId);
    }
}
