/*
 * Tracks the last disallow-intercept request and, for events with more than one pointer while
 * interception is blocked, lets the parent intercept during that dispatch only, then blocks it
 * again.
 */
package cn.welsadex.course.common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FixTouchViewPager extends ViewPager
{
	
	private boolean disallowIntercept = false;

	public FixTouchViewPager(Context context)
	{
		super(context);
	}

	public FixTouchViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		boolean handled = false;
		if (event.getPointerCount() > 1 && disallowIntercept) {  //多指触摸时临时允许父容器拦截事件，分发完后再恢复
		    // Both calls go through the override below, so the field reads false during the
		    // dispatch and true again after it.
		    requestDisallowInterceptTouchEvent(false); 
		    handled = super.dispatchTouchEvent(event); 
		    requestDisallowInterceptTouchEvent(true); 
		} else {
		    handled = super.dispatchTouchEvent(event); 
		} 
		return handled;
	}

	
	@Override 
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) { 
	this.disallowIntercept = disallowIntercept; 
	
	super.requestDisallowInterceptTouchEvent(disallowIntercept); 
	} 
}
