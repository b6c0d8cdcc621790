/*
 * On dialog confirm, deletes the row whose adapter and position the creating ItemLongClickListener
 * holds.
 */
package cn.welsadex.course.control.push.ui;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;

class DeleteConfirmListener implements DialogActionListener {

    final ItemLongClickListener parent;

    DeleteConfirmListener(ItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.adapter.deleteMessage(parent.position);
    }
}
