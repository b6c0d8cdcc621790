/*
 * Handles the result of submitting new text from EditDiscussDialog; the request tag is the
 * submitted text. Failure toasts and hides the progress view. Success toasts, builds a local
 * DiscussEntity via DiscussEntityFactory and posts it in a DiscussHolder on the default EventBus,
 * then clears the editor and closes the dialog.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.DiscussHolder;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.domain.entity.discusss.DiscussResponse;
import cn.welsadex.course.utils.ToastUtil;

import de.greenrobot.event.EventBus;

class SendReplyCallback implements ResultCallback {

    final EditDiscussDialog dialog;

    SendReplyCallback(EditDiscussDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception exception, Object state) {
        ToastUtil.showToastWithDuration(dialog.context, dialog.context.getString(R.string.create_failed), 1);
        dialog.hideProgress();
    }

    @Override
    public void onSuccess(Object data, Object state) {
        onSendSuccess((DiscussResponse) data, state);
    }

    public void onSendSuccess(DiscussResponse response, Object tag) {
        dialog.progressDialog.dismiss();

        ToastUtil.showToastWithDuration(dialog.context,
                dialog.context.getString(R.string.create_success), 1);

        // The server id from the response, the dialog's parentId and its discussId fill the
        // entity's content, sort index and title, in that order.
        DiscussEntity d = DiscussEntityFactory.createDiscuss((String) tag, response.getId(),dialog.parentId,dialog.discussId);
        if (d != null) {
            EventBus.getDefault().post(new DiscussHolder(d));
        }
        dialog.editText.setText(null);
        dialog.dismiss();
    }

}
