/*
 * Carries a reply's text and target comment. CommentSubmitListener fills it and passes it to
 * replyComment as the last argument.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.domain.entity.discusss.CommentEntity;

public class ReplyDraft {
    public String content;
    public CommentEntity target;
    final DiscussDetailDialog owner;
    
    protected ReplyDraft(DiscussDetailDialog owner) {
        this.owner = owner;
    }
}
