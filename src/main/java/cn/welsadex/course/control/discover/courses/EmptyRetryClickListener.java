/*
 * Retry button for CourseGridFragment's failed view: when the network check passes, it shows the
 * loading view and re-requests only the courses or ads still missing.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class EmptyRetryClickListener
  implements View.OnClickListener
{
  final CourseGridFragment fragment;

  EmptyRetryClickListener(CourseGridFragment paramCourseGridFragment)
  {
    this.fragment = paramCourseGridFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if (NetworkUtil.checkNetworkWithToast(this.fragment.getActivity()))
    {
      this.fragment.showLoadingView();
      this.fragment.ensureDataLoaded();
    }
  }
}
