/*
 * Adapts MaterialDialog button callbacks to a BaseDialogListener handed in through
 * DialogBuilder.setCallback, so the positive, neutral and negative buttons each reach that
 * listener.
 */
package cn.welsadex.course.common.widget.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Maps the base callbacks onPositive, onNeutral and onNegative to onPositiveAction,
 * onNeutralAction and onNegativeAction on the listener.
 */
class CallbackBridge extends MaterialDialog.ButtonCallback {
    final DialogBuilder builder;
    final BaseDialogListener callback;

    /**
     * delegate starts as the given callback and is the only field the handlers read; when it is
     * null, every button press does nothing here.
     */
    BaseDialogListener delegate;

    CallbackBridge(DialogBuilder builder, BaseDialogListener callback) {
        this.builder = builder;
        this.callback = callback;
        this.delegate = callback;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        if (this.delegate != null) {
            delegate.onPositiveAction(dialog);
        }
    }

    @Override
    public void onNeutral(MaterialDialog dialog) {
        if (this.delegate != null) {
            delegate.onNeutralAction(dialog);
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        if (this.delegate != null) {
            delegate.onNegativeAction(dialog);
        }
    }
}
