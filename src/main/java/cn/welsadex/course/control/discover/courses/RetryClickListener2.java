/*
 * Retry button for AdCourseListFragment: if the network check passes, it switches to the loading
 * view and calls loadInitialData to start over.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class RetryClickListener2
  implements View.OnClickListener
{
  final AdCourseListFragment fragment;

  RetryClickListener2(AdCourseListFragment paramAdCourseListFragment)
  {
    this.fragment = paramAdCourseListFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    if (NetworkUtil.checkNetworkWithToast(this.fragment.getActivity()))
    {
      this.fragment.showLoadingView();
      this.fragment.loadInitialData();
    }
  }
}
