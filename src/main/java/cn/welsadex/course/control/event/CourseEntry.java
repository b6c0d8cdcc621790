/*
 * Pairs a Course with its LearnRecord. HistoryFragment matches history entries on the record's
 * title and inserts the paired course.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.LearnRecord;
import cn.welsadex.course.domain.entity.course.Course;

public class CourseEntry {
    private Course course;
    private LearnRecord detail;

    public CourseEntry(Course course, LearnRecord detail) {
        this.course = course;
        this.detail = detail;
    }

    public LearnRecord getDetail() {

        return detail;
    }

    public Course getCourse() {
        return course;
    }
}
