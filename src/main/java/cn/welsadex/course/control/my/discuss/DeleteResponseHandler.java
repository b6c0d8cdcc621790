/*
 * Handles the reply to a delete request made for an adapter. A failure prints the stack trace and
 * shows the p_d_failed toast. A success logs under the adapter's TAG and posts a SubtitleHolder
 * built from the discuss content on the default EventBus, so subscribers can react to the
 * deletion.
 */
package cn.welsadex.course.control.my.discuss;

import org.json.JSONObject;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;
import cn.welsadex.course.control.event.SubtitleHolder;

import de.greenrobot.event.EventBus;

class DeleteResponseHandler implements ResultCallback {
    final DiscussAdapter2 owner;

    DeleteResponseHandler(DiscussAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception ex, Object tag) {
        ex.printStackTrace();
        ToastUtil.showToast(owner.context, R.string.p_d_failed);
    }

    @Override
    public void onSuccess(Object jsonObject, Object tag) {
        onDeleted((JSONObject) jsonObject, tag);
    }

    public void onDeleted(JSONObject response, Object tag) {
        Logger.info(DiscussAdapter2.TAG, " 删除成功");
        EventBus.getDefault().post(new SubtitleHolder(owner.discuss.getContent()));
    }
}
