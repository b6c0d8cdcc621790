package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.course.Course;

/**
 * Posted once a course has been removed from the user's courses; carries that course.
 */
public class CourseRemovedEvent {
    private Course course;

    public CourseRemovedEvent(Course course) {
        this.course = course;
    }

    public Course getCourse() {
        return course;
    }
}
