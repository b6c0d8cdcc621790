/*
 * Provides a horizontally scrolling tab bar tied to a ViewPager, with the tabs held in a single
 * TabStrip child. setViewPager registers this view as the pager's listener, and each page event is
 * passed to the strip. Tab width comes from the narrower screen dimension minus a fixed 50dp, so
 * it stays the same after rotation. A configuration change sets a flag, and the next layout pass
 * scrolls the current tab into view. getTabWidth reads the pager's adapter, so setViewPager must
 * be called before refresh.
 */
package cn.welsadex.course.common.widget.indicator;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import cn.welsadex.course.utils.ScreenUtil;

public class ScrollableIndicator extends HorizontalScrollView implements
		PageIndicator {

	private int cachedScreenWidth = 0;

	private int hidePanelWidth = 0;

	/**
	 * 外部设置的页面滑动监听器。
	 */
	ViewPager.OnPageChangeListener externalListener;

	private boolean autoScrollToVisible = true;

	private boolean needsRescroll = false;

	private ViewPager.OnPageChangeListener pageListener;

	/**
	 * ScrollableIndicator中的tab view。
	 */
	private TabStrip tabStrip;

	/**
	 * ScrollableIndicator的tabpager。
	 */
	private ViewPager viewPager;

	public ScrollableIndicator(Context context) {
		this(context, null);
	}

	public ScrollableIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.pageListener = new PageChangeForwarder(this);

		this.tabStrip = new TabStrip(context);
		addView(this.tabStrip);

		// Makes the strip stretch to at least the scroll view's width when the tabs are narrower.
		setFillViewport(true);

		setHorizontalScrollBarEnabled(false);
		setSmoothScrollingEnabled(true);

		this.tabStrip.setOnPageChangeListener(this.pageListener);
	}

	/**
	 * Compares screen coordinates and scrolls only by the amount the tab sticks out. Example: the
	 * indicator spans x 0–300 and the tab spans 280–380, so it scrolls by 80. A fully visible tab,
	 * or a null tab view, causes no scroll.
	 */
	private void scrollToTab(int tabIndex, boolean smoothScroll) {
		int[] indicatorPos = new int[2];
		getLocationOnScreen(indicatorPos);

		int[] tabPos = new int[2];
		View tab = this.tabStrip.getTabView(tabIndex);
		if (tab == null)
			return;
		tab.getLocationOnScreen(tabPos);

		int left = indicatorPos[0];
		int right = indicatorPos[0] + getWidth();
		int tabLeft = tabPos[0];
		int tabRight = tabPos[0] + tab.getWidth();

		int offset = 0;

		if (tabLeft < left) {
			offset = tabLeft - left;

			if (smoothScroll)
				smoothScrollBy(offset, 0);
			else
				scrollBy(offset, 0);
		} else if (tabRight > right) {
			offset = tabRight - right;

			if (smoothScroll)
				smoothScrollBy(offset, 0);
			else
				scrollBy(offset, 0);
		}
	}

	private void updateTabLayout() {
		// Each tab is sized so that 3 (or 3.5 when there are more than 3
		// tabs) fit into the screen width.
		this.tabStrip.getLayoutParams().width = (int) getTotalWidth();
		this.tabStrip.setTabWidth(getTabWidth());
	}

	/**
	 * The 50dp value is converted to pixels once and cached. A cached value of 0 means it has not
	 * been computed yet.
	 */
	private float getHidePanelRootWidth() {
		if (this.hidePanelWidth == 0) {
			this.hidePanelWidth = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50, getContext()
							.getResources().getDisplayMetrics());
		}
		return this.hidePanelWidth;
	}

	/**
	 * Example: the narrower side is 1080px and 50dp is 150px at density 3, leaving 930. With three
	 * or fewer pages each tab is 310px; with more, it is 265px, so half a tab peeks out.
	 */
	private int getTabWidth() {
		float width = 0;

		if (this.viewPager.getAdapter().getCount() <= 3) {
			width = (getVerticalScreenWidth() - getHidePanelRootWidth()) / 3f;
		} else {
			width = (getVerticalScreenWidth() - getHidePanelRootWidth()) / 3.5f;
		}

		return (int) width;
	}

	private float getTotalWidth() {
		return getTabWidth() * this.viewPager.getAdapter().getCount();
	}

	/**
	 * Taking the smaller of height and width gives the portrait width in either orientation. It is
	 * cached on first use.
	 */
	private float getVerticalScreenWidth() {
		if (this.cachedScreenWidth == 0)
			this.cachedScreenWidth = Math.min(
					ScreenUtil.getScreenHeight(getContext()),
					ScreenUtil.getScreenWidth(getContext()));
		return this.cachedScreenWidth;
	}

	public void scrollToCurrent() {
		int currentIndex = getCurrentItem();
		scrollToTab(currentIndex, true);
	}

	public void scrollToItem(int index) {
		scrollToTab(index, true);
	}

	/**
	 * 更新tab中的內容。
	 */
	public void refresh() {
		this.tabStrip.update();
		updateTabLayout();
	}

	public String getCurSelectedTitle() {
		return this.tabStrip.getCurSelectedTitle();
	}

	public int getCurrentItem() {
		return this.tabStrip.getCurrentItem();
	}

	public String[] getIndicatorTitleList() {
		return this.tabStrip.getIndicatorTitleList();
	}

	/**
	 * 获得Indicator下tab的总数目
	 * 
	 * @return int
	 */
	public int getTabCount() {
		// Counts the strip's child views, not the adapter's pages.
		return this.tabStrip.getChildCount();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only sets a flag, because tab positions are not valid until the view is laid out again.
		if (!this.needsRescroll) {
			this.needsRescroll = true;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// When auto-scroll is off, the flag stays set, so re-enabling it scrolls on a later
		// layout.
		if (this.needsRescroll && this.autoScrollToVisible) {
			scrollToCurrent();
			this.needsRescroll = false;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		this.tabStrip.onPageScrollStateChanged(state);
	}

	/**
	 * 当ScrollTabIndicator改变的时候做相应的响应动作。
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		this.tabStrip.onPageScrolled(position, positionOffset,
				positionOffsetPixels);

	}

	@Override
	public void onPageSelected(int position) {
		this.tabStrip.onPageSelected(position);
	}

	public void setAutoScrollToVisible(boolean autoScrollToVisible) {
		this.autoScrollToVisible = autoScrollToVisible;
	}

	public void setCurrentItem(int index) {
		this.tabStrip.setCurrentItem(index);
	}

	/**
	 * 滑动页面的监听器。
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.externalListener = listener;
	}

	public void setSelectedColor(int selectedColor) {
		this.tabStrip.setSelectedColor(selectedColor);
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.tabStrip.setSelectedTextColor(selectedTextColor);
	}

	/**
	 * 设置选中的页面底部是下划一道线还是不画线。
	 */
	public void setUnderLineEnabled(boolean underLineEnabled) {
		this.tabStrip.setUnderLineEnabled(underLineEnabled);
	}

	public void setUnderLineHeight(int underLineHeight) {
		this.tabStrip.setUnderLineHeight(underLineHeight);
	}

	public void setViewPager(ViewPager viewPager) {
		// The pager is stored before refresh, because updateTabLayout reads its adapter count.
		// Registering this view replaces any listener set earlier on the pager.
		this.tabStrip.setViewPager(viewPager);
		this.viewPager = viewPager;
		this.viewPager.setOnPageChangeListener(this);

		refresh();
	}

}
