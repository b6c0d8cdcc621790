/*
 * Handles a tap on a discussion's like toggle by sending a like or unlike request. It updates the
 * entity's liked flag and count at once, without waiting for the reply, and then redraws the count
 * text. The reply goes to the adapter's shared likeCallback or unlikeCallback, with the entity
 * passed along. With no signed-in user, the tap returns before any request or count change.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussionApi;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.Logger;

class ApplaudToggleListener implements View.OnClickListener {
	final DiscussEntity entity;
	final DiscussAdapter adapter;
	final ToggleButton likeToggle;
	final TextView countText;

	ApplaudToggleListener(DiscussAdapter discussadapter, ToggleButton togglebutton, DiscussEntity discuss,
                          TextView countView) {
		adapter = discussadapter;
		likeToggle = togglebutton;
		entity = discuss;
		countText = countView;
	}

	@Override
	public void onClick(View view) {
		if (AccountManager.getInstance().getUser() == null) {
			return;
		}
		// CompoundButton flips its checked state before it calls this listener, so isChecked is
		// the state the user just chose. Unchecked means an unlike, so a count of 3 becomes 2;
		// checked means a like, so 3 becomes 4.
		if (!likeToggle.isChecked()) {
			Logger.log(DiscussAdapter.TAG, "取消赞");
			DiscussionApi.getInstance().removeCommentApplauder(entity.getContent(), AccountManager.getInstance().getUser().getId(), AccountManager.getInstance().getUser().getToken(),
					adapter.unlikeCallback, entity);
			entity.setLiked(false);
			entity.setLikeCount(entity.getLikeCount() - 1);
		} else {
			Logger.log(DiscussAdapter.TAG, "赞");
			DiscussionApi.getInstance().applaudComment(AccountManager.getInstance().getUser().getId(), AccountManager.getInstance().getUser().getToken(), entity.getContent(), adapter.likeCallback, entity);
			entity.setLiked(true);
			entity.setLikeCount(entity.getLikeCount() + 1);
        }
        countText.setText(DiscussAdapter.formatCount(adapter, entity.getLikeCount()));
    }
}
