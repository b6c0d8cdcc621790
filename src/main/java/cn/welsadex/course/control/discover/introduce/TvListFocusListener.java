/*
 * Whenever the TV course list gains or loses focus, the change is logged and the adapter is told
 * to rebind its rows.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.utils.Logger;

class TvListFocusListener implements View.OnFocusChangeListener {
	final CourseIntroduceActivityTV activity;

	TvListFocusListener(CourseIntroduceActivityTV activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Logger.log("CourseIntroduceActivityTV", "listview  onFocusChange " + hasFocus);

		activity.adapter.notifyDataSetChanged();
	}
}
