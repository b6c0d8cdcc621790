/*
 * Delayed step posted by CoverItemSelectedListener that redraws the cover flow through the
 * fragment's cover adapter.
 */
package cn.welsadex.course.control.discover.courses;

class NotifyRunnable
  implements Runnable
{
  final CoverItemSelectedListener listener;

  NotifyRunnable(CoverItemSelectedListener paramCoverItemSelectedListener)
  {
    this.listener = paramCoverItemSelectedListener;
  }

  @Override
  public void run()
  {
    this.listener.fragment.coverAdapter.notifyDataSetChanged();
  }
}
