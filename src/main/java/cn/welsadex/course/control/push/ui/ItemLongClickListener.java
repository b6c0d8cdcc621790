package cn.welsadex.course.control.push.ui;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogHelper;

class ItemLongClickListener implements View.OnLongClickListener {

    final MessageAdapter adapter;
    /**
     * Position captured at bind time and used later, when the delete is confirmed.
     */
    final int position;

    ItemLongClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogHelper dialogHelper = new DialogHelper(adapter.context, R.string.dlg_title_common, R.string.dlg_content_delete_msg);
        dialogHelper.setPositiveCallback(new DeleteConfirmListener(this));
        dialogHelper.show();
        // Returning true consumes the long press, so releasing the touch does not
        // deliver the row's click.
        return true;
    }
}
