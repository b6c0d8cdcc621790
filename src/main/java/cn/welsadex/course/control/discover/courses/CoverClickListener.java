/*
 * Click listener for a cover view that only writes a debug log entry and has no other effect.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;

import cn.welsadex.course.utils.Logger;

class CoverClickListener
  implements View.OnClickListener
{
  final CourseCoverFlowAdapter adapter;

  CoverClickListener(CourseCoverFlowAdapter paramCoverFlowAdapter)
  {
    this.adapter = paramCoverFlowAdapter;
  }

  @Override
  public void onClick(View paramView)
  {
    Logger.debug("CoverFlowAdapter", "onClick ");
  }
}
