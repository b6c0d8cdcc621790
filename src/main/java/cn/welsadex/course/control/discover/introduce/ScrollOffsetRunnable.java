/*
 * Posted by CourseDetailFragment.adjustScroll; keeps the horizontal scroll and asks for a vertical
 * position of minus the offset.
 */
package cn.welsadex.course.control.discover.introduce;

class ScrollOffsetRunnable implements Runnable {

	final CourseDetailFragment fragment;
	final int offset;

	ScrollOffsetRunnable(CourseDetailFragment fragment, int offset) {
		this.fragment = fragment;
		this.offset = offset;
	}

	@Override
	public void run() {
		fragment.scrollView.scrollTo(fragment.scrollView.getScrollX(), -offset);
	}

}
