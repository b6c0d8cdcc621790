/*
 * Handles taps on a banner page of AdCourseListFragment. It hides the soft keyboard, looks up the
 * course behind that page in the fragment's bannerLoader, and opens that course's introduction
 * screen by title.
 */
package cn.welsadex.course.control.discover.courses;

import cn.welsadex.course.common.widget.viewpager.PageChangeListener;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.ui.KeyboardUtils;

class CoverPageSelectListener
  implements PageChangeListener
{
  final AdCourseListFragment fragment;

  CoverPageSelectListener(AdCourseListFragment paramAdCourseListFragment)
  {
    this.fragment = paramAdCourseListFragment;
  }

  @Override
  public void onPageClick(int paramInt)
  {
    KeyboardUtils.hideKeyboard(this.fragment.getActivity());
    // The index passed in is the banner's position among the real pages.
    Course localCourse = (Course)this.fragment.bannerLoader.getItem(paramInt);
    CourseIntroduceActivity.start(this.fragment.getActivity(), localCourse.getTitle());
  }
}
