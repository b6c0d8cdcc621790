/*
 * Timer step of banner auto-scroll: it computes the next page index, wrapping after the last
 * banner, and hands it to the fragment's bannerHelper as a Message.
 */
package cn.welsadex.course.control.discover.courses;

import android.os.Message;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask
{
  final AdCourseListFragment fragment;

  AutoScrollTask(AdCourseListFragment paramAdCourseListFragment)
  {
    this.fragment = paramAdCourseListFragment;
  }

  @Override
  public void run()
  {
    if ((this.fragment.bannerList != null) && (this.fragment.bannerList != null) && (this.fragment.bannerList.size() != 0))
    {
      // Example: with 3 banners and current item 2, (1 + 2) % 3 gives 0, so the pager wraps back
      // to the first banner.
      int i = (1 + this.fragment.bannerPager.getCurrentItem()) % this.fragment.bannerList.size();
      Message localMessage = Message.obtain();
      localMessage.arg1 = i;
      this.fragment.bannerHelper.sendMessage(localMessage);
    }
  }
}
