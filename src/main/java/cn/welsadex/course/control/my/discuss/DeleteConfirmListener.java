/*
 * Positive action of the delete dialog. On confirm, and only when a user is signed in, it asks
 * DiscussionApi to delete the comment by id with the user's token. It passes the adapter's
 * praiseHandler as callback and the comment itself as param.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussionApi;

class DeleteConfirmListener implements DialogActionListener {

	final DeleteClickListener parent;

	DeleteConfirmListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		if (AccountManager.getInstance().getUser() != null) {
			DiscussionApi.getInstance().deleteComment(parent.discussEntity.getId(),
				AccountManager.getInstance().getUser().getToken(),
				parent.adapter.praiseHandler,
				parent.discussEntity);
		}
	}
}
