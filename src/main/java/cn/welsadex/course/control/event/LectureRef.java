/*
 * Exposes a Lecture field through a read-only getter, with no setter.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.lecture.Lecture;

public class LectureRef {

    private Lecture lecture;

    public Lecture getLecture() {
        return lecture;
    }

}
