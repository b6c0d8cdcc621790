/*
 * Handles the server's answer to liking a discussion, with the liked DiscussEntity as the request
 * tag. Success only logs; failure puts the entity back into the unliked state and redraws the
 * list.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

import org.json.JSONObject;

class LikeDiscussCallback implements ResultCallback {

    final DiscussAdapter adapter;

    LikeDiscussCallback(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception exception, Object obj) {
        exception.printStackTrace();
        DiscussEntity entity = (DiscussEntity) obj ;
        if (entity != null) {
            // Rolls back one like, so a shown count of 5 becomes 4 and the flag returns to false
            // before the adapter redraws.
            entity.setLiked(false);
            entity.setLikeCount(entity.getLikeCount() - 1);
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.like_failed));
        }
    }

    @Override
    public void onSuccess(Object data, Object obj) {
        handleLikeResult((JSONObject) data, obj);
    }

    public void handleLikeResult(JSONObject json, Object obj) {
        Logger.debug(DiscussAdapter.TAG, "赞成功了");
        DiscussEntity entity = (DiscussEntity)obj;
        if (entity == null) {

        }
    }

}
