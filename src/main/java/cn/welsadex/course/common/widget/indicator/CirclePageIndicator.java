/*
 * Draws one dot per page of a ViewPager and fills the current page's dot. setViewPager hooks this
 * view in as the pager's listener and reads the starting page. Page selection then updates
 * currentPage and redraws, and every page event is passed on to the external listener.
 * getPageCount is used for both measuring and drawing, and it reports the real page count behind
 * an InfinitePagerAdapter.
 */
package cn.welsadex.course.common.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.viewpager.adapter.InfinitePagerAdapter;
import cn.welsadex.course.utils.ScreenUtil;

/**
 * A row of circles, one per page of the ViewPager, the current page's filled. Behind an
 * InfinitePagerAdapter it shows the real pages. It registers itself as the pager's page change
 * listener; set yours with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private ViewPager viewPager;

	private ViewPager.OnPageChangeListener externalListener;

	private int currentPage;

	private final float radius;
	private final float spacing;

	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.radius = ScreenUtil.dpToPx(context, 3);
		this.spacing = ScreenUtil.dpToPx(context, 6);
		this.selectedPaint.setColor(getResources().getColor(R.color.circle_indicator_selected));
		this.normalPaint.setColor(getResources().getColor(R.color.circle_indicator_normal));
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// This replaces any listener already set on the pager. Other code must register through
		// this class's setOnPageChangeListener to keep getting page events.
		viewPager.setOnPageChangeListener(this);
		this.currentPage = viewPager.getCurrentItem();
		// The new pager may have a different page count, so the size is measured again.
		requestLayout();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.externalListener = listener;
	}

	private int getPageCount() {
		// With no pager or no adapter the count is 0. The view then measures to its padding plus
		// one dot's height and draws nothing.
		PagerAdapter adapter = this.viewPager == null ? null : this.viewPager.getAdapter();
		if (adapter == null) {
			return 0;
		}
		if (adapter instanceof InfinitePagerAdapter) {
			// Pager positions can run past the real count here, which is why onDraw takes the
			// position modulo the count.
			return ((InfinitePagerAdapter) adapter).getRealCount();
		}
		return adapter.getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getPageCount();
		// With 4 pages, a radius of 6 px, a spacing of 12 px and no padding, the width is 48 + 36
		// + 1 = 85. The max keeps 0 pages from giving a negative gap, and the +1 keeps the cast
		// from cutting off a fractional pixel.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * this.radius
				+ Math.max(0, count - 1) * this.spacing + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * this.radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		// Maps a position from an endless adapter onto a real page. For example, position 7 with 3
		// real pages fills dot 1.
		int selected = this.currentPage % count;
		float rowWidth = count * 2 * this.radius + (count - 1) * this.spacing;
		// x is the first dot's centre: the left padding, plus half the spare width, plus one
		// radius. In a 100 px wide view with a row 85 px wide, x = 7.5 + 6 = 13.5.
		float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + this.radius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x, y, this.radius, i == selected ? this.selectedPaint : this.normalPaint);
			x += 2 * this.radius + this.spacing;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Scrolling does not move the filled dot; only onPageSelected changes it.
		if (this.externalListener != null) {
			this.externalListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		this.currentPage = position;
		invalidate();
		if (this.externalListener != null) {
			this.externalListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (this.externalListener != null) {
			this.externalListener.onPageScrollStateChanged(state);
		}
	}
}
