/*
 * Moves the fragment's banner pager to the page index carried in arg1 of each message. It skips
 * the move if the fragment has been collected or was touched recently.
 */
package cn.welsadex.course.control.discover.courses;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AutoScrollHandler extends Handler
{
  /**
   * Held weakly, so a pending message does not keep the fragment reachable; get() returns null
   * once it is gone.
   */
  private WeakReference fragmentRef;

  public AutoScrollHandler(AdCourseListFragment paramAdCourseListFragment)
  {
    this.fragmentRef = new WeakReference(paramAdCourseListFragment);
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    if (this.fragmentRef != null)
    {
      AdCourseListFragment localAdCourseListFragment = (AdCourseListFragment)this.fragmentRef.get();
      // skip auto scrolling for 3 seconds after the user touched the banner
      if ((localAdCourseListFragment != null) && (System.currentTimeMillis() - localAdCourseListFragment.lastRefreshTime >= 3000L))
        localAdCourseListFragment.bannerPager.setCurrentItem(paramMessage.arg1);
    }
  }
}
