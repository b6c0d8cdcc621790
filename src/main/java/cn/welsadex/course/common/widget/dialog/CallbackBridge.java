package cn.welsadex.course.common.widget.dialog;

import com.afollestad.materialdialogs.c_2;
import com.afollestad.materialdialogs.h;

/**
 * Maps the base callbacks a, b and c to onPositiveAction, onNeutralAction and onNegativeAction on
 * the listener.
 */
class CallbackBridge extends h {
    final DialogBuilder builder;
    final BaseDialogListener callback;

    /**
     * Starts as the constructor's callback. While it is null, every button press does nothing.
     */
    BaseDialogListener delegate;

    CallbackBridge(DialogBuilder builder, BaseDialogListener callback) {
        this.builder = builder;
        this.callback = callback;
        this.delegate = callback;
    }

    @Override
    public void a(c_2 dialog) {
        if (this.delegate != null) {
            delegate.onPositiveAction(dialog);
        }
    }

    @Override
    public void b(c_2 dialog) {
        if (this.delegate != null) {
            delegate.onNeutralAction(dialog);
        }
    }

    @Override
    public void c(c_2 dialog) {
        if (this.delegate != null) {
            delegate.onNegativeAction(dialog);
        }
    }
}
