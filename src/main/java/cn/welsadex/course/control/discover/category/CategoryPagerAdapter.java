/*
 * Builds one pager page per entry in the activity's pages list, reading that list on every call so
 * notifyDataSetChanged picks up new entries. Page 0, the opened category itself, uses
 * AdCourseListFragment, and every later page uses CourseListFragment. Page titles are the category
 * names.
 */
package cn.welsadex.course.control.discover.category;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.control.discover.courses.AdCourseListFragment;
import cn.welsadex.course.control.discover.courses.CourseListFragment;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

class CategoryPagerAdapter extends FragmentPagerAdapter {
    final CategoryCoursesActivity activity;

    public CategoryPagerAdapter(CategoryCoursesActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pages.size();
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for position i, so this
        // is not run again for a page that has already been built.
        Fragment fragment = null;

        if (i == 0) {
            fragment = AdCourseListFragment.newInstance(((CategoryEntity) activity.pages.get(i)).getId());
        } else {
            fragment = CourseListFragment.newInstance(((CategoryEntity) activity.pages.get(i)).getId());
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((CategoryEntity) activity.pages.get(position)).getName();
    }
}
