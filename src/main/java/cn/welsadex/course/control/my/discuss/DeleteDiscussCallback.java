/*
 * Receives the outcome of deleting a discussion. Failure only prints the stack trace. Success
 * posts a SubtitleHolder carrying the deleted entity's content on the default EventBus.
 * DiscussDetailDialog compares that content with its own discussion's and switches to its error
 * view on a match.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.SubtitleHolder;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.Logger;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class DeleteDiscussCallback implements ResultCallback {

    final DiscussAdapter adapter;

    DeleteDiscussCallback(DiscussAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception exception, Object state) {
        exception.printStackTrace();
    }

    @Override
    public void onSuccess(Object data, Object state) {
        handleDeleteResult((JSONObject) data, state);
    }

    public void handleDeleteResult(JSONObject response, Object state) {
        // 删除成功, 通知订阅者
        Logger.debug(DiscussAdapter.TAG, " 删除成功");

        // The request tag must be the deleted DiscussEntity; when the tag is null nothing is
        // posted.
        if (state != null) {
            DiscussEntity entity = (DiscussEntity)state;
            if (entity != null) {
                EventBus.getDefault().post(new SubtitleHolder(entity.getContent()));
            }
        }
    }

}
