/*
 * Runs when the delete confirmation dialog is accepted and sends the delete request for the entity
 * held by the parent listener.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussionApi;

class DeleteConfirmListener2 implements DialogActionListener {
	final DeleteClickListener2 parent;

	DeleteConfirmListener2(DeleteClickListener2 deleteclicklistener2) {
		parent = deleteclicklistener2;
	}

	@Override
	public void onConfirm() {
		// Without a signed-in user there is no token, so confirming does nothing. Otherwise the
		// reply goes to the adapter's deleteCallback with the entity attached.
		if (AccountManager.getInstance().getUser() == null) {
			return;
		}
		DiscussionApi.getInstance().deleteComment(parent.entity.getContent(), AccountManager.getInstance().getUser().getToken(), parent.adapter.deleteCallback, parent.entity);
	}
}
