package cn.welsadex.course.control.push.ui;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.MessageDeletedEvent;
import cn.welsadex.course.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Finishes a server-side message delete: success removes the row from the adapter's list,
 * refreshes it and posts MessageDeletedEvent; failure shows a toast.
 */
class DeleteResultCallback implements ResultCallback {

    final MessageAdapter adapter;

    DeleteResultCallback(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception error, Object data) {
        error.printStackTrace();
        ToastUtil.showToast(adapter.context, R.string.toast_error_delete_msg);
    }

    @Override
    public void onSuccess(Object data, Object extra) {
        onDeleteSucceeded((JSONObject) data, extra);
    }


    public void onDeleteSucceeded(JSONObject data, Object extra) {
        // extra is the row position MessageAdapter.deleteMessage gave postMessage; the list is
        // also MessageActivity's, so its empty check sees this removal.
        int position = (Integer) extra;
        adapter.messages.remove(position);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MessageDeletedEvent());
    }
}
