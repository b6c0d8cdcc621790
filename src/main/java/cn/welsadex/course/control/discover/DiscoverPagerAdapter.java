/*
 * Supplies the three discover tabs to the pager: position 0 is the category page, 1 the boutique
 * page and any other position the course list. Each child is created on first request and stored
 * in the owning DiscoverCourseFragment's package-visible field, so later getItem calls and the
 * host's event handling share the same instance.
 */
package cn.welsadex.course.control.discover;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.control.discover.boutique.BoutiqueFragment;
import cn.welsadex.course.control.discover.rank.DiscoverCourseListFragment;
import cn.welsadex.course.control.discover.category.CategoryFragment;

/**
 * 发现课程Adapter
 *
 */
class DiscoverPagerAdapter extends FragmentPagerAdapter {

    final DiscoverCourseFragment fragment;

    public DiscoverPagerAdapter(DiscoverCourseFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";
        if (position == 0) {
            // Titles are resolved through the host's activity, so the host must be attached; any
            // position past 1 gets the course title.
            pageTitle = fragment.getActivity().getString(R.string.title_category);
        } else if (position == 1) {
            pageTitle = fragment.getActivity().getString(R.string.title_boutiquecourse);
        } else {
            pageTitle = fragment.getActivity().getString(R.string.title_course);
        }
        return pageTitle;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment realFragment = null;
        if (position == 0) {
            if (fragment.categoryFragment == null) {
                fragment.categoryFragment = new CategoryFragment();
            }
            realFragment = fragment.categoryFragment;
        } else if (position == 1) {
            if (fragment.boutiqueFragment == null) {
                // The find tag given here is what the host's onFragmentAttached matches to recover
                // this reference.
                fragment.boutiqueFragment = BoutiqueFragment.newInstance(
                        fragment.getBoutiqueCategoryId(), "discover_adfragment");
            }
            realFragment = fragment.boutiqueFragment;
        } else {
            if (fragment.courseListFragment == null) {
                fragment.courseListFragment = DiscoverCourseListFragment.newInstance(
                        fragment.getCourseCategoryId(), "discover_coruseList_fragment");
            }
            realFragment = fragment.courseListFragment;
        }
        return realFragment;
    }

    @Override
    public int getCount() {
        // Fixed at three; positions 0 to 2 line up with the branches in getPageTitle and getItem.
        return 3;
    }

}
