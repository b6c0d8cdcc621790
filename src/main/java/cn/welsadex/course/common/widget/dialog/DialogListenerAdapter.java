/*
 * Forwards onPositive and onNegative to the owning DialogHelper's callbacks, reading them when
 * each event fires, so callbacks set after binding still apply; null ones are skipped.
 */
package cn.welsadex.course.common.widget.dialog;

import android.content.DialogInterface;

class DialogListenerAdapter extends BaseDialogListener {
    final DialogHelper helper;

    DialogListenerAdapter(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        if (helper.positiveCallback != null) {
            helper.positiveCallback.onConfirm();
        }
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        if (helper.negativeCallback != null) {
            helper.negativeCallback.onConfirm();
        }
    }
}
