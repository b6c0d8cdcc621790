/*
 * Retries from scratch on click: it shows the loading state, then requests both the discussion and
 * its comments with STATE_INIT as the load state.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final DiscussDetailDialog owner;

    ReloadClickListener(DiscussDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showLoadingState();
        owner.loadDiscuss(DiscussDetailDialog.STATE_INIT);
        owner.loadComments(DiscussDetailDialog.STATE_INIT);
    }
}
