/*
 * Hosts a two-page ViewPager with a ScrollableIndicator, and fills the pages through
 * MyCoursePagerAdapter using the child fragment manager. The page fragments are stored in
 * package-visible fields so that the adapter can create them once and reuse them. Resuming and
 * pausing are reported to AnalyticsHelper under one fixed page name.
 */
package cn.welsadex.course.control.my.learning;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.welsadex.course.R;
import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;

import java.lang.reflect.Field;

public class MyCourseFragment extends Fragment {

    private View rootView;
    LearningFragment courseFragment = null;
    LearnedFragment lectureFragment = null;
    private MyCoursePagerAdapter pagerAdapter = null;
    private ViewPager viewPager;
    FragmentManager childFragmentManager;

    public MyCourseFragment() {

    }

    /**
     * Returns -1 until onCreateView has set up the pager.
     */
    public int getCurrentTab(){
    	return viewPager == null ? -1 : viewPager.getCurrentItem();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentAttachListener) {
            ((FragmentAttachListener) activity).onFragmentAttached(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_course, container, false);

        ScrollableIndicator indicator = (ScrollableIndicator) rootView.findViewById(R.id.my_course_indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.my_course_view_pager);

        childFragmentManager = getChildFragmentManager();
        // The adapter is kept across view recreation, so a rebuilt view is bound to the same
        // adapter and the same cached page fragments.
        if (pagerAdapter == null) {
            pagerAdapter = new MyCoursePagerAdapter(this, childFragmentManager);
        }
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        return rootView;
    }


    @Override
    public void onDetach() {
    	super.onDetach();
    	// Reflection sets the support Fragment's private mChildFragmentManager field to null, so
    	// that after a re-attach getChildFragmentManager builds a new manager. If the field name
    	// is not present, a RuntimeException is thrown.
    	try {
    		Field childFieldManager = Fragment.class.getDeclaredField("mChildFragmentManager");
    		childFieldManager.setAccessible(true);
    		childFieldManager.set(this, null);
    	} catch(NoSuchFieldException e) {
    		throw new RuntimeException(e);
    	} catch (IllegalAccessException e) {
    		throw new RuntimeException(e);
    	}
    }
    
    /**
     * The onPageEnd call here pairs with onPageStart in onResume under the same name.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("MyCourseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("MyCourseFragment");
    }


}
