/*
 * Sends the text typed in the owner dialog as a new comment, or as a reply when the input view
 * carries a CommentEntity tag. Nothing happens while no user is logged in. Empty input or a
 * missing network only shows a toast. After a request is sent, the owner shows its loading state,
 * and the result goes to the owner's commentCallback or replyCallback.
 */
package cn.welsadex.course.control.my.discuss;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussionApi;
import cn.welsadex.course.domain.entity.discusss.CommentEntity;
import cn.welsadex.course.utils.NetworkUtil;
import cn.welsadex.course.utils.ToastUtil;

class CommentSubmitListener implements View.OnClickListener {
    final DiscussDetailDialog owner;

    CommentSubmitListener(DiscussDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(AccountManager.getInstance().getUser() != null) {
            // Trimming means input made only of spaces counts as empty and is rejected below.
            String text = owner.inputText.getText().toString().trim();
            if(TextUtils.isEmpty(text)) {
                ToastUtil.showToast(owner.context, R.string.input_empty);
            } else {
                if(!NetworkUtil.isNetworkAvailable(owner.context)) {
                    ToastUtil.showToastWithDuration(owner.context, owner.context.getString(R.string.error_connect_network), Toast.LENGTH_LONG);
                } else {
                    // The trimmed text is kept in owner.discussId and used as the content of both
                    // requests. postComment also gets it as its last argument, which is the same
                    // value CancelListener hands to VolleyHelper.cancelAll.
                    owner.discussId = text;
                    if(owner.inputText.getTag() == null) {
                        DiscussionApi.getInstance().postComment(owner.discuss.getContent(), AccountManager.getInstance().getUser().getToken(), AccountManager.getInstance().getUser().getId(), owner.discussId, owner.commentCallback, owner.discussId);
                    } else {
                        CommentEntity entity = (CommentEntity) owner.inputText.getTag();
                        // The draft bundles the target comment with the text and goes to
                        // replyComment as its last argument, after replyCallback.
                        ReplyDraft draft = new ReplyDraft(owner);
                        draft.target = entity;
                        draft.content = owner.discussId;
                        DiscussionApi.getInstance().replyComment(entity.getUserId(), owner.discuss.getContent(), AccountManager.getInstance().getUser().getToken(), AccountManager.getInstance().getUser().getId(), owner.discussId, owner.replyCallback, draft);
                    }
                    owner.showLoading();
                }
            }
        }
    }
}
