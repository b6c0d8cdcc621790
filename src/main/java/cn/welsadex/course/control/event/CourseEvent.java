/*
 * Carries one Course. When HistoryFragment receives it, it marks the history course with the same
 * title as free.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.course.Course;

public class CourseEvent {
    private Course course;

    public CourseEvent(Course course) {
        this.course = course;
    }

    public Course getCourse() {
        return course;
    }
}
