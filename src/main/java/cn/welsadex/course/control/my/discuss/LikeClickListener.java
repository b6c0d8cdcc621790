/*
 * Handles clicks on the like toggle of the adapter's main discussion and does nothing without a
 * signed-in user. It reads the toggle's checked state and sends either a remove-applause or an
 * applaud request for the discussion content. It updates the discussion's liked flag and count at
 * once, without waiting for a reply, and then writes both back to the views.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussionApi;
import cn.welsadex.course.utils.Logger;

/**
 * 赞
 */
class LikeClickListener implements View.OnClickListener {

    final DiscussAdapter2 adapter;

    final ToggleButton likeToggle;
    final TextView countView;

    LikeClickListener(DiscussAdapter2 adapter, ToggleButton likeToggle, TextView countView) {
        this.adapter = adapter;
        this.likeToggle = likeToggle;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        if (AccountManager.getInstance().getUser() == null) {
            return;
        }
        // ToggleButton flips its checked state before the click listener runs, so this reads the
        // state after the tap; checked leads to the removal request.
        if (likeToggle.isChecked()) {
            Logger.log(DiscussAdapter2.TAG, "取消赞");

            // The discussion's content string is the first argument, with adapter.replyHandler as
            // callback and the discussion as param.
            DiscussionApi.getInstance().removeCommentApplauder(adapter.discuss.getContent(),
                    AccountManager.getInstance().getUser().getId(),
                    AccountManager.getInstance().getUser().getToken(),
                    adapter.replyHandler,
                    adapter.discuss);

            // Applied right after the request is queued: a count of 10 shows 9 at once, whatever
            // the server later answers.
            adapter.discuss.setLiked(false);
            adapter.discuss.setLikeCount(adapter.discuss.getLikeCount() - 1);
        } else {
            Logger.log(DiscussAdapter2.TAG, "赞");

            DiscussionApi.getInstance().applaudComment(AccountManager.getInstance().getUser().getId(),
                    AccountManager.getInstance().getUser().getToken(),
                    adapter.discuss.getContent(),
                    adapter.loadHandler,
                    adapter.discuss);

            adapter.discuss.setLiked(true);
            adapter.discuss.setLikeCount(adapter.discuss.getLikeCount() + 1);
        }
        countView.setText(adapter.formatNumber(adapter.discuss.getLikeCount()));
        // Setting the toggle from the entity keeps the button and data in step, whatever state the
        // tap left the button in.
        likeToggle.setChecked(adapter.discuss.isLiked());
    }

}
