/*
 * A ViewPager whose executeKeyEvent reports every key event as unhandled without calling super, so
 * ViewPager's own key-driven paging never runs.
 */
package cn.welsadex.course.common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class NoKeyEventViewPager extends ViewPager
{

	public NoKeyEventViewPager(Context context)
	{
		super(context);
	}

	public NoKeyEventViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean executeKeyEvent(KeyEvent keyEvent)
	{
		return false; // return false to disable keyEvent
	}
}
