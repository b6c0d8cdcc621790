/*
 * Interface with one method that receives the CommentEntity that changed.
 */
package cn.welsadex.course.control.my.discuss;

import cn.welsadex.course.domain.entity.discusss.CommentEntity;

public interface DiscussChangeListener {

	void onEntityChanged(CommentEntity entity);

}
