/*
 * Records each banner touch time in the fragment's lastRefreshTime, which AutoScrollHandler checks
 * to pause auto-scroll, and hides the keyboard.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.MotionEvent;
import android.view.View;

import cn.welsadex.course.utils.ui.KeyboardUtils;

class CoverTouchListener
  implements View.OnTouchListener
{
  final AdCourseListFragment fragment;

  CoverTouchListener(AdCourseListFragment paramAdCourseListFragment)
  {
    this.fragment = paramAdCourseListFragment;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.fragment.lastRefreshTime = System.currentTimeMillis();
    KeyboardUtils.hideKeyboard(this.fragment.getActivity());
    // Returning false leaves the event unconsumed, so the pager still scrolls and clicks.
    return false;
  }
}
