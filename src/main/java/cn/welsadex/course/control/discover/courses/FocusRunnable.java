/*
 * Posted 800 ms after CourseGridFragment builds its view, it makes the grid focusable again in
 * both key and touch modes.
 */
package cn.welsadex.course.control.discover.courses;

class FocusRunnable
  implements Runnable
{
  final CourseGridFragment fragment;

  FocusRunnable(CourseGridFragment paramCourseGridFragment)
  {
    this.fragment = paramCourseGridFragment;
  }

  @Override
  public void run()
  {
    this.fragment.grid.setFocusable(true);
    this.fragment.grid.setFocusableInTouchMode(true);
  }
}
