package cn.welsadex.course.common.widget.dialog;

import android.content.DialogInterface;

/**
 * 对话框按钮的回调基类
 * <p/>
 * DialogBuilder.setCallback() wraps it in a CallbackBridge, which calls the three *Action methods.
 * A press on the positive button reaches onPositive, onPositiveClick and onClick, a press on the
 * negative button onNegative; subclasses override the ones they need.
 */
public abstract class BaseDialogListener {

    public void onPositiveAction(DialogInterface dialog) {
        onPositive(dialog);
        onPositiveClick(dialog);
        onClick(dialog);
    }

    public void onNeutralAction(DialogInterface dialog) {
    }

    public void onNegativeAction(DialogInterface dialog) {
        onNegative(dialog);
    }

    public void onPositive(DialogInterface dialog) {
    }

    public void onPositiveClick(DialogInterface dialog) {
    }

    public void onClick(DialogInterface dialog) {
    }

    public void onNegative(DialogInterface dialog) {
    }
}
