/*
 * Handles the result of a like request on a DiscussEntity. Failure prints the stack trace and, if
 * the param is non-null, marks the entity not liked with one fewer like. It then redraws the
 * adapter and shows a toast. Success only logs and returns when the param is null.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 点赞
 */
class LikeCallback implements ResultCallback {

    final DiscussAdapter2 adapter;

    LikeCallback(DiscussAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception ex, Object param) {
        ex.printStackTrace();
        // Example: an entity at 5 likes goes back to 4, and its toggle shows unliked after
        // notifyDataSetChanged redraws the rows.
        DiscussEntity entity = (DiscussEntity) param;
        if (entity != null) {
            entity.setLiked(false);
            entity.setLikeCount(entity.getLikeCount() - 1);
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.applaud_failed));
        }
    }

    @Override
    public void onSuccess(Object result, Object param) {
        onLikeSuccess((JSONObject) result, param);
    }

    public void onLikeSuccess(JSONObject result, Object param) {
        Logger.log(DiscussAdapter2.TAG, "赞成功了");
        DiscussEntity entity = (DiscussEntity) param;
        if (entity == null)
            return;

    }

}
