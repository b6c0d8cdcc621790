/*
 * Counterpart of LikeDiscussCallback for withdrawing a like. Success only logs, while failure
 * marks the tagged DiscussEntity as liked again and redraws the list.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

import org.json.JSONObject;

class UnlikeDiscussCallback implements ResultCallback {

    final DiscussAdapter adapter;

    UnlikeDiscussCallback(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception exception, Object obj) {
        exception.printStackTrace();
        // The tag may be null, in which case nothing is rolled back or shown.
        DiscussEntity entity = (DiscussEntity)obj ;
        if (entity != null) {
            // Restores the withdrawn like, so a count of 4 goes back to 5 before the adapter
            // redraws and a failure toast appears.
            entity.setLiked(true);
            entity.setLikeCount(entity.getLikeCount() + 1);
            adapter.notifyDataSetChanged();
            ToastUtil.showToast(adapter.context, R.string.unlike_failed);
        }
    }

    @Override
    public void onSuccess(Object data, Object obj) {
        handleUnlikeResult((JSONObject) data, obj);
    }

    public void handleUnlikeResult(JSONObject response, Object obj) {
        Logger.debug(DiscussAdapter.TAG, "取消赞成功了");
        DiscussEntity entity = (DiscussEntity)obj;
        if (entity == null) {

        }
    }

}
