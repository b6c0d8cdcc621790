package cn.welsadex.course.common.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 * Listener of the TabStrip inside a ScrollableIndicator. A newly selected tab is scrolled into
 * view; every page event then reaches the listener set with setOnPageChangeListener.
 */
class PageChangeForwarder implements ViewPager.OnPageChangeListener {
	final ScrollableIndicator indicator;

	PageChangeForwarder(ScrollableIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (indicator.externalListener != null) {
			indicator.externalListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		indicator.scrollToItem(position);
		if (indicator.externalListener != null) {
			indicator.externalListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (indicator.externalListener != null) {
			indicator.externalListener.onPageScrollStateChanged(state);
		}
	}
}
