/*
 * Holds the cover, title and badge views of one grid cell, stored as the cell's tag so recycled
 * views skip findViewById.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CourseViewHolder2
{
  final CourseGridAdapter adapter;
  public View badge;
  public ImageView cover;
  public TextView title;

  CourseViewHolder2(CourseGridAdapter paramCourseGridAdapter)
  {
    this.adapter = paramCourseGridAdapter;
  }
}
