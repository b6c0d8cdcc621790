/*
 * Handles the server's answer to posting a new top-level comment from DiscussDetailDialog, working
 * directly on that dialog's package-visible fields. Both outcomes first dismiss the dialog's
 * loading popup. On failure a toast is chosen by HTTP status. On success the comment is appended
 * locally under its server-assigned id, then the title is refreshed and the input is reset.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AddCommentCallback implements ResultCallback {

    final DiscussDetailDialog dialog;

    AddCommentCallback(DiscussDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception exception, Object data) {
        dialog.loadingDialog.dismiss();
        exception.printStackTrace();
        // A 404 from BaseApi.statusCode gets the "target not found" message; every other code gets
        // the generic creation-failed one.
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
        onCommentSuccess((JSONObject) data, state);
    }

    public void onCommentSuccess(JSONObject response, Object tag) {
        dialog.loadingDialog.dismiss();
        ToastUtil.showToastWithDuration(dialog.context,
                dialog.context.getString(R.string.create_success), 1);

        // The request tag carries the comment text that was sent, so the local entry shows exactly
        // what the user typed.
        String content = (String) tag;
        String id = null;
        if (response != null) {
            try {
                id = response.getString("_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Without an "_id" the comment is not added to the list, but the title and input are still
        // reset below.
        if (id != null) {
            dialog.addComment(content, id);
            dialog.adapter.notifyDataSetChanged();
        } else {
            Logger.error("DiscussDetailDialog", " comment id is null");
        }

        dialog.updateTitle();
        dialog.inputText.setText("");
        dialog.hideKeyboard(dialog.context, dialog.inputText);
        dialog.resetHint();
    }

}
