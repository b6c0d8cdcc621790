/*
 * Image-load listener for one grid cell: after a successful load it tags the cell's cover
 * ImageView with the course's getLanguage() value, which CourseGridAdapter.getView compares to
 * skip reloading. Start, failure and cancel leave the tag unchanged, so a failed cell is loaded
 * again on its next bind.
 */
package cn.welsadex.course.control.discover.courses;

import android.graphics.Bitmap;
import android.view.View;

import cn.welsadex.course.domain.entity.course.Course;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CourseImageListener
  implements ImageLoadingListener
{
  final CourseGridAdapter adapter;
  final CourseViewHolder2 holder;
  final Course course;

  CourseImageListener(CourseGridAdapter paramCourseGridAdapter, CourseViewHolder2 paramCourseViewHolder2, Course paramCourse)
  {
    this.adapter = paramCourseGridAdapter;
    this.holder = paramCourseViewHolder2;
    this.course = paramCourse;
  }

  @Override
  public void onLoadingStarted(String paramString, View paramView)
  {
  }

  @Override
  public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
  {
    // The tag comes from the captured course, the same value getView checks against.
    this.holder.cover.setTag(this.course.getLanguage());
  }

  @Override
  public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason)
  {
  }

  @Override
  public void onLoadingCancelled(String paramString, View paramView)
  {
  }
}
