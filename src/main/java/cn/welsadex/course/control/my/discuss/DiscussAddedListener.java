/*
 * Passes a comment reported by the adapter on to the dialog's replyTo, connecting the adapter's
 * change callback to the dialog.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.domain.entity.discusss.CommentEntity;

class DiscussAddedListener implements DiscussChangeListener {
    final DiscussDetailDialog owner;

    DiscussAddedListener(DiscussDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onEntityChanged(CommentEntity entity) {
        owner.replyTo(entity);
    }
}
