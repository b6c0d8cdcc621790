/*
 * Highlights the TV screen's description text while the watched view holds focus. The text gets
 * the green rounded-rectangle background on focus and a fully transparent color when focus leaves.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.Logger;

class TvFocusChangeListener implements View.OnFocusChangeListener {
	final CourseIntroduceActivityTV activity;

	TvFocusChangeListener(CourseIntroduceActivityTV activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Logger.log("CourseIntroduceActivityTV", " overView onFocusChange " + hasFocus);
		if (hasFocus) {
			activity.descriptionText.setBackgroundResource(R.drawable.corner_rectangle_green);
		} else {
			activity.descriptionText.setBackgroundColor(0x00000000);
		}
	}

}
