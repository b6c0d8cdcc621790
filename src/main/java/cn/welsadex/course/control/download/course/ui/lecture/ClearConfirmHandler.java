/*
 * Runs when the delete-selection dialog is confirmed. It deletes the selected items and finishes
 * any open action mode, whose destroy callback leaves edit mode and applies deferred downloads. It
 * then redraws the list.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;

class ClearConfirmHandler implements DialogActionListener {
    final ActionCallback actionCallback;

    ClearConfirmHandler(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onConfirm() {
        actionCallback.activity.adapter.deleteCurrentSelected();
        if (actionCallback.activity.actionMode != null) {
            actionCallback.activity.actionMode.finish();
        }
        actionCallback.activity.adapter.refreshAll();
    }
}
