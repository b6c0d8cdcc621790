/*
 * Builds a local DiscussEntity for a discussion the current user has just posted, stamped with
 * that user's avatar, id and name and the current time.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

public class DiscussEntityFactory {

    public static DiscussEntity createDiscuss(String text, String id,int sortIndex,String title) {
        // Stays null when no user is logged in, so callers such as SendReplyCallback have to check
        // the result before using it.
        DiscussEntity d = null;
        if ((AccountManager.getInstance().getUser()) != null) {
            d = new DiscussEntity();
            d.setReplyCount(0);
            d.setSummary(text);
            d.setContent(id);//目标id
            d.setTimestamp(System.currentTimeMillis());
            d.setAuthorAvatar(AccountManager.getInstance().getUser().getAvatarUrl());
            d.setAuthorId(AccountManager.getInstance().getUser().getId());
            d.setAuthorName(AccountManager.getInstance().getUser().getName());
            d.setSortIndex(sortIndex);
            d.setTitle(title);

        }
        return d;
    }
}
