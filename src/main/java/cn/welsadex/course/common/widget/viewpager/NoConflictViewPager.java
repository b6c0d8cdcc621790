/*
 * While it sees a touch gesture, asks its parent not to intercept. Once a move lies more than 80
 * from the down point vertically, it stops intercepting and releases the parent. Exceptions from
 * ViewPager's touch handling are swallowed.
 */
package cn.welsadex.course.common.widget.viewpager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoConflictViewPager extends ViewPager
{
	private static final String TAG = NoConflictViewPager.class.getSimpleName();
	
	//触摸时当前的点
	PointF startP = new PointF();
	//触摸时按下的点
	PointF downP = new PointF();
	
	public NoConflictViewPager(Context context)
	{
		super(context);
	}

	public NoConflictViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = super.onInterceptTouchEvent(event);
		
		//每次进行onTouch事件都记录当前的坐标
		startP.set(event.getX(), event.getY());
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			//记录按下时候的坐标
			//切记不可用 downP = startP ，这样在改变startP的时候，downP也会改变
			downP.set(event.getX(), event.getY());
		}
		
		float scrollY = Math.abs(startP.y - downP.y);
		//纵向移动超过80时交给父容器处理，本身不拦截
		if (event.getAction() == MotionEvent.ACTION_MOVE && scrollY > 80)
		{
			getParent().requestDisallowInterceptTouchEvent(false);
			return false;
		}
		
		getParent().requestDisallowInterceptTouchEvent(true);
		return intercept;
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    boolean touch = false;
	    try
	    {
	        // An exception leaves touch false, so the event is reported as unhandled.
	        touch = super.onTouchEvent(ev); 
	    }
	    catch (Exception e)
	    {
	        // 忽略ViewPager内部抛出的异常
	    }
		return touch;
	}
}
