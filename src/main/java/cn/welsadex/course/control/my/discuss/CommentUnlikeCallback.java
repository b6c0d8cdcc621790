/*
 * Handles the result of a comment request whose failure path marks the CommentEntity passed as
 * param not liked, removes one from its count, redraws the adapter's list and shows a failure
 * toast. Success only writes a log line under the adapter's tag.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;

import org.json.JSONObject;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.discusss.CommentEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

class CommentUnlikeCallback implements ResultCallback {

	final DiscussAdapter2 adapter;

	CommentUnlikeCallback(DiscussAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(Exception ex, Object param) {
		CommentEntity entity = (CommentEntity) param;
		if (entity != null) {
			entity.setLiked(false);
			// Example: a comment shown with 7 likes drops back to 6, and the toggle appears
			// unchecked after the redraw.
			entity.setLikeCount(entity.getLikeCount() - 1);
			ex.printStackTrace();
			adapter.notifyDataSetChanged();
			ToastUtil.showToast(adapter.context, adapter.context.getString(R.string.applaud_failed));
		}
	}

	@Override
	public void onSuccess(Object result, Object param) {
		onSuccess((JSONObject) result, param);
	}

	public void onSuccess(JSONObject result, Object param) {
		Logger.log(DiscussAdapter2.TAG, "赞成功了");
	}
}
