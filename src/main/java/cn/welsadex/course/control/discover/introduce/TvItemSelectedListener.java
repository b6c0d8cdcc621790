/*
 * Logs each selection change in the TV course list and makes its adapter rebind all rows, both
 * when an item becomes selected and when the selection clears.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.utils.Logger;

class TvItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final CourseIntroduceActivityTV activity;

	TvItemSelectedListener(CourseIntroduceActivityTV activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Logger.log("CourseIntroduceActivityTV", "listview  onItem selected " + position);

		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Logger.log("CourseIntroduceActivityTV", "listview  onNothing Selected ");

		activity.adapter.notifyDataSetChanged();
	}

}
