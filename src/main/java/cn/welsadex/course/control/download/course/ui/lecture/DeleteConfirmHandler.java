/*
 * Runs when the clear dialog is confirmed and deletes every item on the page the pager shows at
 * confirm time, not when the dialog opened.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;

class DeleteConfirmHandler implements DialogActionListener {
    final MenuItemHandler menuHandler;

    DeleteConfirmHandler(MenuItemHandler menuHandler) {
        this.menuHandler = menuHandler;
    }

    @Override
    public void onConfirm() {
        menuHandler.activity.adapter.deleteAllOnPage(menuHandler.activity.viewPager.getCurrentItem());
    }
}
