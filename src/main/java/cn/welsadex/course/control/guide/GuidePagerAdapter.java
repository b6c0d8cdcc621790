/*
 * Serves the guide pages to a ViewPager from a list in insertion order, with the count equal to
 * the list size.
 */
package cn.welsadex.course.control.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide pages in the order they were added.
 */
class GuidePagerAdapter extends FragmentPagerAdapter {

  private final List<GuidePageFragment> pages = new ArrayList<GuidePageFragment>();

  GuidePagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  /**
   * Adding pages after the pager is attached changes getCount. The pager only picks that up after
   * notifyDataSetChanged, which is not called here.
   */
  void addFragment(GuidePageFragment fragment) {
    pages.add(fragment);
  }

  @Override
  public Fragment getItem(int position) {
    // A position outside the list throws IndexOutOfBoundsException.
    return pages.get(position);
  }

  @Override
  public int getCount() {
    return pages.size();
  }
}
