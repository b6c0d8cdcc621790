/*
 * Click listener bound to one comment; it passes that comment to the adapter's notifyListener,
 * which does the rest.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.domain.entity.discusss.CommentEntity;

class ReplyClickListener implements View.OnClickListener {

	final DiscussAdapter2 adapter;
	final CommentEntity entity;

	ReplyClickListener(DiscussAdapter2 adapter, CommentEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		adapter.notifyListener(entity);
	}

}
