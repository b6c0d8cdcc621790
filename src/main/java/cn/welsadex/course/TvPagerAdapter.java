/*
 * Supplies the three pages of the TV pager. It creates each fragment lazily and stores it in a
 * field of MainActivityTV, so the activity and the pager share the same instance. Page titles come
 * from string resources.
 */
package cn.welsadex.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.control.history.HistoryFragment;
import cn.welsadex.course.control.home.HomePageFragment;
import cn.welsadex.course.control.more.MoreFragment;

class TvPagerAdapter extends FragmentPagerAdapter {
    final MainActivityTV activity;

    public TvPagerAdapter(MainActivityTV activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed at three pages; getItem and getPageTitle handle only positions 0 to 2.
        return 3;
    }

    @Override
    public Fragment getItem(int pager) {
        BaseFragment fragment = null;
        switch (pager) {
        case 0:
            if (activity.homeFragment == null) {
                activity.homeFragment = new HomePageFragment();
            }
            fragment = activity.homeFragment;
            break;

        case 1:
            if (activity.discoverFragment == null) {
                activity.discoverFragment = new HistoryFragment();
            }
            fragment = activity.discoverFragment;
            break;

        case 2:
            if (activity.lastFragment == null) {
                activity.lastFragment = new MoreFragment();
            }
            fragment = activity.lastFragment;
            break;

        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Stays null for positions outside 0 to 2.
        String title = null;
        switch (position) {

        case 0:
            title = activity.getString(R.string.tab_label_mylearning);
            break;

        case 1:
            title = activity.getString(R.string.tab_label_discover);
            break;

        case 2:
            title = activity.getString(R.string.tab_label_more);
            break;

        }
        return title;
    }
}
