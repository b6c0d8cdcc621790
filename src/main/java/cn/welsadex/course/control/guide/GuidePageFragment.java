package cn.welsadex.course.control.guide;

import android.support.v4.app.Fragment;

/**
 * One page of the first-run guide. GuideActivity keys each page's animated view ids by its title
 * id, and GuidePageChangeListener calls onPageShown when the page is selected.
 */
public abstract class GuidePageFragment extends Fragment {

  public abstract int getTitleId();

  public abstract int[] getAnimatedIds();

  public abstract void onPageShown();
}
