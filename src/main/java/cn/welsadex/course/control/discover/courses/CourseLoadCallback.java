/*
 * Handles a page of course results for AdCourseListFragment, with the load type passed as the
 * extra object. Initial and refresh loads replace the fragment's courseList, while load-more
 * appends to it. Each load type finishes the matching refresh or load-more state of gridListView
 * before the list is pushed to the fragment. Failures stop the refresh and report load-more or
 * initial failure in the matching way.
 */
package cn.welsadex.course.control.discover.courses;

import java.util.ArrayList;
import java.util.List;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.LogUtil;
import cn.welsadex.course.utils.Logger;

class CourseLoadCallback
  implements ResultCallback
{
  final AdCourseListFragment fragment;

  CourseLoadCallback(AdCourseListFragment paramAdCourseListFragment)
  {
    this.fragment = paramAdCourseListFragment;
  }

  @Override
  public void onFailure(Exception paramException, Object paramObject)
  {
    Integer localInteger = (Integer)paramObject;
    this.fragment.gridListView.stopRefresh();
    LogUtil.setDebugMode(localInteger == null, " loadType is null ");
    if (localInteger != AdCourseListFragment.TYPE_REFRESH)
    {
      if (localInteger == AdCourseListFragment.TYPE_LOAD_MORE)
        this.fragment.gridListView.showLoadMoreFailed();
      else if (localInteger == AdCourseListFragment.TYPE_INIT)
        this.fragment.showFailedView();
    }
    paramException.printStackTrace();
  }

  @Override
  public void onSuccess(Object paramObject1, Object paramObject2)
  {
    onCoursesLoaded((List)paramObject1, paramObject2);
  }

  public void onCoursesLoaded(List paramList, Object paramObject)
  {
    boolean bool = true;
    Logger.debug("ADCourseListFragment", "加载课程数据成功");
    Integer localInteger = (Integer)paramObject;
    LogUtil.setDebugMode(localInteger == null, " loadType is null ");
    if (this.fragment.courseList == null)
      this.fragment.courseList = new ArrayList();
    // Example: a refresh returning 20 courses clears the old list and leaves exactly those 20; a
    // load-more returning 5 appends them and turns pull-to-load off.
    if ((localInteger == AdCourseListFragment.TYPE_INIT) || (localInteger == AdCourseListFragment.TYPE_REFRESH))
      this.fragment.courseList.clear();
    this.fragment.courseList.addAll(paramList);
    if (localInteger == AdCourseListFragment.TYPE_LOAD_MORE)
      this.fragment.gridListView.stopLoadMore();
    else if (localInteger == AdCourseListFragment.TYPE_REFRESH)
      this.fragment.gridListView.stopRefresh();
    // a full page of 20 means more may follow
    if (paramList.size() != 20)
      bool = false;
    this.fragment.gridListView.setPullLoadEnable(bool);
    this.fragment.updateCourses(this.fragment.courseList);
    // Only the initial load may swap the loading view for data.
    if (localInteger == AdCourseListFragment.TYPE_INIT)
      this.fragment.showDataIfReady();
  }
}
