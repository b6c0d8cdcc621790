/*
 * Asks for confirmation before deleting a comment. A click shows a DialogHelper with a delete
 * title and message. The positive action is a DeleteConfirmListener holding this listener, so the
 * delete request only starts once the user confirms.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;

import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogHelper;
import cn.welsadex.course.domain.entity.discusss.CommentEntity;

/**
 * 删除
 */
class DeleteClickListener implements View.OnClickListener {

    final DiscussAdapter2 adapter;

    final CommentEntity discussEntity;

    DeleteClickListener(DiscussAdapter2 adapter, CommentEntity discussEntity) {
        this.adapter = adapter;
        this.discussEntity = discussEntity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper dialog = new DialogHelper(adapter.context, adapter.context.getString(R.string.discuss_delete_title), adapter.context.getString(R.string.discuss_comment_delete_content));
        dialog.setPositiveCallback(new DeleteConfirmListener(this));
        dialog.show();
    }

}
