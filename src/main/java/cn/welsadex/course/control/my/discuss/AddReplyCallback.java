/*
 * Handles the result of posting a reply to another comment in DiscussDetailDialog. It dismisses
 * the loading popup and toasts success or a status-based failure. On success it appends the reply
 * locally from the ReplyDraft passed as the request tag, which holds both the text and the comment
 * being answered.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AddReplyCallback implements ResultCallback {

    final DiscussDetailDialog dialog;

    AddReplyCallback(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception exception, Object data) {
        dialog.loadingDialog.dismiss();
        int code = BaseApi.statusCode(exception);
        if (code == 404) {
            ToastUtil.showToast(dialog.context, dialog.context.getString(R.string.no_found_target));
        } else {
            ToastUtil.showToastWithDuration(dialog.context,
                    dialog.context.getString(R.string.create_failed), 1);
        }
    }

    @Override
    public void onSuccess(Object data, Object state) {
        onReplySuccess((JSONObject) data, state);
    }

    public void onReplySuccess(JSONObject response, Object tag) {
        dialog.loadingDialog.dismiss();
        ToastUtil.showToastWithDuration(dialog.context,
                dialog.context.getString(R.string.create_success), 1);

        // With no draft there is nothing to add, so the input, keyboard and hint are left as they
        // are.
        if (tag == null) {
            Logger.error("DiscussDetailDialog", " tag is null in send reply listener");
        } else {
            ReplyDraft draft = (ReplyDraft) tag;
            String id = null;
            if (response != null) {
                try {
                    // The "_id" field is the new reply's server id; if it is missing the exception
                    // is caught and id stays null, so the reply is skipped but the input still
                    // resets.
                    id = response.getString("_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (id != null) {
                dialog.addReply(draft.content, id, draft.target.getUserId(), draft.target.getUserName());
                dialog.adapter.notifyDataSetChanged();
            } else {
                Logger.error("DiscussDetailDialog", " comment id is null in reply");
            }
            dialog.inputText.setText("");
            dialog.hideKeyboard(dialog.context, dialog.inputText);
            dialog.resetHint();
        }

    }

}
