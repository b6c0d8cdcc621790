/*
 * Handles the result of an unlike request on a DiscussEntity. Failure prints the stack trace and,
 * if the param is non-null, marks the entity liked again with one more like. It then redraws the
 * adapter and toasts the delete-applause failure message. Success only logs and returns when the
 * param is null.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 取消赞
 */
class UnlikeCallback implements ResultCallback {

    final DiscussAdapter2 adapter;

    UnlikeCallback(DiscussAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception ex, Object param) {
        ex.printStackTrace();
        // Example: a count of 4 after the unlike becomes 5 again, and the row shows liked once the
        // adapter redraws.
        DiscussEntity entity = (DiscussEntity) param;
        if (entity != null) {
            entity.setLiked(true);
            entity.setLikeCount(entity.getLikeCount() + 1);
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(adapter.context, R.string.delete_applaud_failed);
        }
    }

    @Override
    public void onSuccess(Object result, Object param) {
        onUnlikeSuccess((JSONObject) result, param);
    }

    public void onUnlikeSuccess(JSONObject result, Object param) {
        Logger.log(DiscussAdapter2.TAG, "取消赞成功了");
        DiscussEntity entity = (DiscussEntity) param;
        if (entity == null)
            return;
    }

}
