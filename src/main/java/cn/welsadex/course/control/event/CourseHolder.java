/*
 * Wraps a single Course, which is set at construction and read through a getter.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.course.Course;

public class CourseHolder {
    private Course course;

    public CourseHolder(Course course) {
        this.course = course;
    }

    public Course getCourse() {
        return course;
    }
}
