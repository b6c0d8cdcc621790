/*
 * Feeds MyCourseFragment's ViewPager with exactly two pages. Position 0 is a LearningFragment and
 * every other position is a LearnedFragment. Each page fragment is created on first request and
 * stored back on the host fragment, so repeated getItem calls return the same instance.
 */
package cn.welsadex.course.control.my.learning;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.R;

class MyCoursePagerAdapter extends FragmentPagerAdapter {

    final MyCourseFragment fragment;

    public MyCoursePagerAdapter(MyCourseFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? getCourseFragment() : getLectureFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the host fragment's string resources. Positions other than 0 and 1 get
        // a null title.
        if (position == 0) {
            return fragment.getString(R.string.my_course_learning);
        } else if (position == 1) {
            return fragment.getString(R.string.my_course_learned);
        }
        return null;
    }

    private Fragment getLectureFragment() {
        if (fragment.lectureFragment == null) {
            fragment.lectureFragment = new LearnedFragment();
        }
        return fragment.lectureFragment;
    }

    private Fragment getCourseFragment() {
        if (fragment.courseFragment == null) {
            fragment.courseFragment = new LearningFragment();
        }
        return fragment.courseFragment;
    }
}
