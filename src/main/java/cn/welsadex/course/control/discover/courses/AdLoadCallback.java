/*
 * Receives the result of a banner load for AdCourseListFragment, where the extra object sent with
 * the result is the load type as an Integer. On success it stores the list on the fragment and
 * rebinds the banners. Only an initial load also sets banner visibility, paging and the page
 * indicator, then asks the fragment to show its data if ready. On failure it prints the stack
 * trace and shows the failed view unless the load was a refresh.
 */
package cn.welsadex.course.control.discover.courses;

import java.util.List;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.LogUtil;
import cn.welsadex.course.utils.Logger;

class AdLoadCallback
  implements ResultCallback
{
  final AdCourseListFragment fragment;

  AdLoadCallback(AdCourseListFragment paramAdCourseListFragment)
  {
    this.fragment = paramAdCourseListFragment;
  }

  @Override
  public void onFailure(Exception paramException, Object paramObject)
  {
    Integer localInteger = (Integer)paramObject;
    LogUtil.setDebugMode(localInteger == null, " loadType is null ");
    paramException.printStackTrace();
    if (localInteger != AdCourseListFragment.TYPE_REFRESH)
      this.fragment.showFailedView();
  }

  @Override
  public void onSuccess(Object paramObject1, Object paramObject2)
  {
    onAdsLoaded((List)paramObject1, paramObject2);
  }

  public void onAdsLoaded(List paramList, Object paramObject)
  {
    Logger.debug("ADCourseListFragment", "加载广告数据成功");
    Integer localInteger = (Integer)paramObject;
    this.fragment.bannerList = paramList;
    this.fragment.updateBanners(this.fragment.bannerList);
    // Refresh and other load types stop after rebinding the banners, so visibility stays as the
    // initial load left it.
    if (localInteger == AdCourseListFragment.TYPE_INIT)
    {
      if ((this.fragment.bannerList != null) && (this.fragment.bannerList.size() != 0))
      {
        this.fragment.resetListPadding();
        this.fragment.bannerContainer.setVisibility(0);
        if (this.fragment.bannerList.size() >= 2)
        {
          this.fragment.pageIndicator.setVisibility(0);
          this.fragment.bannerPager.setCanScroll(true);
        }
        else
        {
          this.fragment.pageIndicator.setVisibility(4);
          this.fragment.bannerPager.setCanScroll(false);
        }
      }
      else
      {
        this.fragment.bannerContainer.setVisibility(8);
      }
      this.fragment.showDataIfReady();
    }
  }
}
