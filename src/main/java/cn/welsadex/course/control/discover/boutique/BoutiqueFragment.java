/*
 * Builds the boutique tab: an AdCourseListFragment whose arguments carry the category id under
 * category_id, plus a find tag that lets DiscoverCourseFragment recognise it when attached.
 */
package cn.welsadex.course.control.discover.boutique;

import android.os.Bundle;

import cn.welsadex.course.control.discover.courses.AdCourseListFragment;

public class BoutiqueFragment extends AdCourseListFragment {

    @Override
    public String getPageName() {
        return "BoutiqueFragment";
    }

    public static BoutiqueFragment newInstance(String categoryId, String findTag) {
        BoutiqueFragment fragment = new BoutiqueFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        fragment.putFindTag(args, findTag);
        fragment.setArguments(args);
        return fragment;
    }
}
