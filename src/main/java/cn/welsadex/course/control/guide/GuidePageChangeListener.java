/*
 * Forwards page selection from the guide ViewPager to the fragment at that position in the
 * activity's adapter by calling its onPageShown. Scroll callbacks are left empty.
 */
package cn.welsadex.course.control.guide;

import android.support.v4.view.ViewPager;

/**
 * Plays the animations of the page that has just been selected.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

  final GuideActivity activity;

  GuidePageChangeListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  /**
   * The cast assumes every adapter item is a GuidePageFragment.
   */
  @Override
  public void onPageSelected(int position) {
    ((GuidePageFragment) activity.pagerAdapter.getItem(position)).onPageShown();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
