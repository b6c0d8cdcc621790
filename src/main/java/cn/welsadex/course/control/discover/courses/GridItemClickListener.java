/*
 * Opens the introduction screen for a clicked grid course and ignores clicks on rows whose
 * GridItem type is not an item.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.common.widget.gridview.GridItem;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivityTV;
import cn.welsadex.course.domain.entity.course.Course;

class GridItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CourseGridFragment fragment;

  GridItemClickListener(CourseGridFragment paramCourseGridFragment)
  {
    this.fragment = paramCourseGridFragment;
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    GridItem localGridItem = this.fragment.grid.getGridItem(paramInt);
    if (localGridItem.type == GridItem.TYPE_ITEM)
    {
      // GridItem.index is the position in courses with non-item rows removed, so the raw click
      // position cannot be used here.
      Course localCourse = (Course)this.fragment.courses.get(localGridItem.index);
      CourseIntroduceActivityTV.start(this.fragment.getActivity(), localCourse.getTitle());
    }
  }
}
