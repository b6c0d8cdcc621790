/*
 * Recomputes scroll limits after every layout pass. For example, a 600px header, a 112px action
 * bar and a 96px indicator give minScrollY = -600 + 112 + 96 = -392.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.ViewTreeObserver;

class IntroLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CourseIntroduceActivity activity;

	IntroLayoutListener(CourseIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.headerOffset = activity.headerView.getHeight();
		activity.minScrollY = -activity.headerOffset + activity.getActionBarHeight() + activity.indicator.getHeight();
	}
}
