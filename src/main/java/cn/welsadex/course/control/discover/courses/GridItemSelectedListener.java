/*
 * Redraws on grid selection changes so the focus badge follows the selected cell. A new selection
 * also redraws the cover flow, while losing selection redraws only the grid.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.utils.Logger;

class GridItemSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final CourseGridFragment fragment;

  GridItemSelectedListener(CourseGridFragment paramCourseGridFragment)
  {
    this.fragment = paramCourseGridFragment;
  }

  @Override
  public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Logger.debug("CourseGridFragment", " on grid view Item selected " + paramInt);
    this.fragment.coverAdapter.notifyDataSetChanged();
    this.fragment.courseAdapter.notifyDataSetChanged();
  }

  @Override
  public void onNothingSelected(AdapterView paramAdapterView)
  {
    Logger.debug("CourseGridFragment", " grid view  onNothing selected ");
    this.fragment.courseAdapter.notifyDataSetChanged();
  }
}
