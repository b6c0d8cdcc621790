package cn.welsadex.course.common.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ScreenUtil;

/**
 * The row of tabs inside a ScrollableIndicator: one title per page of the ViewPager, the selected
 * one in the selected text colour with a line under it that follows the pager's scrolling. Page
 * events reach it from the indicator and go on to the listener set with setOnPageChangeListener.
 */
class TabStrip extends LinearLayout {

	private ViewPager viewPager;

	private ViewPager.OnPageChangeListener pageListener;

	private int currentItem;

	/**
	 * Page at the left of the screen while scrolling and how far the next page is in, 0 to 1.
	 */
	private int scrollPosition;
	private float scrollOffset;

	/**
	 * 0 until setTabWidth: tabs then share the width equally.
	 */
	private int tabWidth;

	private int selectedColor;
	private int selectedTextColor;
	private int textColor;

	private boolean underLineEnabled = true;
	private int underLineHeight;

	private final Paint underLinePaint = new Paint();

	TabStrip(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		this.selectedColor = getResources().getColor(R.color.tab_strip_selected);
		this.selectedTextColor = this.selectedColor;
		this.textColor = getResources().getColor(R.color.tab_strip_text);
		this.underLineHeight = ScreenUtil.dpToPx(context, 2);
	}

	void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		this.currentItem = viewPager.getCurrentItem();
		this.scrollPosition = this.currentItem;
		this.scrollOffset = 0;
	}

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageListener = listener;
	}

	/**
	 * Rebuilds the tabs from the pager's adapter, which must be set.
	 */
	void update() {
		removeAllViews();
		PagerAdapter adapter = this.viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setOnClickListener(new TabClickListener(this, i));
			addView(tab, newTabParams());
		}
		this.currentItem = this.viewPager.getCurrentItem();
		updateTabColors();
	}

	private LayoutParams newTabParams() {
		if (this.tabWidth > 0) {
			return new LayoutParams(this.tabWidth, LayoutParams.MATCH_PARENT);
		}
		return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
	}

	private void updateTabColors() {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == this.currentItem ? this.selectedTextColor : this.textColor);
		}
	}

	void setTabWidth(int tabWidth) {
		this.tabWidth = tabWidth;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setLayoutParams(newTabParams());
		}
	}

	View getTabView(int index) {
		return getChildAt(index);
	}

	int getCurrentItem() {
		return this.currentItem;
	}

	void setCurrentItem(int index) {
		this.viewPager.setCurrentItem(index);
	}

	String[] getIndicatorTitleList() {
		String[] titles = new String[getChildCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((TextView) getChildAt(i)).getText().toString();
		}
		return titles;
	}

	/**
	 * null while there is no tab for the current page.
	 */
	String getCurSelectedTitle() {
		View tab = getChildAt(this.currentItem);
		return tab == null ? null : ((TextView) tab).getText().toString();
	}

	void setSelectedColor(int selectedColor) {
		this.selectedColor = selectedColor;
		invalidate();
	}

	void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
		updateTabColors();
	}

	void setUnderLineEnabled(boolean underLineEnabled) {
		this.underLineEnabled = underLineEnabled;
		invalidate();
	}

	void setUnderLineHeight(int underLineHeight) {
		this.underLineHeight = underLineHeight;
		invalidate();
	}

	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.scrollPosition = position;
		this.scrollOffset = positionOffset;
		invalidate();
		if (this.pageListener != null) {
			this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	void onPageSelected(int position) {
		this.currentItem = position;
		updateTabColors();
		if (this.pageListener != null) {
			this.pageListener.onPageSelected(position);
		}
	}

	void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// A page set without scrolling reports no offsets, so the line moves here.
			this.scrollPosition = this.currentItem;
			this.scrollOffset = 0;
			invalidate();
		}
		if (this.pageListener != null) {
			this.pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = getChildAt(this.scrollPosition);
		if (!this.underLineEnabled || tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = getChildAt(this.scrollPosition + 1);
		if (next != null && this.scrollOffset > 0) {
			left += (next.getLeft() - left) * this.scrollOffset;
			right += (next.getRight() - right) * this.scrollOffset;
		}
		this.underLinePaint.setColor(this.selectedColor);
		canvas.drawRect(left, getHeight() - this.underLineHeight, right, getHeight(), this.underLinePaint);
	}
}
