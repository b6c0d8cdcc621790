/*
 * Keeps the three TV tabs in step with the pager. The selected page's tab is selected and the
 * other two are deselected. Pages outside 0 to 2 change nothing, and scroll callbacks are ignored.
 */
package cn.welsadex.course;

import android.support.v4.view.ViewPager;

class TvPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivityTV activity;

    TvPageChangeListener(MainActivityTV activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int page) {
        // For example, selecting page 1 selects tabDiscover and deselects tabHome and tabMy.
        switch (page) {
        case 0: {
            activity.tabHome.select();
            activity.tabDiscover.deselect();
            activity.tabMy.deselect();
            break;
        }

        case 1: {
            activity.tabHome.deselect();
            activity.tabDiscover.select();
            activity.tabMy.deselect();
            break;
        }

        case 2: {
            activity.tabHome.deselect();
            activity.tabDiscover.deselect();
            activity.tabMy.select();
            break;
        }

        }
    }
}
