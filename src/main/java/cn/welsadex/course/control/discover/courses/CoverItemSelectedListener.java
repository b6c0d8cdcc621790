/*
 * Keeps the cover flow and its dot indicator in step with selection. It moves the indicator to the
 * real index of the selected cover. When the adapter reports its centre item selected, it
 * re-renders the covers 200 ms later through NotifyRunnable.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.utils.Logger;

class CoverItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final CourseGridFragment fragment;

  CoverItemSelectedListener(CourseGridFragment paramCourseGridFragment)
  {
    this.fragment = paramCourseGridFragment;
  }

  @Override
  public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Logger.debug("CourseGridFragment", " FancyCoverFlow onItemSelected " + paramInt);
    if (this.fragment.coverAdapter.isCenterItemSelected())
      this.fragment.coverFlow.postDelayed(new NotifyRunnable(this), 200L);
    this.fragment.dotIndicator.setSeletedPosition(this.fragment.coverAdapter.getRealPosition(paramInt));
  }

  @Override
  public void onNothingSelected(AdapterView paramAdapterView)
  {
    // With nothing selected, the covers are re-rendered at once rather than after a delay.
    if (this.fragment.coverAdapter.isCenterItemSelected())
      this.fragment.coverAdapter.notifyDataSetChanged();
  }
}
