package cn.welsadex.course.common.widget.viewpager;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports a tap (a touch that did not drag) on a BannerViewPager as a page click.
 */
class BannerTapListener extends GestureDetector.SimpleOnGestureListener {
	final BannerViewPager pager;

	BannerTapListener(BannerViewPager pager) {
		this.pager = pager;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		pager.performPageClick();
		return true;
	}
}
