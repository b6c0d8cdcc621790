package cn.welsadex.course.common.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 * An indicator that follows a ViewPager: it registers itself as the pager's page change listener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
