/*
 * Asks for confirmation before deleting: a click opens a two-button dialog. Its callback,
 * DeleteConfirmListener3, receives this listener so it can reach the adapter's discuss and
 * deleteHandler.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogBuilder;

class DeleteClickListener3 implements View.OnClickListener {
    final DiscussAdapter2 owner;

    DeleteClickListener3(DiscussAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new DialogBuilder(owner.context)
                .setLabelRes(R.string.p_d_dia_delete_label)
                .setTitleRes(R.string.p_d_dia_delete_title)
                .setPositiveTextRes(R.string.dialog_ok)
                .setNegativeTextRes(R.string.cancel)
                .setCallback(new DeleteConfirmListener3(this))
                .createAndShow();
    }
}
