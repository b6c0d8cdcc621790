/*
 * Gives a ViewPager a single page: an EvaluateListFragment for the given course, titled from the
 * evaluate_of_course string. The adapter keeps a reference to that fragment so that
 * updateEvaluation can pass a newly added ProgressDetail to it. The reference is set either when
 * getItem creates the fragment or when instantiateItem returns one that the FragmentManager
 * already held, as happens after the activity is recreated.
 */
package cn.welsadex.course.control.evaluate;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cn.welsadex.course.R;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.review.ProgressDetail;

public class EvaluatePagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = EvaluatePagerAdapter.class.getSimpleName();

    private Context context;
    private Course course;
    private String[] titles;
    private EvaluateListFragment fragment;

    public EvaluatePagerAdapter(Context context, FragmentManager fm, Course course) {
        super(fm);
        this.context = context;
        this.course = course;
        loadTitles(context);
    }

    private void loadTitles(Context context) {
        titles = new String[1];
        titles[0] = context.getString(R.string.evaluate_of_course);
    }

    /**
     * Does nothing until the page's fragment has been created or restored.
     */
    public void updateEvaluation(ProgressDetail detail) {
        if (fragment != null) {
            fragment.onCommentAdded(detail);
        }
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragment == null) {
            fragment = EvaluateListFragment.newInstance(course, false, position);
        }
        return fragment;
    }

    /**
     * FragmentPagerAdapter reuses a fragment already attached under this position without calling
     * getItem, so the field is refreshed here; otherwise a restored fragment would never receive
     * updateEvaluation calls.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof EvaluateListFragment) {
            fragment = (EvaluateListFragment) item;
        }
        return item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles has one entry to match getCount, so position 0 is the only valid position.
        return titles[position];
    }
}
