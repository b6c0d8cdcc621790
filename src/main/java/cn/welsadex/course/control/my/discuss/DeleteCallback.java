/*
 * Handles the result of a comment delete request. On success it removes the CommentEntity passed
 * as param from the adapter's items, lowers the discussion's reply count by one and redraws the
 * list. It then calls the adapter's refresh listener, if one is set. Failure only prints the stack
 * trace.
 */
package cn.welsadex.course.control.my.discuss;

import org.json.JSONObject;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.discusss.CommentEntity;
import cn.welsadex.course.utils.Logger;

/**
 * 删除
 */
class DeleteCallback implements ResultCallback {

    final DiscussAdapter2 adapter;

    DeleteCallback(DiscussAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception ex, Object param) {
        ex.printStackTrace();
    }

    @Override
    public void onSuccess(Object result, Object param) {
        onDeleteSuccess((JSONObject) result, param);
    }

    public void onDeleteSuccess(JSONObject result, Object param) {
        Logger.log(DiscussAdapter2.TAG, " 删除成功");

        // With a null param nothing changes and the refresh listener is not called either; only
        // the log line is written.
        if (param != null) {
            CommentEntity entity = (CommentEntity) param;
            if (entity != null) {
                adapter.items.remove(entity);
                adapter.discuss.decrementReplyCount();
                adapter.notifyDataSetChanged();
            }
            if (adapter.refreshListener != null) {
                adapter.refreshListener.onCompleted();
            }
        }

    }
}
