/*
 * Opens CourseIntroduceActivity from the adapter's context, passing the course title. Each grid
 * cell gets a new instance holding that cell's course.
 */
package cn.welsadex.course.control.discover.courses;

import android.view.View;

import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.domain.entity.course.Course;

class CourseClickListener implements View.OnClickListener {

    final CourseGridAdapter2 adapter;
    final Course course;

    CourseClickListener(CourseGridAdapter2 adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        CourseIntroduceActivity.start(adapter.context, course.getTitle());
    }
}
