package cn.welsadex.course.control.my;

import android.view.ViewTreeObserver;

/**
 * Runs after each global layout and recomputes the header height and the scroll limit that
 * onScroll clamps the header to.
 */
class MeasureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CourseStudyActivity activity;

	MeasureLayoutListener(CourseStudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.headerHeight = activity.headerView.getMeasuredHeight();
		// Example: header 600, toolbar 56, tab bar 48 gives -496, leaving 104 px, the height of
		// the toolbar and tab bar, in view at full scroll.
		activity.scrollLimit = -activity.headerHeight + activity.getToolbarHeight() +
				activity.tabBarView.getHeight();
	}
}
