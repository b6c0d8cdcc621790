/*
 * Opens the course introduction screen for a clicked cover-flow item, looking the course up in the
 * fragment's ads list.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivityTV;
import cn.welsadex.course.domain.entity.course.Course;

class CoverItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CourseGridFragment fragment;

  CoverItemClickListener(CourseGridFragment paramCourseGridFragment)
  {
    this.fragment = paramCourseGridFragment;
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // getRealPosition turns the clicked cover-flow position into an ads index; ads must be
    // non-null whenever a cover can be clicked.
    Course localCourse = (Course)this.fragment.ads.get(this.fragment.coverAdapter.getRealPosition(paramInt));
    CourseIntroduceActivityTV.start(this.fragment.getActivity(), localCourse.getTitle());
  }
}
