/*
 * Reuses CourseListFragment for a ranking page. It differs only in its page name and in a factory
 * that stores the category id under "category_id" and adds the find tag through putFindTag.
 */
package cn.welsadex.course.control.discover.rank;

import android.os.Bundle;

import cn.welsadex.course.control.discover.courses.CourseListFragment;

public class DiscoverCourseListFragment extends CourseListFragment {

    /**
     * Instances are built here rather than with arguments on a constructor, because the bundle set
     * through setArguments is restored when Android recreates the fragment.
     */
    public static DiscoverCourseListFragment newInstance(String categoryId, String findTag) {
        DiscoverCourseListFragment fragment = new DiscoverCourseListFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        fragment.putFindTag(args,findTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageName() {
        return "RankListFragment";
    }
}
