/*
 * Connects item clicks in the TV course list to its adapter, passing only the clicked position;
 * the view and row id are ignored.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;
import android.widget.AdapterView;

class TvItemClickListener implements AdapterView.OnItemClickListener {
	final CourseIntroduceActivityTV activity;

	TvItemClickListener(CourseIntroduceActivityTV activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter plays the lecture at this list position.
		activity.adapter.playLectureAt(position);
	}
}
