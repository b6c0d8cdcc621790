package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.course.Course;

/**
 * Carries a course whose progress is no longer complete, so it goes back to the learning list.
 */
public class LearningCourseHolder {
    private Course course;

    public LearningCourseHolder(Course course) {
        this.course = course;
    }

    public Course getCourse() {
        return course;
    }
}
