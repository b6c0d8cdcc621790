/*
 * Runs the delete after the user confirms in the dialog opened by DeleteClickListener3, reaching
 * the adapter through owner.owner.
 */
package cn.welsadex.course.control.my.discuss;

import android.content.DialogInterface;

import cn.welsadex.course.common.widget.dialog.BaseDialogListener;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussionApi;

class DeleteConfirmListener3 extends BaseDialogListener {
    final DeleteClickListener3 owner;

    DeleteConfirmListener3(DeleteClickListener3 owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog) {
        // No request is sent while no user is logged in. The result goes to the adapter's
        // deleteHandler, with null as the last argument.
        if(AccountManager.getInstance().getUser() != null) {
            DiscussionApi.getInstance().deleteComment(owner.owner.discuss.getContent(),
                    AccountManager.getInstance().getToken(),
                    owner.owner.deleteHandler, null);
        }
    }
    
}
