/*
 * Handles the result of a like request on a comment. On failure with a non-null CommentEntity as
 * param, it marks the comment liked and adds one to its count. It then prints the stack trace,
 * redraws the adapter's list and shows a toast. The success path casts the result to JSONObject
 * and does nothing more.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.R;

import org.json.JSONObject;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.discusss.CommentEntity;
import cn.welsadex.course.utils.ToastUtil;

class CommentLikeCallback implements ResultCallback {

	final DiscussAdapter2 adapter;

	CommentLikeCallback(DiscussAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(Exception ex, Object param) {
		// The param is the comment the request was sent for, so a null param skips everything,
		// including the stack trace print.
		CommentEntity entity = (CommentEntity) param;
		if (entity != null) {
			entity.setLiked(true);
			entity.setLikeCount(entity.getLikeCount() + 1);
			ex.printStackTrace();
			adapter.notifyDataSetChanged();
			ToastUtil.showToast(adapter.context, R.string.delete_applaud_failed);

		}
	}

	@Override
	public void onSuccess(Object result, Object param) {
		onSuccess((JSONObject) result, param);
	}

	public void onSuccess(JSONObject result, Object param) {

	}
}
