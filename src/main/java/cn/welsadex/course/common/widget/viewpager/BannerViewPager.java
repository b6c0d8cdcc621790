package cn.welsadex.course.common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.welsadex.course.common.widget.viewpager.adapter.DataChangeListener;
import cn.welsadex.course.common.widget.viewpager.adapter.InfinitePagerAdapter;

/**
 * ViewPager for a banner: a tap on a page reports the page to the click listener, paging by drag
 * can be switched off (a single banner), and new banner data starts again at the first banner.
 */
public class BannerViewPager extends ViewPager implements DataChangeListener
{
	private boolean canScroll = true;

	private PageChangeListener clickListener;

	private final GestureDetector tapDetector;

	public BannerViewPager(Context context)
	{
		this(context, null);
	}

	public BannerViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		tapDetector = new GestureDetector(context, new BannerTapListener(this));
		// Two quick taps are two clicks, not a double tap.
		tapDetector.setOnDoubleTapListener(null);
	}

	public void setCanScroll(boolean canScroll)
	{
		this.canScroll = canScroll;
	}

	public void setViewPagerOnClickListener(PageChangeListener listener)
	{
		this.clickListener = listener;
	}

	/**
	 * Behind an InfinitePagerAdapter the position is mapped back to the real pages.
	 */
	final void performPageClick()
	{
		if (clickListener == null) {
			return;
		}
		int position = getCurrentItem();
		PagerAdapter adapter = getAdapter();
		if (adapter instanceof InfinitePagerAdapter) {
			position = ((InfinitePagerAdapter) adapter).getRealPosition(position);
		}
		clickListener.onPageClick(position);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Every event passes the tap detector, whoever handles it afterwards.
		tapDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return canScroll && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (!canScroll) {
			// Keeps receiving the gesture so a tap can still be seen, without paging.
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onDataChanged()
	{
		setCurrentItem(0, false);
	}
}
