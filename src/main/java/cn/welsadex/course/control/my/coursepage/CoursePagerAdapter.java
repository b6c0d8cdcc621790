/*
 * Supplies the three pages of a course screen (introduction, detail, discussion), with tab titles
 * from string resources. getItem builds each page once and keeps it in a field. registerFragment
 * lets the host hand in fragments the FragmentManager already holds, so the fields and the index
 * map point at the live instances, and each one gets the scroll callback. Download commands and
 * the current download task are forwarded to the detail page. setPageListener must run before
 * pages are registered, or they receive a null callback.
 */
package cn.welsadex.course.control.my.coursepage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.common.widget.tab.ScrollableTab;
import cn.welsadex.course.control.discover.introduce.CourseDetailFragment;
import cn.welsadex.course.control.my.discuss.DiscussFragment;
import cn.welsadex.course.control.my.download.DownloadTask;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.Logger;

public class CoursePagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = CoursePagerAdapter.class.getSimpleName();

    private CourseDetailFragment introFragment;

    private cn.welsadex.course.control.my.detail.CourseDetailFragment detailFragment;

    private DiscussFragment discussFragment;

    /**
     * Handed to each page in registerFragment; stays null until setPageListener is called.
     */
    private ScrollableTab pageListener;

    private Context context;

    private Course course;

    private String[] titles;

    /**
     * Filled only by registerFragment, with keys 0, 1 and 2 matching the getItem positions of the
     * intro, detail and discussion pages.
     */
    private SparseArrayCompat fragmentMap;

    public CoursePagerAdapter(Context context, FragmentManager fm, Course course) {
        super(fm);
        this.context = context;
        this.course = course;
        initTitles(context);
        fragmentMap = new SparseArrayCompat();
    }

    /**
     * getCount follows this array's length, so a new page needs a title here and a case in
     * getItem.
     */
    private void initTitles(Context context) {
        titles = new String[3];
        titles[0] = context.getString(R.string.page_1_name);
        titles[1] = context.getString(R.string.page_2_name);
        titles[2] = context.getString(R.string.page_3_name);
    }

    public SparseArrayCompat getFragments() {
        return this.fragmentMap;
    }

    /**
     * Two classes share the name CourseDetailFragment: the discover one is the intro page (key 0)
     * and the my.detail one is the detail page (key 1). Any other fragment type is ignored.
     */
    public void registerFragment(Fragment fragment) {
        if (fragment instanceof CourseDetailFragment) {
            introFragment = (CourseDetailFragment) fragment;
            fragmentMap.put(0, introFragment);
            introFragment.setScrollCallback(pageListener);
        } else if (fragment instanceof cn.welsadex.course.control.my.detail.CourseDetailFragment) {
            detailFragment = (cn.welsadex.course.control.my.detail.CourseDetailFragment) fragment;
            fragmentMap.put(1, detailFragment);
            detailFragment.setScrollCallback(pageListener);
        } else if (fragment instanceof DiscussFragment) {
            discussFragment = (DiscussFragment) fragment;
            fragmentMap.put(2, discussFragment);
            discussFragment.setScrollCallback(pageListener);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The default case returns null; with getCount at 3, only positions 0 to 2 are requested.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                // A cached instance is reused, including one set earlier through registerFragment.
                if (introFragment == null) {
                    introFragment = CourseDetailFragment.newInstance(course, true, position);
                }
                fragment = introFragment;
                break;

            case 1:
                if (detailFragment == null) {
                    detailFragment = cn.welsadex.course.control.my.detail.CourseDetailFragment.newInstance(course, position);
                }
                fragment = detailFragment;
                break;

            case 2:
                if (discussFragment == null) {
                    discussFragment = DiscussFragment.newInstance(course, position, true, false);
                }
                fragment = discussFragment;
                break;

            default:
                Logger.d(TAG, "fragment error");
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void setPageListener(ScrollableTab pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * These four calls use detailFragment without a null check, so page 1 must already be created
     * or registered.
     */
    public void startLoading() {
        detailFragment.downloadAll();
    }

    public void resumeLoading() {
        detailFragment.resumeAll();
    }

    public void pauseLoading() {
        detailFragment.pauseAll();
    }

    public void deleteDownloads() {
        detailFragment.deleteAll();
    }

    /**
     * Returns null until the detail page exists, so callers must handle null.
     */
    public DownloadTask getCurrentData() {
        if (detailFragment == null) {
            return null;
        } else {
            return detailFragment.getDownloadTask();
        }
    }

    public void refreshCurrent() {
        if (detailFragment != null)
            detailFragment.refreshList();
    }

}
