package cn.welsadex.course.control.discover;

import android.support.v4.view.ViewPager;

import cn.welsadex.course.utils.ui.KeyboardUtils;

/**
 * Hides the soft keyboard of the search box when the user turns to another discover page.
 */
class DiscoverPageChangeListener implements ViewPager.OnPageChangeListener {

    final DiscoverCourseFragment fragment;

    DiscoverPageChangeListener(DiscoverCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        KeyboardUtils.hideKeyboard(fragment.getActivity());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
