/*
 * Supplies the three tabs of the course introduce screen: details, catalog and evaluations. Each
 * fragment is created lazily on first request and cached on an activity field, so later requests
 * return the same instance and refreshFragments can push a newly loaded course into whichever
 * fragments already exist.
 */
package cn.welsadex.course.control.discover.introduce;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.control.evaluate.EvaluateListFragment;
import cn.welsadex.course.utils.Logger;

class CourseTabPagerAdapter extends FragmentPagerAdapter {
	final CourseIntroduceActivity activity;
	private String[] titles;
	private Context context;
	/**
	 * Fixed tab count: initTitles and getItem both assume exactly three positions, 0 to 2.
	 */
	private int pageCount = 3;

	public CourseTabPagerAdapter(CourseIntroduceActivity activity, Context context, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		this.context = context;
		this.initTitles(context);
	}

	private void initTitles(Context context) {
		titles = new String[pageCount];
		titles[0] = context.getString(R.string.course_detail);
		titles[1] = context.getString(R.string.course_list);
		titles[2] = context.getString(R.string.evaluate);
	}

	/**
	 * Fragments not yet created are skipped; they read activity.course when getItem creates them.
	 */
	public void refreshFragments() {
		if (activity.detailFragment != null) {
			activity.detailFragment.setCourse(activity.course);
		}
		if (activity.catalogFragment != null) {
			activity.catalogFragment.setCourse(activity.course);
		}
		if (activity.evaluateFragment != null) {
			activity.evaluateFragment.setCourse(activity.course);
		}
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment = null;

		switch (position) {
			case 0:
				if (activity.detailFragment == null) {
					activity.detailFragment = CourseDetailFragment.newInstance(activity.course, true, position);
				}
				fragment = activity.detailFragment;
				break;

			case 1:
				if (activity.catalogFragment == null) {
					activity.catalogFragment = CourseIntroduceListFragment.newInstance(activity.course, position);
				}
				fragment = activity.catalogFragment;
				break;

			case 2:
				if (activity.evaluateFragment == null) {
					activity.evaluateFragment = EvaluateListFragment.newInstance(activity.course, true, position);
				}
				fragment = activity.evaluateFragment;
				break;

			// Any other position returns null after logging.
			default:
				Logger.error("CourseIntroduceActivity", "fragment error");
				break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
