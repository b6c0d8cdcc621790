/*
 * Confirm callback for the delete-all dialog opened from MenuActionListener. It clears every
 * course through the activity's adapter, then updates menu visibility and shows the empty view.
 */
package cn.welsadex.course.control.download.course.ui.course;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;

class ClearAllConfirmListener implements DialogActionListener {
    final MenuActionListener menuListener;

    ClearAllConfirmListener(MenuActionListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onConfirm() {
        menuListener.activity.adapter.clearAll();
        menuListener.activity.updateMenuVisibility();
        menuListener.activity.showEmpty();
    }
}
