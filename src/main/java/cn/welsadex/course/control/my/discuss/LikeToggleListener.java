/*
 * Handles clicks on a comment row's like toggle and does nothing without a signed-in user. An
 * unchecked toggle asks DiscussionApi to remove the user's applause for the comment id, and a
 * checked one asks to add it, each with the comment as param. The comment's flag and count change
 * before any reply, and the count view is refreshed from the new count.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussionApi;
import cn.welsadex.course.domain.entity.discusss.CommentEntity;

/**
 * 点赞监听器
 */
class LikeToggleListener implements View.OnClickListener {

    final DiscussAdapter2 adapter;

    final ToggleButton likeToggle;

    final TextView countView;

    final CommentEntity entity;

    LikeToggleListener(DiscussAdapter2 adapter, ToggleButton likeToggle, CommentEntity entity, TextView countView) {
        this.adapter = adapter;
        this.likeToggle = likeToggle;
        this.entity = entity;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        if (AccountManager.getInstance().getUser() == null)
            return;

        // ToggleButton flips before the listener runs, so unchecked here means the user just chose
        // to unlike.
        if (!likeToggle.isChecked()) {
            DiscussionApi.getInstance().removeApplauderByUser(entity.getId(),
                    AccountManager.getInstance().getUser().getToken(),
                    AccountManager.getInstance().getUser().getId(),
                    adapter.unpraiseHandler,
                    entity);

            entity.setLiked(false);
            // Example: a comment at 3 likes shows 2 immediately, before the server responds.
            entity.setLikeCount(entity.getLikeCount() - 1);
        } else {
            DiscussionApi.getInstance().addApplauder(entity.getId(),
                    AccountManager.getInstance().getUser().getToken(),
                    AccountManager.getInstance().getUser().getId(),
                    adapter.followHandler,
                    entity);

            entity.setLiked(true);
            entity.setLikeCount(entity.getLikeCount() + 1);
        }

        // Only the count text is set here; the toggle already shows the state from the tap.
        countView.setText(adapter.formatNumber(entity.getLikeCount()));
    }

}
