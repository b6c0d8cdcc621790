/*
 * Click handler for a related-course page. It records the event_releative_item_click analytics
 * event, then opens CourseIntroduceActivity with the course's getTitle() value.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.domain.entity.course.Course;

class RelativeCourseClickListener implements View.OnClickListener {
  final RelativeCoursePagerAdapter adapter;
  final Course course;

  RelativeCourseClickListener(RelativeCoursePagerAdapter adapter, Course course) {
    this.adapter = adapter;
    this.course = course;
  }

  @Override
  public void onClick(View v) {
    AnalyticsHelper.onEvent(adapter.context, "event_releative_item_click");
    CourseIntroduceActivity.start(adapter.context, course.getTitle());
  }
}
