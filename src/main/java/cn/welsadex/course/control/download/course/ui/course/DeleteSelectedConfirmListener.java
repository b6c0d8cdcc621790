/*
 * Confirm callback for deleting the selected courses. It deletes them through the activity's
 * adapter, then finishes the action mode if one is open, which makes ActionModeCallback leave edit
 * mode and redraw the grid.
 */
package cn.welsadex.course.control.download.course.ui.course;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;

class DeleteSelectedConfirmListener implements DialogActionListener {
    final ActionModeCallback actionModeCallback;

    DeleteSelectedConfirmListener(ActionModeCallback actionModeCallback) {
        this.actionModeCallback = actionModeCallback;
    }

    @Override
    public void onConfirm() {
        actionModeCallback.activity.adapter.deleteSelected();

        if (actionModeCallback.activity.actionMode != null) {
            actionModeCallback.activity.actionMode.finish();
        }
    }
}
