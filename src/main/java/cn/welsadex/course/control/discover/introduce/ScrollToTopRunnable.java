/*
 * Posted with a delay by CourseDetailFragment after a detail is bound; scrolls its scroll view to
 * the top.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

class ScrollToTopRunnable implements Runnable {

	final CourseDetailFragment fragment;

	ScrollToTopRunnable(CourseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.scrollView.fullScroll(View.FOCUS_UP);
	}

}
