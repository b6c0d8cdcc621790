/*
 * Opens the lecture study screen for a discussion, passing the entity's title as the id to
 * LectureStudyActivity.startById.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;

import cn.welsadex.course.control.my.lecture.LectureStudyActivity;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.utils.Logger;

class LectureButtonListener implements View.OnClickListener {

	final DiscussEntity entity;
	final DiscussAdapter adapter;

	LectureButtonListener(DiscussAdapter discussadapter, DiscussEntity discuss) {
		adapter = discussadapter;
		entity = discuss;
	}

	@Override
	public void onClick(View view) {
		// A null title only logs, so a tap on the button then does nothing.
		if (entity.getTitle() != null) {
			LectureStudyActivity.startById(adapter.context, entity.getTitle());
		} else {
			Logger.log(DiscussAdapter.TAG, " error lecture id is null but lecture button is visible");
		}
	}
}
