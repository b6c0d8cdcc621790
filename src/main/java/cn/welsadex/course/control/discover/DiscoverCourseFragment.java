/*
 * Hosts the discover screen's three-tab pager (category, boutique courses, course list) and keeps
 * references to the child fragments so a category change can be pushed into them. onCreateView
 * wires a DiscoverPagerAdapter, which creates each child on first request and stores it in this
 * fragment's fields. onFragmentAttached recaptures the boutique and list children by their find
 * tags when the child manager attaches them. A CategoryRefreshEvent, delivered on the main thread
 * while registered between onCreate and onDestroy, sets both children to the default category id,
 * and each child then refreshes if its view exists.
 */
package cn.welsadex.course.control.discover;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.control.api.ApiConstants;
import cn.welsadex.course.control.discover.boutique.BoutiqueFragment;
import cn.welsadex.course.control.discover.rank.DiscoverCourseListFragment;
import cn.welsadex.course.control.discover.category.CategoryFragment;
import cn.welsadex.course.control.event.CategoryRefreshEvent;

import java.lang.reflect.Field;

/**
 * 发现课程Fragment，包括精品课程、课程、分类
 */
public class DiscoverCourseFragment extends BaseFragment implements FragmentAttachListener {

    private View rootView;
    private ViewPager viewPager;
    private FragmentManager childFragmentManager;
    /**
     * Created once per fragment instance and reused when the view is rebuilt, so the child
     * fragments it caches survive a destroyed and recreated view.
     */
    private DiscoverPagerAdapter pagerAdapter = null;
    /**
     * Filled by DiscoverPagerAdapter.getItem; the boutique and course list references are also
     * reassigned from onFragmentAttached.
     */
    CategoryFragment categoryFragment = null;
    BoutiqueFragment boutiqueFragment = null;
    DiscoverCourseListFragment courseListFragment = null;

    @Override
    public String getPageName() {
        return DiscoverCourseFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_course, container, false);
        ScrollableIndicator pageIndicator = (ScrollableIndicator) rootView.findViewById(R.id.swipePageIndicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.course_pager);
        childFragmentManager = getChildFragmentManager();
        if (pagerAdapter == null) {
            pagerAdapter = new DiscoverPagerAdapter(this, childFragmentManager);
        }
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(new DiscoverPageChangeListener(this));
        // 设置默认打开页为"精品课程"
        viewPager.setCurrentItem(1);
        return rootView;
    }

    // 通过反射清空子FragmentManager
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Looks up the private mChildFragmentManager field declared on the support Fragment
            // class and sets it to null on this instance. A missing field or denied access is
            // rethrown unchecked, so detaching fails with a RuntimeException if the field cannot
            // be reached.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both getters return the same default constant, so every category refresh sets the boutique
     * and list tabs to the default category.
     */
    final String getBoutiqueCategoryId() {
        return ApiConstants.DEFAULT_CATEGORY_ID;
    }
    final String getCourseCategoryId() {
        return ApiConstants.DEFAULT_CATEGORY_ID;
    }

    @Override
    public void onFragmentAttached(Fragment childFragment) {
        if (childFragment instanceof BaseFragment) {
            String findTag = ((BaseFragment) childFragment).getFindTag();
            // These tags must match the strings DiscoverPagerAdapter passes to newInstance; a
            // child with another or a null tag leaves both references untouched.
            if (findTag != null && findTag.equals("discover_adfragment")) {
                boutiqueFragment = (BoutiqueFragment) childFragment;
            } else if (findTag != null
                    && findTag.equals("discover_coruseList_fragment")) {
                courseListFragment = (DiscoverCourseListFragment) childFragment;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public int getCurrentPageIndex() {
        if (viewPager == null) {
            // Returns -1 until onCreateView has assigned the pager.
            return -1;
        }
        return viewPager.getCurrentItem();
    }

    public void onEventMainThread(CategoryRefreshEvent event) {
        // viewCreated is inherited from BaseFragment; when it is false the event is dropped and
        // the children keep their previous category id.
        if (viewCreated) {
            if (boutiqueFragment != null) {
                boutiqueFragment.setCategoryId(getBoutiqueCategoryId());
            }
            if (courseListFragment != null) {
                courseListFragment.setCategoryId(getCourseCategoryId());
            }
        }
    }
}
