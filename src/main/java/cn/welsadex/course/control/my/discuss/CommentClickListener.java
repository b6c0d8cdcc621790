/*
 * Opens the comment detail dialog for one discussion when its view is tapped. It calls
 * DiscussAdapter.showComments with the adapter and the entity captured when the row was bound.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.Logger;

class CommentClickListener implements View.OnClickListener {

	final DiscussEntity entity;
	final DiscussAdapter adapter;

	CommentClickListener(DiscussAdapter discussadapter, DiscussEntity discuss) {
		adapter = discussadapter;
		entity = discuss;
	}

	@Override
	public void onClick(View view) {
		Logger.log(DiscussAdapter.TAG, "点击了评论");
		DiscussAdapter.showComments(adapter, entity);
	}
}
