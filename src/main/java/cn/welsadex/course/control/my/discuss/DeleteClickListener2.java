/*
 * First step of deleting a discussion: a tap shows a confirmation dialog with the delete title and
 * message. DeleteConfirmListener2 sends the request if the user confirms.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;

import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogHelper;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

class DeleteClickListener2 implements View.OnClickListener {
	final DiscussEntity entity;
	final DiscussAdapter adapter;

	DeleteClickListener2(DiscussAdapter adapter, DiscussEntity discuss) {
		this.adapter = adapter;
		entity = discuss;
	}

	@Override
	public void onClick(View view) {
		// The view argument is never read, which lets DiscussAdapter.deleteDiscuss call this with
		// null.
		DialogHelper dialog = new DialogHelper(adapter.context, adapter.context.getString(R.string.discuss_delete_title), adapter.context.getString(R.string.discuss_delete_content));
		dialog.setPositiveCallback(new DeleteConfirmListener2(this));
		dialog.show();
	}
}
