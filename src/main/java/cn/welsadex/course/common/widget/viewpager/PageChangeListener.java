package cn.welsadex.course.common.widget.viewpager;

/**
 * Tap on a page of a BannerViewPager.
 */
public interface PageChangeListener {
	/**
	 * position is the tapped banner's index among the real pages.
	 */
	void onPageClick(int position);
}
