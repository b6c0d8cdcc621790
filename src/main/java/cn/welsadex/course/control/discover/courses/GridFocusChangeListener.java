/*
 * On any focus change of the grid, logs the state and redraws both the grid and the cover flow,
 * since each grid badge depends on whether the grid has focus.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;

import cn.welsadex.course.utils.Logger;

class GridFocusChangeListener
  implements View.OnFocusChangeListener
{
  final CourseGridFragment fragment;

  GridFocusChangeListener(CourseGridFragment paramCourseGridFragment)
  {
    this.fragment = paramCourseGridFragment;
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    Logger.debug("CourseGridFragment", "on grid view focus changed hasFocus: " + paramBoolean + " selected position " + this.fragment.grid.getSelectedItemPosition());
    this.fragment.courseAdapter.notifyDataSetChanged();
    this.fragment.coverAdapter.notifyDataSetChanged();
  }
}
