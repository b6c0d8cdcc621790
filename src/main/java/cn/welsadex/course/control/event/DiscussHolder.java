/*
 * Wraps one DiscussEntity in a public field that is set at construction.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

public class DiscussHolder {

    public DiscussEntity discuss;

    public DiscussHolder(DiscussEntity discuss) {
        this.discuss = discuss;
    }
}
